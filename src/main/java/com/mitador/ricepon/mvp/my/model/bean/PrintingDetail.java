/*
 * Holds a response with a code string, an error message, one Data1Bean header record and a list of
 * DataBean entries. Data1Bean has the same fields as Printing.DataBean except scid. Each DataBean
 * entry carries a coupon id, headId, count, prize name, protocol text, image URL and background
 * color. All members are plain getters and setters, so headId is not checked against data1's id,
 * and data1 and data may each be null independently of the other. Getters return the stored
 * objects and lists, so changing them changes this instance.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.util.List;

public class PrintingDetail {

    private String code;
    /**
     * A single object rather than a list, and null until setData1 is called.
     */
    private Data1Bean data1;
    private String errorMsg;
    /**
     * Null when never set; an empty list is kept as an empty list, so callers must tell the two
     * cases apart.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public Data1Bean getData1() {
        return data1;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData1(Data1Bean data1) {
        this.data1 = data1;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has no scid field, so the scid value held by Printing.DataBean has no place in this type.
     */
    public static class Data1Bean {

        private String bottomColor;
        private int brandId;
        private String brandLogoUrl;
        private String createBy;
        private String createTime;
        private int createTimes;
        private String description;
        private String endTime;
        /**
         * An int that also appears as a separate field in each DataBean entry; nothing here keeps
         * the two values equal.
         */
        private int exchangePro;
        private int id;
        private String imgUrl;
        /**
         * Not compared with stampCount, so any pair of values, including a count above the
         * maximum, is stored as given.
         */
        private int maxCount;
        private int memberId;
        private String optTime;
        private int optTimes;
        /**
         * sid is a String while id and memberId are ints, so an unset sid reads null and the unset
         * ints read 0.
         */
        private String sid;
        private int stampCount;
        private String stampName;
        /**
         * startTime and endTime stay Strings that are never parsed or ordered by this class.
         */
        private String startTime;
        private String topText;
        private String topUrl;
        private String updateBy;
        private String updateTime;
        private int updateTimes;

        public String getBottomColor() {
            return bottomColor;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandLogoUrl() {
            return brandLogoUrl;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateTimes() {
            return createTimes;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExchangePro() {
            return exchangePro;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getMaxCount() {
            return maxCount;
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

        public String getSid() {
            return sid;
        }

        public int getStampCount() {
            return stampCount;
        }

        public String getStampName() {
            return stampName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTopText() {
            return topText;
        }

        public String getTopUrl() {
            return topUrl;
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

        public void setBottomColor(String bottomColor) {
            this.bottomColor = bottomColor;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandLogoUrl(String brandLogoUrl) {
            this.brandLogoUrl = brandLogoUrl;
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

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExchangePro(int exchangePro) {
            this.exchangePro = exchangePro;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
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

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStampCount(int stampCount) {
            this.stampCount = stampCount;
        }

        public void setStampName(String stampName) {
            this.stampName = stampName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }

        public void setTopUrl(String topUrl) {
            this.topUrl = topUrl;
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

    /**
     * One entry in the data list; its int fields read 0 and its strings read null until set.
     */
    public static class DataBean {

        /**
         * A background color kept as a String; no format is checked.
         */
        private String bgColor;
        private int couponId;
        private String createBy;
        private String description;
        private int exchangePro;
        /**
         * An int that the code here never links to Data1Bean's id or to any other record.
         */
        private int headId;
        private int id;
        private String imgUrl;
        /**
         * Plain int with no range check, so zero or negative counts are stored as given.
         */
        private int num;
        private String prizeName;
        /**
         * Free text stored exactly as set, with no length or content checks.
         */
        private String protocol;
        private String updateBy;

        public String getBgColor() {
            return bgColor;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getDescription() {
            return description;
        }

        public int getExchangePro() {
            return exchangePro;
        }

        public int getHeadId() {
            return headId;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNum() {
            return num;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExchangePro(int exchangePro) {
            this.exchangePro = exchangePro;
        }

        public void setHeadId(int headId) {
            this.headId = headId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }
    }
}
