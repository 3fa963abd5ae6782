/*
 * Holds one restaurant's menu response as a tree: the outer object carries the status code, error
 * text, price decimal places, restaurant details and notes, each FoodBean is a category with its
 * own purchase limit, and each category holds its FoodsBean items. FoodsBean mixes server fields
 * with order state kept by the screens, such as count, subtotal, list position and chosen fine
 * items. The FoodsBean copy constructor lets a screen work on a separate copy of an item, though
 * the chosen fine items object stays shared between the two. Every class here implements
 * Serializable, so serializing the tree also needs the restaurant and fine-item types it holds to
 * be serializable. No class here checks or derives values; each accessor reads or writes one
 * field.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 餐厅资料与菜单: the restaurant, its food categories (FoodBean) with their foods (FoodsBean) and
 * its notes. code "1" is success, errorMsg the reason otherwise.
 */
public class RestaurantInfoAndFood implements Serializable {

    /**
     * Kept as a String, so test success with "1".equals(code), not ==.
     */
    private String code; // 1 成功
    private String errorMsg;
    /**
     * Only a starting value: setItemDecimals replaces it with no range check, so a negative or
     * very large value is stored as given.
     */
    private int itemDecimals = 2; // 价格保留小数位数
    /**
     * Null until set; nothing here builds it from the other fields.
     */
    private RestaurantDetails.DataBean restaurant;
    /**
     * getFood returns this same list, not a copy, so changes made through it change this object;
     * it stays null if never set.
     */
    private List<FoodBean> food;
    /**
     * May be null as well as empty; callers should handle both.
     */
    private List<NotesBean> notes; // 餐厅公告

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getItemDecimals() {
        return itemDecimals;
    }

    public void setItemDecimals(int itemDecimals) {
        this.itemDecimals = itemDecimals;
    }

    public RestaurantDetails.DataBean getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantDetails.DataBean restaurant) {
        this.restaurant = restaurant;
    }

    public List<FoodBean> getFood() {
        return food;
    }

    public void setFood(List<FoodBean> food) {
        this.food = food;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    /**
     * 食品分类
     */
    public static class FoodBean implements Serializable {

        /**
         * The category id; each FoodsBean refers back to its category by the int parentId, not by
         * an object reference.
         */
        private int id; // 分类id
        private String foodName; // 分类名称
        /**
         * A category-level limit; FoodsBean has its own parentLimitType and parentLimitAmount
         * fields, and nothing in this class copies these values into them.
         */
        private int limitType; // 分类限购类型
        private int limitAmount; // 分类限购数量
        /**
         * Boxed Integer, so it can be null when absent, unlike the int fields, which read 0 when
         * unset.
         */
        private Integer restaurantId;
        /**
         * The foods of this category; getFoods hands back this same list.
         */
        private List<FoodsBean> foods;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public int getLimitType() {
            return limitType;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public int getLimitAmount() {
            return limitAmount;
        }

        public void setLimitAmount(int limitAmount) {
            this.limitAmount = limitAmount;
        }

        public Integer getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(Integer restaurantId) {
            this.restaurantId = restaurantId;
        }

        public List<FoodsBean> getFoods() {
            return foods;
        }

        public void setFoods(List<FoodsBean> foods) {
            this.foods = foods;
        }

        /**
         * 食品. Besides the server's fields it carries the order state of the menu screens
         * (count, pricesum, position, selected fine items...).
         */
        public static class FoodsBean implements Serializable {

            private int id; // 食品id
            private String foodName;
            private String foodDesc;
            private String imageUrl;
            private String imgUrlSmall;
            private String adImage; // 广告图, 有值时整格显示广告
            private String beginTime; // 供应时段
            private String endTime;
            /**
             * Price of one unit; pricesum is a separate field and is never recomputed here from
             * price and count.
             */
            private double price;
            /**
             * Stored as given; whether it shows is decided by the caller comparing it with 0.
             */
            private double marketPrice; // 原价, 大于0时显示
            private double lunchboxPrice; // 餐盒费
            private int isSold;
            private int totalSold; // 已售数量
            /**
             * Only 2 makes isSoldOut true; 3 and every other value give false there, so callers
             * must test 3 themselves.
             */
            private int invisible; // 2 暂停 (停售), 3 可以看, 不能加购物车
            /**
             * An int code, not a boolean, even though its getter is named isTC, so compare it with
             * a number, e.g. isTC() == 1.
             */
            private int isTC; // 0 单品, 1 有细项, 2 有套餐
            private int itemCounts; // 细项数量
            private int automod; // 1 自动加入默认细项
            private int ablediscount; // 0 不参与折扣
            private int serviceCharge; // 1 收服务费
            private int cart_edit; // 1 购物车内可编辑细项
            /**
             * Limit for this food alone; the category's limit is held separately in
             * parentLimitType and parentLimitAmount.
             */
            private int limitType; // 限购类型
            private int limitAmount; // 限购数量
            private Integer restaurantId;
            /**
             * A String, so compare it with "-1111" as text, not as a number.
             */
            private String posFid; // -1111 为补差价食品
            /**
             * Matches FoodBean.id by value only; changing one does not change the other.
             */
            private int parentId; // 所属分类
            private String parentName;
            private int parentLimitType;
            private int parentLimitAmount;
            /**
             * Plain state: setCount does not touch pricesum, addIconEditable or
             * showReachedLimitIcon, so a caller that changes the count must update those itself.
             */
            private int count; // 已点数量
            /**
             * Stored as set; nothing here keeps it equal to price times count, with or without
             * lunchboxPrice.
             */
            private double pricesum; // 小计
            /**
             * Stored only; nothing here keeps it in step if the list changes.
             */
            private int position; // 在列表中的位置
            private String tcId; // 所选细项的标识, 相同食品不同细项分开计数
            /**
             * Shared by the copy constructor, so both copies see the same object.
             */
            private FoodFineItem.DataBean fineItemBeans; // 所选细项
            private ArrayList<String> foodDescStrs;
            /**
             * Starts true, so a new item's add button is clickable until a caller sets it false;
             * the copy constructor carries the current value over.
             */
            private boolean addIconEditable = true; // 加号可否点击
            /**
             * Starts false; only a caller can set it.
             */
            private boolean showReachedLimitIcon; // 显示已达限购

            /**
             * Leaves every field at its Java default (0, null, false) except addIconEditable,
             * which starts true.
             */
            public FoodsBean() {
            }

            /**
             * Copies every field; foodDescStrs gets its own list, fineItemBeans stays shared.
             */
            public FoodsBean(FoodsBean src) {
            // src must not be null; the first read of its fields would throw NullPointerException.
            this.id = src.id;
            this.foodName = src.foodName;
            this.foodDesc = src.foodDesc;
            this.imageUrl = src.imageUrl;
            this.imgUrlSmall = src.imgUrlSmall;
            this.adImage = src.adImage;
            this.beginTime = src.beginTime;
            this.endTime = src.endTime;
            this.price = src.price;
            this.marketPrice = src.marketPrice;
            this.lunchboxPrice = src.lunchboxPrice;
            this.isSold = src.isSold;
            this.totalSold = src.totalSold;
            this.invisible = src.invisible;
            this.isTC = src.isTC;
            this.itemCounts = src.itemCounts;
            this.automod = src.automod;
            this.ablediscount = src.ablediscount;
            this.serviceCharge = src.serviceCharge;
            this.cart_edit = src.cart_edit;
            this.limitType = src.limitType;
            this.limitAmount = src.limitAmount;
            this.restaurantId = src.restaurantId;
            this.posFid = src.posFid;
            this.parentId = src.parentId;
            this.parentName = src.parentName;
            this.parentLimitType = src.parentLimitType;
            this.parentLimitAmount = src.parentLimitAmount;
            // Order state is copied too, so a copy starts with the same count, pricesum, position
            // and tcId as the source.
            this.count = src.count;
            this.pricesum = src.pricesum;
            this.position = src.position;
            this.tcId = src.tcId;
            // Same reference: a change to the fine items made through either copy is seen through
            // both.
            this.fineItemBeans = src.fineItemBeans;
            this.addIconEditable = src.addIconEditable;
            this.showReachedLimitIcon = src.showReachedLimitIcon;
            // A new ArrayList, so adding or removing entries on the copy leaves the source's list
            // alone; null stays null.
            this.foodDescStrs = src.foodDescStrs == null ? null : new ArrayList<>(src.foodDescStrs);
            }

            /**
             * 暂停供应
             */
            public boolean isSoldOut() {
                // Example: invisible 2 returns true; invisible 3 returns false even though such a
                // food cannot be added to the cart.
                return invisible == 2;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFoodName() {
                return foodName;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public String getFoodDesc() {
                return foodDesc;
            }

            public void setFoodDesc(String foodDesc) {
                this.foodDesc = foodDesc;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImgUrlSmall() {
                return imgUrlSmall;
            }

            public void setImgUrlSmall(String imgUrlSmall) {
                this.imgUrlSmall = imgUrlSmall;
            }

            public String getAdImage() {
                return adImage;
            }

            public void setAdImage(String adImage) {
                this.adImage = adImage;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public double getLunchboxPrice() {
                return lunchboxPrice;
            }

            public void setLunchboxPrice(double lunchboxPrice) {
                this.lunchboxPrice = lunchboxPrice;
            }

            public int getIsSold() {
                return isSold;
            }

            public void setIsSold(int isSold) {
                this.isSold = isSold;
            }

            public int getTotalSold() {
                return totalSold;
            }

            public void setTotalSold(int totalSold) {
                this.totalSold = totalSold;
            }

            public int getInvisible() {
                return invisible;
            }

            public void setInvisible(int invisible) {
                this.invisible = invisible;
            }

            /**
             * Returns the raw int code, not a boolean.
             */
            public int isTC() {
                return isTC;
            }

            /**
             * Stores any int; no value is checked against 0, 1 or 2.
             */
            public void setTC(int isTC) {
                this.isTC = isTC;
            }

            public int getItemCounts() {
                return itemCounts;
            }

            public void setItemCounts(int itemCounts) {
                this.itemCounts = itemCounts;
            }

            public int getAutomod() {
                return automod;
            }

            public void setAutomod(int automod) {
                this.automod = automod;
            }

            public int getAblediscount() {
                return ablediscount;
            }

            public void setAblediscount(int ablediscount) {
                this.ablediscount = ablediscount;
            }

            public int getServiceCharge() {
                return serviceCharge;
            }

            public void setServiceCharge(int serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public int getCart_edit() {
                return cart_edit;
            }

            public void setCart_edit(int cart_edit) {
                this.cart_edit = cart_edit;
            }

            public int getLimitType() {
                return limitType;
            }

            public void setLimitType(int limitType) {
                this.limitType = limitType;
            }

            public int getLimitAmount() {
                return limitAmount;
            }

            public void setLimitAmount(int limitAmount) {
                this.limitAmount = limitAmount;
            }

            public Integer getRestaurantId() {
                return restaurantId;
            }

            public void setRestaurantId(Integer restaurantId) {
                this.restaurantId = restaurantId;
            }

            public String getPosFid() {
                return posFid;
            }

            public void setPosFid(String posFid) {
                this.posFid = posFid;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            public int getParentLimitType() {
                return parentLimitType;
            }

            public void setParentLimitType(int parentLimitType) {
                this.parentLimitType = parentLimitType;
            }

            public int getParentLimitAmount() {
                return parentLimitAmount;
            }

            public void setParentLimitAmount(int parentLimitAmount) {
                this.parentLimitAmount = parentLimitAmount;
            }

            public int getCount() {
                return count;
            }

            /**
             * Any int is stored, including negative values or values above limitAmount; limits are
             * not enforced here.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public double getPricesum() {
                return pricesum;
            }

            /**
             * Overwrites the subtotal as given; it is not derived from count.
             */
            public void setPricesum(double pricesum) {
                this.pricesum = pricesum;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getTcId() {
                return tcId;
            }

            /**
             * Stored as given; whether equal tcIds are counted together is up to the callers.
             */
            public void setTcId(String tcId) {
                this.tcId = tcId;
            }

            public FoodFineItem.DataBean getFineItemBeans() {
                return fineItemBeans;
            }

            public void setFineItemBeans(FoodFineItem.DataBean fineItemBeans) {
                this.fineItemBeans = fineItemBeans;
            }

            /**
             * Returns the list itself, so changes through it reach this object, unlike the copy a
             * FoodsBean copy gets.
             */
            public ArrayList<String> getFoodDescStrs() {
                return foodDescStrs;
            }

            public void setFoodDescStrs(ArrayList<String> foodDescStrs) {
                this.foodDescStrs = foodDescStrs;
            }

            public boolean isAddIconEditable() {
                return addIconEditable;
            }

            public void setAddIconEditable(boolean addIconEditable) {
                this.addIconEditable = addIconEditable;
            }

            public boolean isShowReachedLimitIcon() {
                return showReachedLimitIcon;
            }

            public void setShowReachedLimitIcon(boolean showReachedLimitIcon) {
                this.showReachedLimitIcon = showReachedLimitIcon;
            }
        }
    }

    /**
     * 餐厅公告
     */
    public static class NotesBean implements Serializable {

        /**
         * The only field of a note; may be null if the response leaves it out.
         */
        private String noteName;

        public String getNoteName() {
            return noteName;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }
    }
}
