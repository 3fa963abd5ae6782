/*
 * Response bean for the group-size lookup: a status code and error message, plus a data object
 * holding an image size and URL, the minimum and maximum group sizes and a notice text. Gson binds
 * JSON keys to these field names, so renaming a field breaks parsing unless @SerializedName is
 * added.
 */
package com.mitador.ricepon.mvp.home.model.bean;

/**
 * 预定可以定的人数
 */
public class BookSeatMaxSize {

    private String code;
    private String errorMsg;
    /**
     * Null when the response lacks a data object; getData returns it unchanged.
     */
    private DataBean data;


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }



    public static class DataBean {

        private int imgSize;
        private String imgUrl;
        /**
         * Primitive ints, so a missing key leaves 0 rather than null, and a caller cannot tell an
         * absent bound from a zero bound.
         */
        private int maxBookingGroupSize;
        private int minBookingGroupSize;
        private String noticeContent;

        public int getImgSize() {
            return imgSize;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getMaxBookingGroupSize() {
            return maxBookingGroupSize;
        }

        public int getMinBookingGroupSize() {
            return minBookingGroupSize;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setImgSize(int value) {
            this.imgSize = value;
        }

        public void setImgUrl(String value) {
            this.imgUrl = value;
        }

        public void setMaxBookingGroupSize(int value) {
            this.maxBookingGroupSize = value;
        }

        public void setMinBookingGroupSize(int value) {
            this.minBookingGroupSize = value;
        }

        public void setNoticeContent(String value) {
            this.noticeContent = value;
        }

    }
}
