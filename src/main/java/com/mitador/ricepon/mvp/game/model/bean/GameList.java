/*
 * Holds a String code, an error message and a list of DataBean entries, and does nothing else.
 * Every member is a private field reached through a getter that returns it as stored and a setter
 * that overwrites it. No method validates, converts or copies anything, so a value read back is
 * exactly the last one set. A field never set reads as null for objects and 0 for int. DataBean is
 * a static nested class, so entries can be built and filled on their own, without any GameList
 * instance, before setData is called.
 */
package com.mitador.ricepon.mvp.game.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Java supplies the public no-argument one. An instance is empty until
 * setters run, and in that state getData returns null rather than an empty list.
 */
public class GameList {

    /**
     * Kept as a String, so callers must compare it with equals, not ==. PlayGame keeps its code as
     * an int, so code that reads one type's code cannot be reused unchanged for the other.
     */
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
     * Returns the stored list itself, not a copy, so adding to or removing from the result also
     * changes this object's data.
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
     * Implements Serializable without declaring serialVersionUID, so Java derives the version from
     * the class shape. Adding, removing or retyping a field here makes data serialized under the
     * old shape fail to read back. The enclosing GameList is not Serializable, so only entries
     * qualify for Java serialization.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int brandId;
        private String brandName;
        /**
         * Start and end dates are plain Strings. Nothing here parses them or checks their order,
         * so any format, or an end before the start, passes through unchanged.
         */
        private String startDate;
        private String endDate;
        private String gameType;
        private int ruleType;
        /**
         * These point, credit and refill values are plain ints with no bounds check. Negative
         * values are stored as given, and an unset one reads 0, which cannot be told apart from an
         * explicit 0.
         */
        private int usePoints;
        private int startFreeCredit;
        private int reFills;
        private int reFillsInterval;
        private int reFillsQty;
        private String bgColor;
        private String bgImgUrl;
        private String imgUrl;
        private String gameDesc;
        private String tandc;
        private String createTime;
        private String createBy;
        private String updateTime;
        private String updateBy;
        /**
         * Kept as int rather than boolean, so any int value is accepted, and an unset field reads
         * 0.
         */
        private int isDelete;
        private int isEnable;

        public int getId() {
            return id;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getGameType() {
            return gameType;
        }

        public int getRuleType() {
            return ruleType;
        }

        public int getUsePoints() {
            return usePoints;
        }

        public int getStartFreeCredit() {
            return startFreeCredit;
        }

        public int getReFills() {
            return reFills;
        }

        public int getReFillsInterval() {
            return reFillsInterval;
        }

        public int getReFillsQty() {
            return reFillsQty;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGameDesc() {
            return gameDesc;
        }

        public String getTandc() {
            return tandc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public void setUsePoints(int usePoints) {
            this.usePoints = usePoints;
        }

        public void setStartFreeCredit(int startFreeCredit) {
            this.startFreeCredit = startFreeCredit;
        }

        public void setReFills(int reFills) {
            this.reFills = reFills;
        }

        public void setReFillsInterval(int reFillsInterval) {
            this.reFillsInterval = reFillsInterval;
        }

        public void setReFillsQty(int reFillsQty) {
            this.reFillsQty = reFillsQty;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgImgUrl(String bgImgUrl) {
            this.bgImgUrl = bgImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setGameDesc(String gameDesc) {
            this.gameDesc = gameDesc;
        }

        public void setTandc(String tandc) {
            this.tandc = tandc;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }
    }
}
