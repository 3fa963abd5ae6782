/*
 * Holds a settings response: an account status, a total, an encryption key string, a country list
 * built from the login package's CountryBean, and a list of setting entries, plus the shared code
 * and errorMsg fields. Each setting entry pairs a name, section and info text with both an int and
 * a string value, so readers pick whichever field that setting uses. All access goes through plain
 * getters and setters.
 */
package com.mitador.ricepon.mvp.base.model.bean;

import com.mitador.ricepon.mvp.login.model.bean.CountryBean;

import java.util.List;

public class SysSettingBean {

    private int accountStatus;
    /**
     * total is stored on its own and is not checked against the length of data.
     */
    private int total;
    private String code;
    private String errorMsg;
    private String encryptKey;
    /**
     * Both lists stay null, not empty, until set.
     */
    private List<CountryBean> country;
    private List<DataBean> data;

    public int getAccountStatus() {
        return accountStatus;
    }

    public int getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the key string as received; nothing here transforms it.
     */
    public String getEncryptKey() {
        return encryptKey;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setCountry(List<CountryBean> country) {
        this.country = country;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One setting entry; valueInt and valueChar are independent, so one may be 0 or null while the
     * other holds the value.
     */
    public static class DataBean {

        private String settingName;
        private String settingSection;
        private String settingInfo;
        private int valueInt;
        private String valueChar;

        public String getSettingName() {
            return settingName;
        }

        public String getSettingSection() {
            return settingSection;
        }

        public String getSettingInfo() {
            return settingInfo;
        }

        public int getValueInt() {
            return valueInt;
        }

        public String getValueChar() {
            return valueChar;
        }

        public void setSettingName(String settingName) {
            this.settingName = settingName;
        }

        public void setSettingSection(String settingSection) {
            this.settingSection = settingSection;
        }

        public void setSettingInfo(String settingInfo) {
            this.settingInfo = settingInfo;
        }

        public void setValueInt(int valueInt) {
            this.valueInt = valueInt;
        }

        public void setValueChar(String valueChar) {
            this.valueChar = valueChar;
        }
    }
}
