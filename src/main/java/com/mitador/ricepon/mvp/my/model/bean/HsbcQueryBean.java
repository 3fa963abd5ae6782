/*
 * Holds a query reply: an int code, an error message and a DataBean that pairs an ApiGw block of
 * gateway message fields with a Response block of result code, message and transaction reference.
 * A caller reads getData first, then getResponse or getApi_gw, and each step is null if its setter
 * never ran. All fields are plain strings or an int, stored as given with no checks.
 */
package com.mitador.ricepon.mvp.my.model.bean;

public class HsbcQueryBean {

    /**
     * Defaults to 0 until setCode is called.
     */
    private int code;
    private DataBean data;
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * DataBean, Response and ApiGw are inner, non-static classes, so creating one with new needs
     * an existing HsbcQueryBean, as in query.new DataBean().
     */
    public class DataBean {

        private ApiGw api_gw;

        /**
         * Holds the result fields and stays null unless setResponse has been called.
         */
        private Response response;

        public ApiGw getApi_gw() {
            return api_gw;
        }

        public Response getResponse() {
            return response;
        }

        public void setApi_gw(ApiGw api_gw) {
            this.api_gw = api_gw;
        }

        public void setResponse(Response response) {
            this.response = response;
        }
    }

    public class Response {
        private String proCode;
        private String proMsg;
        private String txnRef;

        public String getProCode() {
            return proCode;
        }

        public String getProMsg() {
            return proMsg;
        }

        public String getTxnRef() {
            return txnRef;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public void setProMsg(String proMsg) {
            this.proMsg = proMsg;
        }

        public void setTxnRef(String txnRef) {
            this.txnRef = txnRef;
        }
    }

    /**
     * Every ApiGw field is kept as a raw string with no parsing or format check, including both
     * time fields.
     */
    public class ApiGw {
        private String messageId;
        private String responseTime;
        private String returnCode;
        private String returnReason;
        private String sentTime;

        public String getMessageId() {
            return messageId;
        }

        public String getResponseTime() {
            return responseTime;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public String getSentTime() {
            return sentTime;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public void setReturnReason(String returnReason) {
            this.returnReason = returnReason;
        }

        public void setSentTime(String sentTime) {
            this.sentTime = sentTime;
        }
    }
}
