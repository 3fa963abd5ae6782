/*
 * Holds four numeric extension settings that Gson fills from JSON. The accessors just store and
 * return them, and unset values stay 0 or 0.0.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberTypeExpireTimeBean implements Serializable {

    /**
     * An int, not a boolean, so callers compare numbers; an unset value reads as 0.
     */
    private int isExtend;//是否可以延期
    /**
     * Gson reads this field from either the extendVaildDays or the extendValidDays key, and writes
     * it as extendVaildDays. If both keys appear, the one read last wins.
     */
    @SerializedName(value = "extendVaildDays",alternate = "extendValidDays")
    private int extendVaildDays;//可延期天数
    private int extendExpirePeriod;//可延期月份
    private double extendExpireAmount;//购买或消费

    public int getIsExtend() {
        return isExtend;
    }

    public void setIsExtend(int isExtend) {
        this.isExtend = isExtend;
    }

    public int getExtendVaildDays() {
        return extendVaildDays;
    }

    public void setExtendVaildDays(int extendVaildDays) {
        this.extendVaildDays = extendVaildDays;
    }

    public int getExtendExpirePeriod() {
        return extendExpirePeriod;
    }

    public void setExtendExpirePeriod(int extendExpirePeriod) {
        this.extendExpirePeriod = extendExpirePeriod;
    }

    public double getExtendExpireAmount() {
        return extendExpireAmount;
    }

    public void setExtendExpireAmount(double extendExpireAmount) {
        this.extendExpireAmount = extendExpireAmount;
    }
}
