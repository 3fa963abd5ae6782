/*
 * Holds order data as a tree of plain objects that have getters and setters and no logic of their
 * own. The top object carries a code and error message, one ScanBean with table and restaurant
 * data, lists of dishes, bottom entries and discount rules, and three number-formatting settings.
 * Dishes can hold sub-items, and each sub-item can hold its own sub-items, so the food data nests
 * three levels deep. Only FoodsBean and its nested types implement Serializable, and a FoodsBean
 * can only be built by copying another one.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 扫码点餐实体类
 */
public class ScanOrder {

    /**
     * Like every list and object field here, this stays null until its setter is called, because
     * no initializer or constructor creates it. Getters return the stored reference itself, so a
     * caller that changes a returned list changes this object's list.
     */
    private List<BottomBean> bottom;
    /**
     * Stored as given with no parsing. Nothing here checks that code and errorMsg agree with each
     * other.
     */
    private String code;
    private String errorMsg;
    /**
     * A single ScanBean, null until setScan is called, so callers reading table or restaurant data
     * must check it first.
     */
    private ScanBean scan;
    /**
     * Each entry is Serializable but ScanOrder itself is not, so single dishes can go through Java
     * serialization while a whole ScanOrder cannot.
     */
    private List<FoodsBean> foods;

    /**
     * Kept in the order the setter received it, since nothing here sorts, filters or removes
     * duplicate rules.
     */
    private List<DiscountListBean> discountList;

    public List<DiscountListBean> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountListBean> discountList) {
        this.discountList = discountList;
    }

    /**
     * Starts at -1, which is neither of the two listed values, so a reader can tell that
     * setRounding was never called.
     */
    private int rounding = -1; //是否四舍五入;0-否，1-是

    /**
     * Also starts at -1 until it is set. A caller that uses it as a digit count must check for a
     * negative value first: BigDecimal.setScale(-1, RoundingMode.HALF_UP) rounds to tens, turning
     * 123.45 into 1.2E+2.
     */
    private int roundingDecimal = -1;//四舍五入保留位数


    /**
     * Unlike the two rounding fields, this defaults to a usable count instead of a sentinel, so a
     * reader gets 2 even if the setter is never called. For example, 12.5 formatted to this many
     * decimals reads 12.50.
     */
    private int itemDecimals = 2; //保留小数位数


    public List<BottomBean> getBottom() {
        return bottom;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ScanBean getScan() {
        return scan;
    }

    public List<FoodsBean> getFoods() {
        return foods;
    }

    public void setBottom(List<BottomBean> bottom) {
        this.bottom = bottom;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setScan(ScanBean scan) {
        this.scan = scan;
    }

    public void setFoods(List<FoodsBean> foods) {
        this.foods = foods;
    }

    /**
     * Returns 2 unless setItemDecimals was called, and the setter accepts any int, including a
     * negative one.
     */
    public int getItemDecimals() {
        return itemDecimals;
    }

    public void setItemDecimals(int itemDecimals) {
        this.itemDecimals = itemDecimals;
    }


    /**
     * Returns -1 when no value was ever set; see the field.
     */
    public int getRounding() {
        return rounding;
    }

    public int getRoundingDecimal() {
        return roundingDecimal;
    }

    public void setRounding(int rounding) {
        this.rounding = rounding;
    }

    public void setRoundingDecimal(int roundingDecimal) {
        this.roundingDecimal = roundingDecimal;
    }

    /**
     * Three free-text fields stored as given; nothing ties function, functionDesc and name
     * together or checks them.
     */
    public static class BottomBean {

        private String function;
        private String functionDesc;
        private String name;

        public String getFunction() {
            return function;
        }

        public String getFunctionDesc() {
            return functionDesc;
        }

        public String getName() {
            return name;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public void setFunctionDesc(String functionDesc) {
            this.functionDesc = functionDesc;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds one table session: int ids for brand, restaurant, table, order, member and summary,
     * share settings, and many time fields. Every time field is a String kept as given, so sorting
     * or arithmetic on times requires the caller to parse them first. Int fields read 0 when never
     * set.
     */
    public static class ScanBean {

        private String actualEndTime;
        private int brandId;
        private String callService;
        private String createBy;
        private String createTime;
        /**
         * An int count kept beside the String createTime. The two are independent, and nothing
         * here keeps them in step; the same holds for optTimes and updateTimes.
         */
        private int createTimes;
        private String endTime;
        private int id;
        private String lastModifTime;
        private String lastOrderTime;
        private int memberId;
        private String optTime;
        private int optTimes;
        private int orderId;
        private int orderType;
        private int person;
        private String qrcodeContent;
        private int registerShare;
        private String remindTime;
        private int restaurantId;
        private String restaurantName;
        /**
         * A double set explicitly to 0.0, which is also Java's default. It differs from
         * FoodsBean.serviceCharge, which has the same name but is an int code per dish.
         */
        private double serviceCharge = 0.0;
        private String shareCode;
        private int shareCount;
        private int shareScale;
        /**
         * A String id kept separate from the int id field; nothing here links the two.
         */
        private String sid;
        private int status;
        private int summaryId;
        private int tableId;
        private String tableName;
        private int tableNum;
        private String updateBy;
        private String updateTime;
        private int updateTimes;

        private String shareUrl;

        private String shopId; //商铺唯一标识
        /**
         * Reads 0 when never set, so an unset value falls on the first listed option.
         */
        private int showTableTime; //  是否显示开台时间：0-否，1-是



        public String getActualEndTime() {
            return actualEndTime;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getCallService() {
            return callService;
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

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getLastModifTime() {
            return lastModifTime;
        }

        public String getLastOrderTime() {
            return lastOrderTime;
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

        public int getOrderId() {
            return orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getPerson() {
            return person;
        }

        public String getQrcodeContent() {
            return qrcodeContent;
        }

        public int getRegisterShare() {
            return registerShare;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        /**
         * Returns 0.0 unless setServiceCharge was called.
         */
        public double getServiceCharge() {
            return serviceCharge;
        }

        public String getShareCode() {
            return shareCode;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getShareScale() {
            return shareScale;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public int getSummaryId() {
            return summaryId;
        }

        public int getTableId() {
            return tableId;
        }

        public String getTableName() {
            return tableName;
        }

        public int getTableNum() {
            return tableNum;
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

        public void setActualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setCallService(String callService) {
            this.callService = callService;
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

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastModifTime(String lastModifTime) {
            this.lastModifTime = lastModifTime;
        }

        public void setLastOrderTime(String lastOrderTime) {
            this.lastOrderTime = lastOrderTime;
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

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPerson(int person) {
            this.person = person;
        }

        public void setQrcodeContent(String qrcodeContent) {
            this.qrcodeContent = qrcodeContent;
        }

        public void setRegisterShare(int registerShare) {
            this.registerShare = registerShare;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public void setShareScale(int shareScale) {
            this.shareScale = shareScale;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSummaryId(int summaryId) {
            this.summaryId = summaryId;
        }

        public void setTableId(int tableId) {
            this.tableId = tableId;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public void setTableNum(int tableNum) {
            this.tableNum = tableNum;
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

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShopId() {
            return shopId;
        }

        public int getShowTableTime() {
            return showTableTime;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShowTableTime(int showTableTime) {
            this.showTableTime = showTableTime;
        }

        /**
         * Declared after the accessors, which has no effect on behaviour; like the other String
         * fields it is null until set.
         */
        private String userTime;

        public String getUserTime() {
            return userTime;
        }

        public void setUserTime(String userTime) {
            this.userTime = userTime;
        }



        /**
         * An int, so it cannot hold a fractional amount. A caller holding 2.5 must convert it
         * before calling setTotalAmountOff, and a plain (int) cast gives 2 because Java truncates
         * toward zero.
         */
        private int totalAmountOff = 0;

        /**
         * Returns 0 unless setTotalAmountOff was called.
         */
        public int getTotalAmountOff() {
            return totalAmountOff;
        }

        public void setTotalAmountOff(int totalAmountOff) {
            this.totalAmountOff = totalAmountOff;
        }


    }

    /**
     * One discount rule stored as two double amounts and two int codes. No method here applies the
     * rule or checks it against an order, so that is left to callers.
     */
    public static class DiscountListBean {

        /**
         * Amounts are doubles, so sums of them can carry binary rounding error: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double consumAmount;
        private int discountType;
        private double discountValue;
        private int mutexType;

        public double getConsumAmount() {
            return consumAmount;
        }

        public int getDiscountType() {
            return discountType;
        }

        public double getDiscountValue() {
            return discountValue;
        }

        public int getMutexType() {
            return mutexType;
        }

        public void setConsumAmount(double consumAmount) {
            this.consumAmount = consumAmount;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setDiscountValue(double discountValue) {
            this.discountValue = discountValue;
        }

        public void setMutexType(int mutexType) {
            this.mutexType = mutexType;
        }
    }

    /**
     * One dish. It implements Serializable, and so do the nested sub-item types, which Java
     * serialization needs when itemDetail holds them.
     */
    public static class FoodsBean implements Serializable {

        private String createTime;
        private int id;
        private int isAccept;
        private int limitCount;
        private int limitType;
        private String memberName;
        private int number;
        private int orderType;
        private int parentId;
        /**
         * A double unit price, stored as given. Nothing here multiplies it by number or adds
         * sub-item prices.
         */
        private double price;
        private int productId;
        private String productName;
        private int status;


        /**
         * An int code that reads 0 when never set, the first of the three listed codes.
         */
        private int serviceCharge; //是否不收服务费 0-不打折 1-打折 2-不收费

        /**
         * Sub-items of this dish. Each ItemDetailBeanX may hold its own ItemDetailBean list, and
         * ItemDetailBean has no list, so the nesting stops at the third level.
         */
        private List<ItemDetailBeanX> itemDetail;

        /**
         * The only constructor, so a FoodsBean can only be made from an existing one, and passing
         * null throws NullPointerException at the first field read. It copies all fifteen fields
         * one by one. Strings are shared as references, but String is immutable, so neither object
         * can change the other's text.
         */
        public FoodsBean(FoodsBean foodsBean) {
            this.createTime = foodsBean.createTime;
            this.id = foodsBean.id;
            this.isAccept = foodsBean.isAccept;
            this.limitCount = foodsBean.limitCount;
            this.limitType = foodsBean.limitType;
            this.memberName = foodsBean.memberName;
            this.number = foodsBean.number;
            this.orderType = foodsBean.orderType;
            this.parentId = foodsBean.parentId;
            this.price = foodsBean.price;
            this.productId = foodsBean.productId;
            this.productName = foodsBean.productName;
            this.status = foodsBean.status; //（0：未确认，1：已确认,2:已出货,3:已退货)
            // Copies the list reference, not the list. The copy and the source share one
            // itemDetail list, so adding, removing or editing a sub-item through either one shows
            // in both. Changing number or price on the copy leaves the source unchanged, because
            // those are primitives.
            this.itemDetail = foodsBean.itemDetail;
            this.serviceCharge = foodsBean.serviceCharge;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsAccept() {
            return isAccept;
        }

        /**
         * Returns the stored list itself, which may be shared with copies made by the copy
         * constructor.
         */
        public List<ItemDetailBeanX> getItemDetail() {
            return itemDetail;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public int getLimitType() {
            return limitType;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getNumber() {
            return number;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getParentId() {
            return parentId;
        }

        public double getPrice() {
            return price;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getServiceCharge() {
            return serviceCharge;
        }

        public int getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAccept(int isAccept) {
            this.isAccept = isAccept;
        }

        public void setItemDetail(List<ItemDetailBeanX> itemDetail) {
            this.itemDetail = itemDetail;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setServiceCharge(int serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Second level of the food tree: a sub-item with its own price, number and status, plus a
         * list of third-level entries that is null until set. Nothing here adds sub-item prices
         * into the parent dish, so any total is worked out by callers.
         */
        public static class ItemDetailBeanX implements Serializable {

            private int id;
            private int number;
            private int orderType;
            private double price;
            private int productId;
            private String productName;
            private int status;
            private List<ItemDetailBean> itemDetail;

            public int getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public int getOrderType() {
                return orderType;
            }

            public double getPrice() {
                return price;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getStatus() {
                return status;
            }

            public List<ItemDetailBean> getItemDetail() {
                return itemDetail;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setItemDetail(List<ItemDetailBean> itemDetail) {
                this.itemDetail = itemDetail;
            }

            /**
             * Third and last level of the food tree. It has the same fields as ItemDetailBeanX
             * except the list, so it cannot hold further sub-items.
             */
            public static class ItemDetailBean implements Serializable {

                private int id;
                private int number;
                private int orderType;

                private double price;
                private int productId;
                private String productName;
                private int status;

                public int getId() {
                    return id;
                }

                public int getNumber() {
                    return number;
                }

                public int getOrderType() {
                    return orderType;
                }

                public double getPrice() {
                    return price;
                }

                public int getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public int getStatus() {
                    return status;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setOrderType(int orderType) {
                    this.orderType = orderType;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
