/*
 * Carries what a successful sign-in or phone binding returns. RegisterPresenter.thirdBindPhone
 * passes it to its view, and LoginOrRegisterActivity.onLogin reads the nested MemberInfo's
 * memberId, phone and name for analytics before handing the whole object to LoginDataUtil. The
 * nested class must be Serializable too, because serializing the outer object also writes its
 * memberInfo field.
 */
package com.mitador.ricepon.mvp.login.model.bean;

import java.io.Serializable;

/**
 * A signed-in member as the sign-in, registration and third-party calls return it: the login
 * token and the member's data. LoginDataUtil stores both.
 */
public class MemberInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String token;
    /**
     * May be null; onLogin checks for that before it reads the member.
     */
    private MemberInfo memberInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * The member: id (memberId in some replies), phone, name, e-mail, birthday, sex (1 man, 2
     * woman) and head image.
     */
    public static class MemberInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Both id and memberId are plain ints, so whichever one a reply leaves unset reads 0;
         * onLogin uses memberId.
         */
        private int id;
        private int memberId;
        private String phone;
        private String memberName;
        private String email;
        private String birthday;
        /**
         * Also reads 0 when the reply sets no value.
         */
        private int sex;
        private String headImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
