/*
 * Holds one order's detail as a tree of plain values. The outer object carries a result code and
 * error text, restaurant fields, two line-item lists, one OrderBean and one SendBean. Every method
 * here only reads or writes a single field, so nothing validates, converts or totals anything, and
 * fields never set stay null or zero. Lists and nested beans are stored and returned by reference,
 * so a caller that edits a returned list or nested bean changes this object too.
 */
package com.joe.ricepon.entity;

import java.util.List;

public class OrderDetailsBean {

    /**
     * The result code is a String here, while PageRootBean keeps its code as an int, so
     * comparisons must match the type used by each bean.
     */
    private String code;
    private String errorMsg;
    /**
     * Food lines and itemList lines have the same fields but are separate nested types, so one
     * list can't be assigned to the other without copying each entry across.
     */
    private List<FoodsBean> foods;
    /**
     * isdiscuss and ishistory are ints, not booleans, and no meaning for their values is fixed in
     * this class, so callers decide what counts as set.
     */
    private int isdiscuss;
    private int ishistory;
    private List<ItemListBean> itemList;
    private OrderBean order;
    private int restaurantId;
    private String restaurantImg;
    private String restaurantName;
    private String restaurantPhone;
    /**
     * The send details and the order both carry deliveryCharge and totalLunchbox; the two copies
     * are set separately and nothing keeps them equal.
     */
    private SendBean send;
    private int vhId;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the stored list itself, or null if setFoods was never called; unlike
     * ProductInfo.getImgList, no empty list is made here.
     */
    public List<FoodsBean> getFoods() {
        return foods;
    }

    public int getIsdiscuss() {
        return isdiscuss;
    }

    public int getIshistory() {
        return ishistory;
    }

    /**
     * Also returns null when unset, so loops over it need a null check first.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public OrderBean getOrder() {
        return order;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantImg() {
        return restaurantImg;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantPhone() {
        return restaurantPhone;
    }

    public SendBean getSend() {
        return send;
    }

    public int getVhId() {
        return vhId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list show through getFoods.
     */
    public void setFoods(List<FoodsBean> foods) {
        this.foods = foods;
    }

    public void setIsdiscuss(int isdiscuss) {
        this.isdiscuss = isdiscuss;
    }

    public void setIshistory(int ishistory) {
        this.ishistory = ishistory;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantImg(String restaurantImg) {
        this.restaurantImg = restaurantImg;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setRestaurantPhone(String restaurantPhone) {
        this.restaurantPhone = restaurantPhone;
    }

    public void setSend(SendBean send) {
        this.send = send;
    }

    public void setVhId(int vhId) {
        this.vhId = vhId;
    }

    /**
     * Static nested, so it can be created without an outer OrderDetailsBean and attached
     * afterwards with setSend.
     */
    public static class SendBean {

        private String address;
        /**
         * deliveryCharge is an int while discountAmount is a String, so any sum of the two needs a
         * parse first; nothing here does that.
         */
        private int deliveryCharge;
        private String discountAmount;
        private String phone;
        private String remark;
        private String remarkDesc;
        private int totalLunchbox;

        public String getAddress() {
            return address;
        }

        public int getDeliveryCharge() {
            return deliveryCharge;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemarkDesc() {
            return remarkDesc;
        }

        public int getTotalLunchbox() {
            return totalLunchbox;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDeliveryCharge(int deliveryCharge) {
            this.deliveryCharge = deliveryCharge;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemarkDesc(String remarkDesc) {
            this.remarkDesc = remarkDesc;
        }

        public void setTotalLunchbox(int totalLunchbox) {
            this.totalLunchbox = totalLunchbox;
        }
    }

    /**
     * Static nested order header; its amounts are ints and its times are Strings, kept exactly as
     * set with no parsing.
     */
    public static class OrderBean {

        private String createTime;
        private int deliveryCharge;
        private String orderNo;
        /**
         * orderPayType and payType are two distinct int fields, and setting one leaves the other
         * unchanged.
         */
        private int orderPayType;
        private int orderType;
        /**
         * payAmount and totalAmount are stored independently; no code here derives one from the
         * other or from deliveryCharge.
         */
        private int payAmount;
        private int payType;
        /**
         * status is a bare int with no bounds check, so any value, including a negative one, is
         * accepted.
         */
        private int status;
        private int totalAmount;
        private int totalLunchbox;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public int getDeliveryCharge() {
            return deliveryCharge;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderPayType() {
            return orderPayType;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPayType() {
            return payType;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getTotalLunchbox() {
            return totalLunchbox;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeliveryCharge(int deliveryCharge) {
            this.deliveryCharge = deliveryCharge;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderPayType(int orderPayType) {
            this.orderPayType = orderPayType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalLunchbox(int totalLunchbox) {
            this.totalLunchbox = totalLunchbox;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Static nested line item that pairs a product with its number and price, with lunchboxPrice
     * kept beside price as a separate int.
     */
    public static class ItemListBean {

        private String createTime;
        private int id;
        private int lunchboxPrice;
        private String memberName;
        /**
         * number and price are kept apart, so a line total is left to the caller: number 3 and
         * price 12 give 36 by int multiplication, which wraps for very large values.
         */
        private int number;
        private int price;
        /**
         * productId is a String even though id is an int, so the two ids can't be compared
         * directly.
         */
        private String productId;
        private String productName;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getLunchboxPrice() {
            return lunchboxPrice;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getNumber() {
            return number;
        }

        public int getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLunchboxPrice(int lunchboxPrice) {
            this.lunchboxPrice = lunchboxPrice;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * Same eight fields and accessors as ItemListBean but a distinct type, so a change made to one
     * class is not picked up by the other.
     */
    public static class FoodsBean {

        private String createTime;
        private int id;
        private int lunchboxPrice;
        private String memberName;
        private int number;
        private int price;
        private String productId;
        private String productName;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getLunchboxPrice() {
            return lunchboxPrice;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getNumber() {
            return number;
        }

        public int getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLunchboxPrice(int lunchboxPrice) {
            this.lunchboxPrice = lunchboxPrice;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(int price) {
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
