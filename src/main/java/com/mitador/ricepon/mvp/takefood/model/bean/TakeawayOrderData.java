/*
 * Holds the parsed reply that prepares a takeaway or pick-up order. It splits into top-level flags
 * and timings plus two nested beans: Data1Bean, with the coupon count and the list of time
 * windows, and RestaurantDiscountBean, with one discount rule. It only stores values, and every
 * rule about what they mean lives with the code that reads them. Primitive fields left unset stay
 * 0, while objects and lists stay null, so readers must null-check data, data1, lable, timeList
 * and restaurantDiscount before use.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

import com.joe.ricepon.entity.ReceiptAddressInfo;
import java.util.List;

/** What a takeaway or pick-up order needs before it is placed: the member's addresses (data), coupon count and delivery times (data1), remark labels, payment options, timings and the restaurant's automatic discount. */
public class TakeawayOrderData {
    /**
     * code is an int here, while CancelOrderBean keeps code as a String, so the success test
     * differs: compare with 1 here and with "1" there.
     */
    private int code;
    private String errorMsg;
    /**
     * Address entries are ReceiptAddressInfo objects from com.joe.ricepon.entity rather than a
     * nested bean, so their shape is set by that class.
     */
    private List<ReceiptAddressInfo> data;
    private Data1Bean data1;
    /**
     * The name lable is kept as it stands; if fields are filled by key name, correcting the
     * spelling here alone would leave the list null.
     */
    private List<String> lable;
    /**
     * An int rather than a boolean, so test it against its numeric value; an unset value reads 0.
     */
    private int isCashOnDelivery;
    private int linePayCount;
    /**
     * These three timing ints carry no unit in this class; an unset one reads 0, the same as a
     * real zero.
     */
    private int completionTime;
    private int fixedTime;
    private int mealPreparationTime;
    private RestaurantDiscountBean restaurantDiscount;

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

    public List<ReceiptAddressInfo> getData() {
        return data;
    }

    public void setData(List<ReceiptAddressInfo> data) {
        this.data = data;
    }

    public Data1Bean getData1() {
        return data1;
    }

    public void setData1(Data1Bean data1) {
        this.data1 = data1;
    }

    public List<String> getLable() {
        return lable;
    }

    public void setLable(List<String> lable) {
        this.lable = lable;
    }

    public int getIsCashOnDelivery() {
        return isCashOnDelivery;
    }

    public void setIsCashOnDelivery(int isCashOnDelivery) {
        this.isCashOnDelivery = isCashOnDelivery;
    }

    public int getLinePayCount() {
        return linePayCount;
    }

    public void setLinePayCount(int linePayCount) {
        this.linePayCount = linePayCount;
    }

    public int getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(int completionTime) {
        this.completionTime = completionTime;
    }

    public int getFixedTime() {
        return fixedTime;
    }

    public void setFixedTime(int fixedTime) {
        this.fixedTime = fixedTime;
    }

    public int getMealPreparationTime() {
        return mealPreparationTime;
    }

    public void setMealPreparationTime(int mealPreparationTime) {
        this.mealPreparationTime = mealPreparationTime;
    }

    public RestaurantDiscountBean getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public void setRestaurantDiscount(RestaurantDiscountBean restaurantDiscount) {
        this.restaurantDiscount = restaurantDiscount;
    }

    public static class Data1Bean {
        private int couponCount;
        /**
         * One entry per time window; a null or empty list leaves no window to choose from.
         */
        private List<TimeListBean> timeList;

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        public static class TimeListBean {
            /**
             * Kept as text; nothing here parses or orders startTime and endTime, so a window whose
             * end precedes its start is stored as given.
             */
            private String startTime;
            private String endTime;
            private int timeInterval;
            private int earlyDays;
            /**
             * deliveryCharge and deliveryCharge2 are independent values; neither is derived from
             * the other here.
             */
            private float deliveryCharge;
            private float deliveryCharge2;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getTimeInterval() {
                return timeInterval;
            }

            public void setTimeInterval(int timeInterval) {
                this.timeInterval = timeInterval;
            }

            public int getEarlyDays() {
                return earlyDays;
            }

            public void setEarlyDays(int earlyDays) {
                this.earlyDays = earlyDays;
            }

            public float getDeliveryCharge() {
                return deliveryCharge;
            }

            public void setDeliveryCharge(float deliveryCharge) {
                this.deliveryCharge = deliveryCharge;
            }

            public float getDeliveryCharge2() {
                return deliveryCharge2;
            }

            public void setDeliveryCharge2(float deliveryCharge2) {
                this.deliveryCharge2 = deliveryCharge2;
            }
        }
    }

    /**
     * Describes one discount rule; type, placeOrderType, amountTypeMin and isDeliveryFee are codes
     * whose meaning is fixed by the code that reads them, not here.
     */
    public static class RestaurantDiscountBean {
        private int id;
        private int type;
        private String remark;
        private String placeOrderType;
        /**
         * amount, discountValue and restrictionAmount are doubles that default to 0.0, so a rule
         * with an unset restrictionAmount looks the same as one with a zero limit.
         */
        private double amount;
        private double discountValue;
        private double restrictionAmount;
        private int amountTypeMin;
        private int isDeliveryFee;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPlaceOrderType() {
            return placeOrderType;
        }

        public void setPlaceOrderType(String placeOrderType) {
            this.placeOrderType = placeOrderType;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(double discountValue) {
            this.discountValue = discountValue;
        }

        public double getRestrictionAmount() {
            return restrictionAmount;
        }

        public void setRestrictionAmount(double restrictionAmount) {
            this.restrictionAmount = restrictionAmount;
        }

        public int getAmountTypeMin() {
            return amountTypeMin;
        }

        public void setAmountTypeMin(int amountTypeMin) {
            this.amountTypeMin = amountTypeMin;
        }

        public int getIsDeliveryFee() {
            return isDeliveryFee;
        }

        public void setIsDeliveryFee(int isDeliveryFee) {
            this.isDeliveryFee = isDeliveryFee;
        }
    }
}
