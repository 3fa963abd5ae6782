/*
 * Holds one member card query response as a plain data object: a numeric code, an error message, a
 * free-form scratch string and three nested records. Data carries the member's card, points,
 * level, brand and advertisement fields. Data1 carries a price and a begin date. Data3 carries
 * totals, an end date and an upgrade date. No method computes or validates anything: each getter
 * returns what was last set, and unset fields keep Java defaults (0, 0.0 or null). Callers must
 * therefore null-check the nested objects, and they cannot tell a missing number from zero.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import com.joe.ricepon.entity.AdvertisementInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡版本查询bean
 */

public class MemberCardInfoBean implements Serializable{

    /**
     * Neither this class nor Data declares serialVersionUID, so the JVM derives one from the class
     * shape. Adding, removing or retyping a field changes that value, and copies serialized
     * earlier then fail to read back with InvalidClassException. An unset code reads as 0, the
     * same as an explicit zero.
     */
    private int code;
    /**
     * Null until setData is called, since no default Data is created; getData returns this same
     * reference, so anything reading member fields must check it first.
     */
    private Data data;   //会员卡信息

    /**
     * Returns the very instance passed to setData1, so changes made through the returned object
     * show up in this bean too.
     */
    public Data1 getData1() {
        return data1;
    }

    public void setData1(Data1 data1) {
        this.data1 = data1;
    }

    /**
     * Data1 does not implement Serializable, so Java serialization of the outer bean completes
     * only while this field is null.
     */
    private Data1 data1;
    private String errorMsg;
    /**
     * Data3 is not Serializable either, so the same rule holds: writing this bean with
     * ObjectOutputStream completes only while data3 is null.
     */
    private Data3 data3;
    /**
     * Kept as an opaque string; nothing here parses, trims or checks it.
     */
    private String scratch;

    public String getScratch() {
        return scratch;
    }

    public void setScratch(String scratch) {
        this.scratch = scratch;
    }

    /**
     * Returns the stored reference itself, or null when setData3 was never called.
     */
    public Data3 getData3() {
        return data3;
    }

    public void setData3(Data3 data3) {
        this.data3 = data3;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nothing ties this to code: a nonzero code with a null message, or the reverse, is stored as
     * given.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Static nested, so it can be built without an outer bean. It is the only nested type here
     * that implements Serializable, which lets it be written on its own as well as inside the
     * outer bean.
     */
    public static class Data implements Serializable  {

        /**
         * id, memberTypeId and brandId are ints that default to 0, while restaurantId, districtId
         * and proId are strings that default to null. An absent identifier therefore looks
         * different depending on its type.
         */
        private int id;
        private int memberTypeId;
        private String memberName;
        private String restaurantId;
        private int brandId;
        private String memberNo;
        /**
         * memberPoint is text while points and consumePoints are doubles. Nothing here converts
         * between them or keeps them in step, so each must be set on its own.
         */
        private String memberPoint;
        /**
         * amout, rate, memberDiscount and amoutLevel are doubles stored exactly as given, with no
         * rounding or range check. A value computed as 0.1 + 0.2 is kept as 0.30000000000000004.
         */
        private double amout;
        private double rate;
        /**
         * createTime, optTime, updateTime, memberExpireDate and clearPointsDate are kept as raw
         * strings, with no date parsing or format check in this class.
         */
        private String createTime;
        private String optTime;
        private String updateTime;
        private String districtId;
        /**
         * Holds whole numbers only, unlike the double amounts beside it, so a fractional value
         * cannot be stored here.
         */
        private int consumeAmount;
        /**
         * Kept as text rather than a boolean, as status is; no mapping to a flag happens here, so
         * checks compare strings.
         */
        private String emailActive;
        private double memberDiscount;
        private double amoutLevel;
        private String headImg;
        private double consumePoints;
        private String memberExpireDate;
        private String postcardNo;
        private String postcardType;
        private String proId;
        private String imgPath;
        private String status;
        private String clearPointsDate;  //积分清零时间
        private String levelDesc;
        private String levelImgUrl;
        /**
         * An int rather than a boolean, and 0 is also its default, so an unset value reads the
         * same as an explicit 0.
         */
        private int hasNextLevel;  //下一会员等级

        public int getHasNextLevel() {
            return hasNextLevel;
        }

        public void setHasNextLevel(int hasNextLevel) {
            this.hasNextLevel = hasNextLevel;
        }

        /**
         * Stored and returned by reference, and null until set, because no empty-list default is
         * created; callers must handle both null and empty.
         */
        private List<AdvertisementInfo> advertisement;

        private double points;

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public List<AdvertisementInfo> getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(List<AdvertisementInfo> advertisement) {
            this.advertisement = advertisement;
        }

        public int getAdvertCol() {
            return advertCol;
        }

        public void setAdvertCol(int advertCol) {
            this.advertCol = advertCol;
        }

        /**
         * Stored independently of advertisement, and nothing ties this count to the list size: a
         * value of 3 with a two-item list is kept as is.
         */
        private int advertCol;

        public double getAdverHeight() {
            return adverHeight;
        }

        public void setAdverHeight(double adverHeight) {
            this.adverHeight = adverHeight;
        }

        /**
         * Defaults to 0.0 and is not derived from advertCol or the list.
         */
        private double adverHeight;

        /**
         * Three fixed level name fields rather than a list; a fourth name would need its own field
         * and accessors.
         */
        private String levelName1;
        private String levelName2;
        private String levelName3;
        /**
         * Image and logo addresses are stored as plain strings with no format check.
         */
        private String brandImgUrl;
        private String brandLogoUrl;
        private String brandMemberInfoIcon;
        private String brandName;
        /**
         * Kept apart from any coupon data and defaults to 0; nothing here counts anything to fill
         * it.
         */
        private int couponCount;

        public int getMemberTypeId() {
            return memberTypeId;
        }

        public void setMemberTypeId(int memberTypeId) {
            this.memberTypeId = memberTypeId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getPostcardType() {
            return postcardType;
        }

        public void setPostcardType(String postcardType) {
            this.postcardType = postcardType;
        }

        public String getPostcardNo() {
            return postcardNo;
        }

        public void setPostcardNo(String postcardNo) {
            this.postcardNo = postcardNo;
        }

        public String getMemberExpireDate() {
            return memberExpireDate;
        }

        public void setMemberExpireDate(String memberExpireDate) {
            this.memberExpireDate = memberExpireDate;
        }

        public double getConsumePoints() {
            return consumePoints;
        }

        public void setConsumePoints(double consumePoints) {
            this.consumePoints = consumePoints;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public double getAmoutLevel() {
            return amoutLevel;
        }

        public void setAmoutLevel(double amoutLevel) {
            this.amoutLevel = amoutLevel;
        }

        public double getMemberDiscount() {
            return memberDiscount;
        }

        public void setMemberDiscount(double memberDiscount) {
            this.memberDiscount = memberDiscount;
        }

        public String getEmailActive() {
            return emailActive;
        }

        public void setEmailActive(String emailActive) {
            this.emailActive = emailActive;
        }

        public int getConsumeAmount() {
            return consumeAmount;
        }

        public void setConsumeAmount(int consumeAmount) {
            this.consumeAmount = consumeAmount;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getAmout() {
            return amout;
        }

        public void setAmout(double amout) {
            this.amout = amout;
        }

        public String getMemberPoint() {
            return memberPoint;
        }

        public void setMemberPoint(String memberPoint) {
            this.memberPoint = memberPoint;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClearPointsDate() {
            return clearPointsDate;
        }

        public void setClearPointsDate(String clearPointsDate) {
            this.clearPointsDate = clearPointsDate;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public String getLevelImgUrl() {
            return levelImgUrl;
        }

        public void setLevelImgUrl(String levelImgUrl) {
            this.levelImgUrl = levelImgUrl;
        }

        public String getLevelName1() {
            return levelName1;
        }

        public void setLevelName1(String levelName1) {
            this.levelName1 = levelName1;
        }

        public String getLevelName2() {
            return levelName2;
        }

        public void setLevelName2(String levelName2) {
            this.levelName2 = levelName2;
        }

        public String getLevelName3() {
            return levelName3;
        }

        public void setLevelName3(String levelName3) {
            this.levelName3 = levelName3;
        }

        public String getBrandImgUrl() {
            return brandImgUrl;
        }

        public void setBrandImgUrl(String brandImgUrl) {
            this.brandImgUrl = brandImgUrl;
        }

        public String getBrandLogoUrl() {
            return brandLogoUrl;
        }

        public void setBrandLogoUrl(String brandLogoUrl) {
            this.brandLogoUrl = brandLogoUrl;
        }

        public String getBrandMemberInfoIcon() {
            return brandMemberInfoIcon;
        }

        public void setBrandMemberInfoIcon(String brandMemberInfoIcon) {
            this.brandMemberInfoIcon = brandMemberInfoIcon;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }
    }

    /**
     * Static nested and not Serializable. It holds a price and a begin date string, with no link
     * to Data.
     */
    public static class Data1 {

        /**
         * Defaults to 0.0, so an unset price cannot be told apart from a zero price.
         */
        private double nowPrice;
        private String beginDate;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public double getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(double nowPrice) {
            this.nowPrice = nowPrice;
        }
    }

    /**
     * Date-like values here come in two forms: countDate is a long, while endDate and
     * menberUpgradeDate are strings, and nothing converts between them.
     */
    public static class Data3 {

        /**
         * countPrice and countPrices are separate doubles set on their own; nothing keeps them, or
         * countAll, consistent with each other.
         */
        private int countAll;
        private long countDate;
        private double countPrice;
        private double countPrices;
        private String endDate;   //过期时间
        /**
         * Nothing relates this int to Data.memberTypeId; each is set separately.
         */
        private int memberTypes;
        private String menberUpgradeDate;

        public int getCountAll() {
            return countAll;
        }

        public void setCountAll(int countAll) {
            this.countAll = countAll;
        }

        public long getCountDate() {
            return countDate;
        }

        public void setCountDate(long countDate) {
            this.countDate = countDate;
        }

        public double getCountPrice() {
            return countPrice;
        }

        public void setCountPrice(double countPrice) {
            this.countPrice = countPrice;
        }

        public double getCountPrices() {
            return countPrices;
        }

        public void setCountPrices(double countPrices) {
            this.countPrices = countPrices;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getMemberTypes() {
            return memberTypes;
        }

        public void setMemberTypes(int memberTypes) {
            this.memberTypes = memberTypes;
        }

        public String getMenberUpgradeDate() {
            return menberUpgradeDate;
        }

        public void setMenberUpgradeDate(String menberUpgradeDate) {
            this.menberUpgradeDate = menberUpgradeDate;
        }
    }
}
