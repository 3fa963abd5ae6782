/*
 * Holds a String code, an error message and a list of DataBean entries. Each entry is a flat
 * record of ids, a prize name, and create, operation and update fields. Every field has a getter
 * and a setter, and there is no logic beyond storing and returning values.
 */
package com.mitador.ricepon.mvp.game.model.bean;

import java.util.List;

/**
 * No constructor is declared, so a new instance has null code, errorMsg and data. getData hands
 * back that null rather than an empty list.
 */
public class ScratchRecord {

    private String code;
    private String errorMsg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the same list reference that setData stored, so changes made through it reach this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, unlike the entries in GameList and Scratch. memberId,
     * prizeId and headId are plain ints that read 0 when never set.
     */
    public static class DataBean {

        /**
         * Each create, opt and update String sits beside a separately stored int counterpart, and
         * setting one never changes the other.
         */
        private String createBy;
        private String createTime;
        private int createTimes;
        private int headId;
        private int id;
        private int memberId;
        private String optTime;
        private int optTimes;
        private int prizeId;
        private String prizeName;
        private String sid;
        private String updateBy;
        private String updateTime;
        private int updateTimes;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateTimes() {
            return createTimes;
        }

        public int getHeadId() {
            return headId;
        }

        public int getId() {
            return id;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public int getPrizeId() {
            return prizeId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public String getSid() {
            return sid;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateTimes() {
            return updateTimes;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimes(int createTimes) {
            this.createTimes = createTimes;
        }

        public void setHeadId(int headId) {
            this.headId = headId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setPrizeId(int prizeId) {
            this.prizeId = prizeId;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateTimes(int updateTimes) {
            this.updateTimes = updateTimes;
        }
    }
}
