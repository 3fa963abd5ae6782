package com.mitador.ricepon.mvp.my.model.bean;

import java.io.Serializable;

/**
 * The call code of a phone (code/findCallCode): numeric code (1 is success), errorMsg, and in
 * data the number the member dials to sign in by a call.
 */
public class RegisterCallCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String errorMsg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /** The member's phone. */
        private String phone;
        /** The number to dial. */
        private String callPhone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCallPhone() {
            return callPhone;
        }

        public void setCallPhone(String callPhone) {
            this.callPhone = callPhone;
        }
    }
}
