/*
 * Plain data holder for the restaurant detail response: three top-level fields plus the nested
 * DataBean with the restaurant's properties and its list of page buttons. It has no logic; every
 * accessor reads or writes a field directly. Setters store the given reference without copying,
 * and getMenu2 returns the stored list itself, so a caller that changes that list changes this
 * object. All three classes implement Serializable, which Java serialization of the outer object
 * requires for the nested objects it holds. A primitive field the data does not set keeps its Java
 * default of 0.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 餐厅详情 (restaurant/getRestaurantInfoById): code 1 is success, data is the restaurant.
 */
public class RestaurantDetails implements Serializable {
    /**
     * An int, unlike the String codes of the other response beans, so it is compared with the
     * number 1, not the string "1"; unset it reads as 0.
     */
    private int code;
    private String errorMsg;
    /**
     * Null when the response carries no restaurant, so callers check it before reading.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The restaurant record. It is Serializable because the outer object holds it, and it holds
     * Menu2Bean objects in turn.
     */
    public static class DataBean implements Serializable {
        private int id; // 餐厅id
        private int brandId; // 品牌id
        private String restaurantName;
        private String addressDetail; // 地址
        /**
         * Coordinates are kept as strings and must be parsed before numeric use.
         */
        private String mapX; // latitude
        private String mapY; // longitude
        private String restaurantPhone;
        private String restaurantInfoImg; // 餐厅图片
        private String restaurantClass; // 种类
        /**
         * One string, not a list; callers split it on commas themselves.
         */
        private String restaurantCate; // labels, comma separated
        private String perCapita; // 人均价格
        private String workingTime; // 营业时间
        private String payClass; // 支付方式
        /**
         * An int flag rather than a boolean: 0 means no and any other value means yes, so test
         * against 0, not 1.
         */
        private int agains; // 0: no, else yes
        private String feature; // 特色
        /**
         * Read the same way as agains: 0 means no, anything else yes.
         */
        private int drinks; // 0: no, else yes
        private String restaurantDesc;
        /**
         * HTML text; it needs an HTML-aware view to display rather than plain text.
         */
        private String restaurantDesc2; // details as HTML
        /**
         * A float, so fractional ratings are kept.
         */
        private float commentStar; // 星级
        private int orderCount;
        private int openStatus; // 营业状态
        /**
         * Only the value 1 means in range; 0, the default when unset, reads as out of range.
         */
        private int isRange; // 1 when the delivery address is in range
        /**
         * Codes 1 and 2 are documented here; the limit count in restaurantLimitTypeNum is read in
         * the light of this type.
         */
        private int restaurantLimitType; // 1: each order, 2: whole order
        private int restaurantLimitTypeNum;
        /**
         * Amounts are doubles, so decimal money values may carry rounding error when summed.
         */
        private double maxBillAmount; // 起送价
        private double deliveryCharge; // 配送费
        /**
         * Both intervals are plain ints with no unit stated here; the caller decides the unit.
         */
        private int deliveryInterval; // 送餐时间间隔
        private int foodInterval; // 出餐时间间隔
        private String numberContent; // 排队提示
        /**
         * May be null when the response has no buttons; callers must check before iterating.
         */
        private List<Menu2Bean> menu2; // the restaurant page buttons
        /**
         * Only the value 2 is documented; every other value, including the default 0, is left to
         * the caller.
         */
        private int shopMenuColum; // 2: the menu shows two foods a row

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getMapX() {
            return mapX;
        }

        public void setMapX(String mapX) {
            this.mapX = mapX;
        }

        public String getMapY() {
            return mapY;
        }

        public void setMapY(String mapY) {
            this.mapY = mapY;
        }

        public String getRestaurantPhone() {
            return restaurantPhone;
        }

        public void setRestaurantPhone(String restaurantPhone) {
            this.restaurantPhone = restaurantPhone;
        }

        public String getRestaurantInfoImg() {
            return restaurantInfoImg;
        }

        public void setRestaurantInfoImg(String restaurantInfoImg) {
            this.restaurantInfoImg = restaurantInfoImg;
        }

        public String getRestaurantClass() {
            return restaurantClass;
        }

        public void setRestaurantClass(String restaurantClass) {
            this.restaurantClass = restaurantClass;
        }

        public String getRestaurantCate() {
            return restaurantCate;
        }

        public void setRestaurantCate(String restaurantCate) {
            this.restaurantCate = restaurantCate;
        }

        public String getPerCapita() {
            return perCapita;
        }

        public void setPerCapita(String perCapita) {
            this.perCapita = perCapita;
        }

        public String getWorkingTime() {
            return workingTime;
        }

        public void setWorkingTime(String workingTime) {
            this.workingTime = workingTime;
        }

        public String getPayClass() {
            return payClass;
        }

        public void setPayClass(String payClass) {
            this.payClass = payClass;
        }

        public int getAgains() {
            return agains;
        }

        public void setAgains(int agains) {
            this.agains = agains;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public int getDrinks() {
            return drinks;
        }

        public void setDrinks(int drinks) {
            this.drinks = drinks;
        }

        public String getRestaurantDesc() {
            return restaurantDesc;
        }

        public void setRestaurantDesc(String restaurantDesc) {
            this.restaurantDesc = restaurantDesc;
        }

        public String getRestaurantDesc2() {
            return restaurantDesc2;
        }

        public void setRestaurantDesc2(String restaurantDesc2) {
            this.restaurantDesc2 = restaurantDesc2;
        }

        public float getCommentStar() {
            return commentStar;
        }

        public void setCommentStar(float commentStar) {
            this.commentStar = commentStar;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public int getIsRange() {
            return isRange;
        }

        public void setIsRange(int isRange) {
            this.isRange = isRange;
        }

        public int getRestaurantLimitType() {
            return restaurantLimitType;
        }

        public void setRestaurantLimitType(int restaurantLimitType) {
            this.restaurantLimitType = restaurantLimitType;
        }

        public int getRestaurantLimitTypeNum() {
            return restaurantLimitTypeNum;
        }

        public void setRestaurantLimitTypeNum(int restaurantLimitTypeNum) {
            this.restaurantLimitTypeNum = restaurantLimitTypeNum;
        }

        public double getMaxBillAmount() {
            return maxBillAmount;
        }

        public void setMaxBillAmount(double maxBillAmount) {
            this.maxBillAmount = maxBillAmount;
        }

        public double getDeliveryCharge() {
            return deliveryCharge;
        }

        public void setDeliveryCharge(double deliveryCharge) {
            this.deliveryCharge = deliveryCharge;
        }

        public int getDeliveryInterval() {
            return deliveryInterval;
        }

        public void setDeliveryInterval(int deliveryInterval) {
            this.deliveryInterval = deliveryInterval;
        }

        public int getFoodInterval() {
            return foodInterval;
        }

        public void setFoodInterval(int foodInterval) {
            this.foodInterval = foodInterval;
        }

        public String getNumberContent() {
            return numberContent;
        }

        public void setNumberContent(String numberContent) {
            this.numberContent = numberContent;
        }

        public List<Menu2Bean> getMenu2() {
            return menu2;
        }

        public void setMenu2(List<Menu2Bean> menu2) {
            this.menu2 = menu2;
        }

        public int getShopMenuColum() {
            return shopMenuColum;
        }

        public void setShopMenuColum(int shopMenuColum) {
            this.shopMenuColum = shopMenuColum;
        }

        /** A button of the restaurant page: id "2" is the booking button. */
        public static class Menu2Bean implements Serializable {
            /**
             * A String id, so buttons are matched with equals on text such as "2", not with a
             * number.
             */
            private String id;
            private String name;
            /**
             * The button colour is kept as text; converting it to a colour value is up to the
             * caller.
             */
            private String color;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
