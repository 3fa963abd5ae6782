/*
 * Holds the reply to a payment request: a string code, an error message and a nested DataBean with
 * a parameter string, a status and a vendor reference. Instances are filled through the setters
 * and read back through the getters. No field is checked or given a default, so each getter
 * returns null until its setter has run.
 */
package com.mitador.ricepon.mvp.my.model.bean;

public class AlipayReqPayInfo {

    /**
     * The code is a string here, while HsbcPayBean and HsbcQueryBean keep theirs as an int.
     */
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
     * Static, so a DataBean can be created and filled on its own, without an AlipayReqPayInfo
     * instance.
     */
    public static class DataBean {

        private String alipaySDKParameters;
        private String status;
        private String vendorReferenceId;

        public String getAlipaySDKParameters() {
            return alipaySDKParameters;
        }

        public String getStatus() {
            return status;
        }

        public String getVendorReferenceId() {
            return vendorReferenceId;
        }

        public void setAlipaySDKParameters(String alipaySDKParameters) {
            this.alipaySDKParameters = alipaySDKParameters;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVendorReferenceId(String vendorReferenceId) {
            this.vendorReferenceId = vendorReferenceId;
        }
    }
}
