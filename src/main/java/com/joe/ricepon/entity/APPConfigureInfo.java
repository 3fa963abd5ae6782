/*
 * Serializable holder for one application setting: its section, name and description, plus a value
 * in three typed slots (boolean, text and integer). Nothing here says which slot a given setting
 * uses, and unset slots keep their defaults of false, null and 0.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class APPConfigureInfo implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String settingSection;
    private String settingInfo;
    private boolean valueBit;
    private String valueChar;
    private int valueInt;
    private String settingName;

    public String getSettingInfo() {
        return settingInfo;
    }

    public String getSettingName() {
        return settingName;
    }

    public String getSettingSection() {
        return settingSection;
    }

    public String getValueChar() {
        return valueChar;
    }

    public int getValueInt() {
        return valueInt;
    }

    public boolean isValueBit() {
        return valueBit;
    }

    public void setSettingInfo(String settingInfo) {
        this.settingInfo = settingInfo;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setSettingSection(String settingSection) {
        this.settingSection = settingSection;
    }

    public void setValueBit(boolean valueBit) {
        this.valueBit = valueBit;
    }

    public void setValueChar(String valueChar) {
        this.valueChar = valueChar;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }


}
