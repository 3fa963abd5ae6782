/*
 * Plain data holders for an order record wrapped in an envelope that carries a text code, an error
 * message, an untyped page value and a DataBean payload. DataBean groups three independent parts:
 * an OrderCodeBean record, an OrderInfoBean record with its own list of FoodListBean, and a
 * separate list of FoodListBeanX entries whose items nest two levels deeper through ItemListBeanX
 * and ItemListBean. Apart from DataBean.setFoodList2, every method only reads or writes one field,
 * so no call order is required and nothing is validated or derived. Objects and lists pass between
 * getters, setters and callers by reference, except where setFoodList2 copies.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope. Unlike every nested type here, it does not implement Serializable, so passing an
 * AddReadyOrder to ObjectOutputStream.writeObject throws NotSerializableException; a DataBean can
 * be serialized on its own.
 */
public class AddReadyOrder {

    /**
     * Held as text rather than a number, so comparisons against it need String.equals, since ==
     * compares references and can fail for equal text. It stays null until setCode runs.
     */
    private String code;
    /**
     * Stays null until setData runs, so getData can return null and callers must check it before
     * reaching orderInfo or either food list.
     */
    private DataBean data;
    /**
     * Stored independently of code; nothing in this class sets or clears it when code changes, so
     * the two can disagree if only one is set.
     */
    private String errorMsg;
    /**
     * Typed as Object, so any value can be stored here; a caller reading it must test with
     * instanceof before casting, or a wrong cast throws ClassCastException.
     */
    private Object page;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the result are seen
     * by every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getPage() {
        return page;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces the reference as given; passing null makes getData return null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Payload of three parts that share no state: orderCode, orderInfo and foodList are set
     * separately, and no method keeps them consistent. Java serialization of a DataBean writes the
     * whole graph below it, including the List objects themselves; whenever setFoodList2 stores a
     * list it is an ArrayList, which is serializable, while setFoodList keeps whatever list type
     * the caller passed. None of these classes declares serialVersionUID, so the JVM computes one
     * from each class's shape; adding, removing or renaming a field changes it, and data
     * serialized before that change fails to load with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * Null until setOrderCode runs; its orderCode text is a separate value from
         * OrderInfoBean.orderCode.
         */
        private OrderCodeBean orderCode;
        /**
         * Null until setOrderInfo runs. It carries its own foodList of FoodListBean, which is a
         * different field with a different element type from the foodList declared next.
         */
        private OrderInfoBean orderInfo;
        /**
         * Entries are FoodListBeanX, whose productId is a String, while FoodListBean in orderInfo
         * keeps productId as an int; code that moves items between the two lists must convert that
         * field and cannot add one type to the other list.
         */
        private List<FoodListBeanX> foodList;

        /**
         * Returns the live list, not a copy, so adding or removing through the result changes this
         * bean; the result is null until a setter stores a non-null list.
         */
        public List<FoodListBeanX> getFoodList() {
            return foodList;
        }

        /**
         * Returns the stored record itself; null until setOrderCode runs.
         */
        public OrderCodeBean getOrderCode() {
            return orderCode;
        }

        /**
         * Returns the stored record itself, so edits through it change this DataBean; null until
         * setOrderInfo runs.
         */
        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        /**
         * Stores the caller's reference as given, including null or an empty list, so it can clear
         * the field, and later edits to the caller's list show here; setFoodList2 differs on all
         * three points.
         */
        public void setFoodList(List<FoodListBeanX> foodList) {
            this.foodList = foodList;
        }

        /**
         * Replaces the food list with a copy of the given list; a null or empty list leaves it unchanged.
         */
        public void setFoodList2(List<FoodListBeanX> foodList) {
            // The null test must come first: && short-circuits, so size() is never called on null.
            // Example: a list of 2 entries passes and replaces the field; null or an empty list
            // skips the block, so a field that was null stays null and a field holding 3 entries
            // keeps all 3.
            if (foodList != null && foodList.size() > 0) {
                // A fresh ArrayList replaces the field instead of the old one being cleared, so a
                // list returned earlier by getFoodList keeps its old contents and its holder does
                // not see the new entries.
                this.foodList=new ArrayList<>();
                // Shallow copy: the list is new but its FoodListBeanX elements are the caller's
                // objects, so changing an entry's price or number through either list changes it
                // for both, while adding or removing entries in the caller's list afterwards does
                // not reach this one.
                this.foodList.addAll(foodList);
            }
        }

        public void setOrderCode(OrderCodeBean orderCode) {
            this.orderCode = orderCode;
        }

        /**
         * Stores the reference as given; no copy is made, and null is accepted.
         */
        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Flat record of identifiers and text. No method links its orderId, memberId or
         * restaurantId to the matching fields in OrderInfoBean, and its int fields read 0 until
         * their setters run.
         */
        public static class OrderCodeBean implements Serializable {

            /**
             * An int that defaults to 0 before setAuth runs, so a 0 cannot be told apart from a
             * value never set; this class gives its values no meaning.
             */
            private int auth;
            /**
             * id and orderId are separate fields; setting one leaves the other unchanged.
             */
            private int id;
            private int memberId;
            /**
             * Text kept separately from OrderInfoBean.orderCode; no setter keeps the two equal.
             */
            private String orderCode;
            private int orderId;
            private int restaurantId;
            /**
             * Held verbatim as text; nothing here parses, checks or expires it.
             */
            private String session;
            /**
             * Free text stored as given, with no length or null check.
             */
            private String summary;

            public int getAuth() {
                return auth;
            }

            public int getId() {
                return id;
            }

            public int getMemberId() {
                return memberId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getRestaurantId() {
                return restaurantId;
            }

            public String getSession() {
                return session;
            }

            public String getSummary() {
                return summary;
            }

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setRestaurantId(int restaurantId) {
                this.restaurantId = restaurantId;
            }

            public void setSession(String session) {
                this.session = session;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }

        /**
         * Implements Serializable, but Java serialization also writes every element of foodList,
         * coupons and ids, so each element held there must be serializable as well.
         */
        public static class OrderInfoBean implements Serializable {

            /**
             * Every String and List field in this record starts as null and every int and double
             * as 0; nothing here validates, derives or cross-checks them, so a field whose setter
             * never ran reads as null or 0.
             */
            private String address;
            /**
             * area, city and province are ints stored as given, with no range check or lookup
             * here.
             */
            private int area;
            private int brandId;
            private String brandName;
            private int city;
            private int countDate;
            private String createBy;
            /**
             * createTime is text while createTimes is a separate int; neither is converted from
             * the other, and the same pairing repeats for optTime with optTimes and updateTime
             * with updateTimes.
             */
            private String createTime;
            private int createTimes;
            /**
             * Money and point values in this record are double, binary floating point, so a
             * decimal fraction such as 0.1 is held approximately and sums of many values can carry
             * tiny rounding differences.
             */
            private double deliveryCharge;
            private int groupId;
            private int id;
            /**
             * imageUrl and imgUrl are two independent fields; setting one does not change the
             * other.
             */
            private String imageUrl;
            private String imgUrl;
            private int invisible;
            private int isdiscuss;
            private int ishistory;
            private int language;
            private int memberAddrId;
            /**
             * Also declared in OrderCodeBean and FoodListBean; each copy is a separate field that
             * no setter keeps equal to the others.
             */
            private int memberId;
            private String memberName;
            private String memberNo;
            /**
             * The field and its accessors keep this exact spelling, so callers must use
             * getMenberUpgradeDate and setMenberUpgradeDate as written; renaming the field also
             * changes the serialized shape of this class.
             */
            private String menberUpgradeDate;
            private String mphone;
            private String optTime;
            private int optTimes;
            private String orderCode;
            private int orderFrom;
            /**
             * orderNo and orderCode are distinct text fields with no link between them here.
             */
            private String orderNo;
            /**
             * orderPayType, payType, orderType and type are four separate ints; this class defines
             * no meaning for their values and derives none from another.
             */
            private int orderPayType;
            private int orderType;
            private double payAmount;
            private String payName;
            /**
             * payPoints, revertPoints and totalPoints are double rather than int, so fractional
             * point values are kept as given.
             */
            private double payPoints;
            private int payType;
            private String phone;
            private String productName;
            private String productNameL;
            private int province;
            private String receiver;
            private String remark;
            private String remarkDesc;
            /**
             * A separate copy from OrderCodeBean.restaurantId; nothing here checks that the two
             * match.
             */
            private int restaurantId;
            private String restaurantImg;
            private String restaurantName;
            private String restaurantPhone;
            private double revertPoints;
            /**
             * sendDate and sendTime are plain text; nothing here parses them into a date or time
             * type.
             */
            private String sendDate;
            private String sendTime;
            private String sender;
            private String sendmobile;
            /**
             * serviceAmount is a double while serviceCharge below is an int, so the two differ in
             * precision; nothing here computes one from the other.
             */
            private double serviceAmount;
            private int serviceCharge;
            /**
             * An int stored as given, 0 by default; no values are defined for it here.
             */
            private int sex;
            private String shopId;
            private String shopName;
            private String sid;
            /**
             * Stored as given; no setter limits it to a fixed set of values.
             */
            private int status;
            /**
             * tableId and tableName are set independently; nothing keeps the name matching the id.
             */
            private int tableId;
            private String tableName;
            /**
             * Stored as given, not computed: no method sums deliveryCharge, serviceAmount,
             * totalLunchbox or the food list prices into it, so it changes only through
             * setTotalAmount.
             */
            private double totalAmount;
            /**
             * Stored as given; not summed from the lunchboxPrice of the entries in foodList.
             */
            private double totalLunchbox;
            private double totalPoints;
            private int type;
            private String updateBy;
            private String updateTime;
            private int updateTimes;
            private int vhId;
            /**
             * Declared List<?>, so elements may be of any type; callers read them as Object, and
             * through this reference the compiler allows adding only null.
             */
            private List<?> coupons;
            /**
             * Element type FoodListBean, which differs from the FoodListBeanX entries in
             * DataBean.foodList; the two lists are separate objects.
             */
            private List<FoodListBean> foodList;
            /**
             * Same wildcard typing as coupons: elements read back as Object and must be cast by
             * the caller.
             */
            private List<?> ids;

            public String getAddress() {
                return address;
            }

            public int getArea() {
                return area;
            }

            public int getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getCity() {
                return city;
            }

            public int getCountDate() {
                return countDate;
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

            public double getDeliveryCharge() {
                return deliveryCharge;
            }

            public int getGroupId() {
                return groupId;
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getInvisible() {
                return invisible;
            }

            public int getIsdiscuss() {
                return isdiscuss;
            }

            public int getIshistory() {
                return ishistory;
            }

            public int getLanguage() {
                return language;
            }

            public int getMemberAddrId() {
                return memberAddrId;
            }

            public int getMemberId() {
                return memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberNo() {
                return memberNo;
            }

            public String getMenberUpgradeDate() {
                return menberUpgradeDate;
            }

            public String getMphone() {
                return mphone;
            }

            public String getOptTime() {
                return optTime;
            }

            public int getOptTimes() {
                return optTimes;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getOrderFrom() {
                return orderFrom;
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

            public double getPayAmount() {
                return payAmount;
            }

            public String getPayName() {
                return payName;
            }

            public double getPayPoints() {
                return payPoints;
            }

            public int getPayType() {
                return payType;
            }

            public String getPhone() {
                return phone;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNameL() {
                return productNameL;
            }

            public int getProvince() {
                return province;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getRemark() {
                return remark;
            }

            public String getRemarkDesc() {
                return remarkDesc;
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

            public double getRevertPoints() {
                return revertPoints;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getSender() {
                return sender;
            }

            public String getSendmobile() {
                return sendmobile;
            }

            public double getServiceAmount() {
                return serviceAmount;
            }

            public int getServiceCharge() {
                return serviceCharge;
            }

            public int getSex() {
                return sex;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getSid() {
                return sid;
            }

            public int getStatus() {
                return status;
            }

            public int getTableId() {
                return tableId;
            }

            public String getTableName() {
                return tableName;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTotalLunchbox() {
                return totalLunchbox;
            }

            public double getTotalPoints() {
                return totalPoints;
            }

            public int getType() {
                return type;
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

            public int getVhId() {
                return vhId;
            }

            /**
             * Returns the stored list itself; null until setCoupons stores one.
             */
            public List<?> getCoupons() {
                return coupons;
            }

            /**
             * Returns the live list, so changes through it alter this record; null until
             * setFoodList runs.
             */
            public List<FoodListBean> getFoodList() {
                return foodList;
            }

            public List<?> getIds() {
                return ids;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setCountDate(int countDate) {
                this.countDate = countDate;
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

            public void setDeliveryCharge(double deliveryCharge) {
                this.deliveryCharge = deliveryCharge;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setInvisible(int invisible) {
                this.invisible = invisible;
            }

            public void setIsdiscuss(int isdiscuss) {
                this.isdiscuss = isdiscuss;
            }

            public void setIshistory(int ishistory) {
                this.ishistory = ishistory;
            }

            public void setLanguage(int language) {
                this.language = language;
            }

            public void setMemberAddrId(int memberAddrId) {
                this.memberAddrId = memberAddrId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setMemberNo(String memberNo) {
                this.memberNo = memberNo;
            }

            public void setMenberUpgradeDate(String menberUpgradeDate) {
                this.menberUpgradeDate = menberUpgradeDate;
            }

            public void setMphone(String mphone) {
                this.mphone = mphone;
            }

            public void setOptTime(String optTime) {
                this.optTime = optTime;
            }

            public void setOptTimes(int optTimes) {
                this.optTimes = optTimes;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderFrom(int orderFrom) {
                this.orderFrom = orderFrom;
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

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setPayPoints(double payPoints) {
                this.payPoints = payPoints;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductNameL(String productNameL) {
                this.productNameL = productNameL;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRemarkDesc(String remarkDesc) {
                this.remarkDesc = remarkDesc;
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

            public void setRevertPoints(double revertPoints) {
                this.revertPoints = revertPoints;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public void setSender(String sender) {
                this.sender = sender;
            }

            public void setSendmobile(String sendmobile) {
                this.sendmobile = sendmobile;
            }

            public void setServiceAmount(double serviceAmount) {
                this.serviceAmount = serviceAmount;
            }

            public void setServiceCharge(int serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTableId(int tableId) {
                this.tableId = tableId;
            }

            public void setTableName(String tableName) {
                this.tableName = tableName;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTotalLunchbox(double totalLunchbox) {
                this.totalLunchbox = totalLunchbox;
            }

            public void setTotalPoints(double totalPoints) {
                this.totalPoints = totalPoints;
            }

            public void setType(int type) {
                this.type = type;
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

            public void setVhId(int vhId) {
                this.vhId = vhId;
            }

            /**
             * Accepts a list of any element type and keeps the reference, not a copy, so the
             * caller's later edits show through getCoupons.
             */
            public void setCoupons(List<?> coupons) {
                this.coupons = coupons;
            }

            /**
             * Stores the reference as given, including null; unlike DataBean.setFoodList2, it does
             * no copying and no empty-list check.
             */
            public void setFoodList(List<FoodListBean> foodList) {
                this.foodList = foodList;
            }

            public void setIds(List<?> ids) {
                this.ids = ids;
            }

            /**
             * Element type of OrderInfoBean.foodList. Like the other nested types in this file, it
             * implements Serializable, so its parent can be serialized with it.
             */
            public static class FoodListBean implements Serializable {

                /**
                 * Stored as an int, 0 until set; nothing in this class reads or interprets it.
                 */
                private int ablediscount;
                /**
                 * Held as one String; no method here splits it into separate values.
                 */
                private String couponNoList;
                private int couponTypeId;
                private String createBy;
                private String createTime;
                private int createTimes;
                private int gsposId;
                private int id;
                private String imageUrl;
                private String imgUrl;
                private int isAccept;
                /**
                 * items is a single String and itemsPrice a separate double; neither is derived
                 * from the other or from itemDetail.
                 */
                private String items;
                private double itemsPrice;
                /**
                 * limitCount and limitType are plain ints; no method here applies them to number
                 * or to any other field.
                 */
                private int limitCount;
                private int limitType;
                private double lunchboxPrice;
                private int memberId;
                private String memberName;
                /**
                 * number, price and lunchboxPrice are stored separately; nothing here multiplies
                 * or sums them, so no line total is computed in this class.
                 */
                private int number;
                private String optTime;
                private int optTimes;
                private int orderId;
                private int orderType;
                /**
                 * An int stored as given; nothing here resolves it to another FoodListBean.
                 */
                private int parentId;
                private double points;
                private String posFid;
                private double price;
                /**
                 * An int here, whereas FoodListBeanX, ItemListBeanX and ItemListBean keep
                 * productId as a String; moving an id between them needs Integer.parseInt or
                 * String.valueOf, and parseInt throws NumberFormatException on non-numeric text.
                 */
                private int productId;
                private String productName;
                private String qmUseData;
                private String remark;
                private String sid;
                private int status;
                private int type;
                private String updateBy;
                private String updateTime;
                private int updateTimes;
                private String useCouponNo;
                /**
                 * List<?> like coupons and ids: elements come back as Object, and the getter and
                 * setter share the list by reference.
                 */
                private List<?> itemDetail;

                public int getAblediscount() {
                    return ablediscount;
                }

                public String getCouponNoList() {
                    return couponNoList;
                }

                public int getCouponTypeId() {
                    return couponTypeId;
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

                public int getGsposId() {
                    return gsposId;
                }

                public int getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public int getIsAccept() {
                    return isAccept;
                }

                public String getItems() {
                    return items;
                }

                public double getItemsPrice() {
                    return itemsPrice;
                }

                public int getLimitCount() {
                    return limitCount;
                }

                public int getLimitType() {
                    return limitType;
                }

                public double getLunchboxPrice() {
                    return lunchboxPrice;
                }

                public int getMemberId() {
                    return memberId;
                }

                public String getMemberName() {
                    return memberName;
                }

                public int getNumber() {
                    return number;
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

                public int getParentId() {
                    return parentId;
                }

                public double getPoints() {
                    return points;
                }

                public String getPosFid() {
                    return posFid;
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

                public String getQmUseData() {
                    return qmUseData;
                }

                public String getRemark() {
                    return remark;
                }

                public String getSid() {
                    return sid;
                }

                public int getStatus() {
                    return status;
                }

                public int getType() {
                    return type;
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

                public String getUseCouponNo() {
                    return useCouponNo;
                }

                /**
                 * Returns the stored list itself, not a copy; null until setItemDetail stores one.
                 */
                public List<?> getItemDetail() {
                    return itemDetail;
                }

                public void setAblediscount(int ablediscount) {
                    this.ablediscount = ablediscount;
                }

                public void setCouponNoList(String couponNoList) {
                    this.couponNoList = couponNoList;
                }

                public void setCouponTypeId(int couponTypeId) {
                    this.couponTypeId = couponTypeId;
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

                public void setGsposId(int gsposId) {
                    this.gsposId = gsposId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setIsAccept(int isAccept) {
                    this.isAccept = isAccept;
                }

                public void setItems(String items) {
                    this.items = items;
                }

                public void setItemsPrice(double itemsPrice) {
                    this.itemsPrice = itemsPrice;
                }

                public void setLimitCount(int limitCount) {
                    this.limitCount = limitCount;
                }

                public void setLimitType(int limitType) {
                    this.limitType = limitType;
                }

                public void setLunchboxPrice(double lunchboxPrice) {
                    this.lunchboxPrice = lunchboxPrice;
                }

                public void setMemberId(int memberId) {
                    this.memberId = memberId;
                }

                public void setMemberName(String memberName) {
                    this.memberName = memberName;
                }

                public void setNumber(int number) {
                    this.number = number;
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

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public void setPoints(double points) {
                    this.points = points;
                }

                public void setPosFid(String posFid) {
                    this.posFid = posFid;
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

                public void setQmUseData(String qmUseData) {
                    this.qmUseData = qmUseData;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setSid(String sid) {
                    this.sid = sid;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setType(int type) {
                    this.type = type;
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

                public void setUseCouponNo(String useCouponNo) {
                    this.useCouponNo = useCouponNo;
                }

                /**
                 * Keeps the caller's list reference, so later changes to it show here; Java
                 * serialization of this bean also writes this list and each of its elements.
                 */
                public void setItemDetail(List<?> itemDetail) {
                    this.itemDetail = itemDetail;
                }
            }
        }

        /**
         * Entry of DataBean.foodList. Its eight scalar fields repeat in ItemListBeanX and
         * ItemListBean, forming a tree three levels deep: each entry may hold ItemListBeanX items,
         * and each of those may hold ItemListBean items, which have no list and so end the
         * nesting.
         */
        public static class FoodListBeanX implements Serializable {

            private String createTime;
            private int id;
            private double lunchboxPrice;
            private String memberName;
            private int number;
            /**
             * Stored as given; nothing here adds the prices of the items in itemList into it.
             */
            private double price;
            /**
             * A String here, unlike the int productId in FoodListBean, so numeric comparisons need
             * parsing first.
             */
            private String productId;
            private String productName;
            /**
             * Null until setItemList runs; a caller walking the tree must check each level's list
             * for null before iterating it.
             */
            private List<ItemListBeanX> itemList;

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the live list; edits through it change this entry.
             */
            public List<ItemListBeanX> getItemList() {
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

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Stores the reference as given, with no copy and no null check, unlike
             * DataBean.setFoodList2.
             */
            public void setItemList(List<ItemListBeanX> itemList) {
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
             * Middle level of the tree: the same eight fields as FoodListBeanX, plus its own child
             * list of ItemListBean.
             */
            public static class ItemListBeanX implements Serializable {

                private String createTime;
                private int id;
                private double lunchboxPrice;
                private String memberName;
                private int number;
                private double price;
                private String productId;
                private String productName;
                /**
                 * Children are ItemListBean, the last level; null until setItemList runs.
                 */
                private List<ItemListBean> itemList;

                public String getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                /**
                 * Returns the stored list itself, shared with whoever set it.
                 */
                public List<ItemListBean> getItemList() {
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

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Keeps the caller's reference; a null argument clears the children.
                 */
                public void setItemList(List<ItemListBean> itemList) {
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
                 * Leaf level: the same eight fields with no itemList, so the nesting under
                 * DataBean.foodList stops here.
                 */
                public static class ItemListBean implements Serializable {

                    private String createTime;
                    private int id;
                    private double lunchboxPrice;
                    private String memberName;
                    private int number;
                    /**
                     * Each level keeps its own price as set; nothing adds a leaf's price or number
                     * into its parent's values.
                     */
                    private double price;
                    /**
                     * A String, matching the two upper levels of this tree but not the int
                     * productId in FoodListBean.
                     */
                    private String productId;
                    private String productName;

                    public String getCreateTime() {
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

                    public void setCreateTime(String createTime) {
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
        }
    }
}
