/*
 * Bean for a payment response: a String status code and an error message, plus a nested payload
 * that holds one query-string value for an SDK. It has no logic beyond getters and setters.
 */
package com.mitador.ricepon.mvp.my.model.bean;

public class YedpayBean {

    private String code;
    private DataBean data;
    private String errorMsg;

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

    /**
     * An inner, non-static class, so each instance keeps a reference to an enclosing YedpayBean
     * and can only be created through one.
     */
    public class DataBean {

        /**
         * Package-private with no modifier, so code in this package can also read or write it
         * directly, not only through the accessors.
         */
        String sdk_data_query_string;

        public String getSdk_data_query_string() {
            return sdk_data_query_string;
        }

        public void setSdk_data_query_string(String sdk_data_query_string) {
            this.sdk_data_query_string = sdk_data_query_string;
        }
    }
}
