package com.mitador.ricepon.mvp.my.model.bean;

import java.util.List;

/**
 * The member's other sign-in platforms: one row per platform, with whether it is bound.
 */
public class BindPlatform {
    private String code;
    private String errorMsg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** The binding's id (customerId), sent back to unbind it. */
        private int id;
        /** The platform: "0" Facebook, "1" WeChat. */
        private String ids;
        private String name;
        /** "0": bound to this member; anything else: not bound. */
        private String status;

        public int getId() {
            return id;
        }

        public String getIds() {
            return ids;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
