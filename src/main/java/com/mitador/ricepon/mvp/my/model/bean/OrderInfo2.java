/*
 * Holds a list of orders together with a string code and an error message. Each DataBean is one
 * order: ids and type codes as ints, the order number and restaurant details as strings, a double
 * total, string times, a pay type that starts at -100, a list of FoodListBean items and an
 * itemList of AddReadyOrder.DataBean.FoodListBeanX entries. ItemListBeanX and its ItemListBean
 * child describe nested product lines with prices, counts and member names. Only DataBean and
 * FoodListBean implement Serializable; the outer class does not.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The getters return the stored list directly, so any change made through it is seen by this
 * object.
 */
public class OrderInfo2 {

    private String errorMsg;
    private String code;
    private List<DataBean> data;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null field prints as null: an errorMsg of null, a
        // code of "0" and a null list give OrderInfo2{errorMsg='null', code='0', data=null}. A
        // non-null list prints through List.toString, which calls each DataBean's toString;
        // DataBean does not override it, so each order shows as its class name and hash code.
        return "OrderInfo2{" +
                "errorMsg='" + errorMsg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Serializable so that an order can be passed on its own; writing one out also writes foodList
     * and itemList, so every element in them must be serializable too, which FoodListBean is.
     */
    public static class DataBean implements Serializable {

        private String orderCode;
        private String remark_desc;

        public String getOrderCode() {
            return orderCode;
        }

        public String getRemark_desc() {
            return remark_desc;
        }

        /**
         * Returns the stored itemList, whose element type is FoodListBeanX nested in
         * AddReadyOrder.DataBean, not the ItemListBeanX defined in this file.
         */
        public List<AddReadyOrder.DataBean.FoodListBeanX> getItemList() {
            return itemList;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setRemark_desc(String remark_desc) {
            this.remark_desc = remark_desc;
        }

        public void setItemList(List<AddReadyOrder.DataBean.FoodListBeanX> itemList) {
            this.itemList = itemList;
        }

        /**
         * Declared after its accessors; it holds AddReadyOrder.DataBean.FoodListBeanX entries and
         * is null until setItemList is called.
         */
        private List<AddReadyOrder.DataBean.FoodListBeanX> itemList;

        private int id;
        private int restaurantId;
        /**
         * vhId is an int here, whereas OrderInfo stores it as a string and converts it when read.
         */
        private int vhId;
        private int orderType;
        private int orderPayType;
        private int status;
        /**
         * ishistory and isdiscuss are plain ints here, read back without the string parsing that
         * OrderInfo applies.
         */
        private int ishistory;
        private int isdiscuss;
        private int brandId;
        private String orderNo;
        private String restaurantName;
        private String shopPhone;
        private String restaurantImg;
        private double totalAmount;
        private String createTime;
        private String updateTime;
        /**
         * Starts at -100 instead of the int default 0, so getPayType returning -100 means
         * setPayType was never called, as long as no caller passes -100 itself.
         */
        private int payType = -100;

        /**
         * Holds FoodListBean entries and is null until setFoodList runs, which, unlike
         * OrderInfo.setFoodList, stores a null argument as given.
         */
        private List<FoodListBean> foodList;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getId() {
            return id;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public int getVhId() {
            return vhId;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getOrderPayType() {
            return orderPayType;
        }

        public int getStatus() {
            return status;
        }

        public int getIshistory() {
            return ishistory;
        }

        public int getIsdiscuss() {
            return isdiscuss;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getRestaurantImg() {
            return restaurantImg;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<FoodListBean> getFoodList() {
            return foodList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setVhId(int vhId) {
            this.vhId = vhId;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOrderPayType(int orderPayType) {
            this.orderPayType = orderPayType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIshistory(int ishistory) {
            this.ishistory = ishistory;
        }

        public void setIsdiscuss(int isdiscuss) {
            this.isdiscuss = isdiscuss;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public void setRestaurantImg(String restaurantImg) {
            this.restaurantImg = restaurantImg;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setFoodList(List<FoodListBean> foodList) {
            this.foodList = foodList;
        }

        /**
         * A product line with price, lunchbox price, count and member name; its itemList uses
         * AddReadyOrder's ItemListBean type, not the ItemListBean nested just below. It does not
         * implement Serializable.
         */
        public static class ItemListBeanX {
            /**
             * createTime is a long here, while DataBean keeps its createTime as a string.
             */
            private long createTime;
            private int id;
            private List<AddReadyOrder.DataBean.FoodListBeanX.ItemListBeanX.ItemListBean> itemList;
            /**
             * Stored beside price; nothing here adds the two or multiplies either one by number.
             */
            private double lunchboxPrice;
            private String memberName;
            private int number;
            private double price;
            private String productId;
            private String productName;

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public List<AddReadyOrder.DataBean.FoodListBeanX.ItemListBeanX.ItemListBean> getItemList() {
                return itemList;
            }

            public double getLunchboxPrice() {
                return lunchboxPrice;
            }

            public String getMemberName() {
                return memberName;
            }

            public int getNumber() {
                return number;
            }

            public double getPrice() {
                return price;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setItemList(List<AddReadyOrder.DataBean.FoodListBeanX.ItemListBeanX.ItemListBean> itemList) {
                this.itemList = itemList;
            }

            public void setLunchboxPrice(double lunchboxPrice) {
                this.lunchboxPrice = lunchboxPrice;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * A leaf product line with the same scalar fields as ItemListBeanX but no list of its
             * own, so the nesting stops here.
             */
            public static class ItemListBean {
                private long createTime;
                private int id;
                private double lunchboxPrice;
                private String memberName;
                private int number;
                private double price;
                private String productId;
                private String productName;

                public long getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                public double getLunchboxPrice() {
                    return lunchboxPrice;
                }

                public String getMemberName() {
                    return memberName;
                }

                public int getNumber() {
                    return number;
                }

                public double getPrice() {
                    return price;
                }

                public String getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLunchboxPrice(double lunchboxPrice) {
                    this.lunchboxPrice = lunchboxPrice;
                }

                public void setMemberName(String memberName) {
                    this.memberName = memberName;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }
            }
        }

        /**
         * Serializable, unlike ItemListBeanX, so it can sit in DataBean.foodList when an order is
         * serialized; it keeps price, product id and name, count and member name.
         */
        public static class FoodListBean implements Serializable{
            /**
             * Price and number are stored apart, and nothing here multiplies them into a line
             * total.
             */
            private double price;
            private String productId;
            private String productName;
            private int number;
            private String memberName;

            public double getPrice() {
                return price;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getNumber() {
                return number;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }
        }
    }
}
