/*
 * Holds a delivery fee response: a success flag, an error message, a server timestamp and one
 * DataBean with fee figures, a distribution type string and related fields. Unlike the other
 * response beans in this package, it reports the outcome through a boolean success and errMsg
 * rather than a code string and errorMsg. Both classes override toString to print every field, and
 * the outer toString includes the DataBean's own toString output.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

/**
 * 外卖配送费
 */
public class TakeawayDeliveryFee {

    /**
     * These two constants name known distributionType values, but nothing in this class checks
     * that the field holds one of them. Callers comparing with equals should also handle null or
     * any other string.
     */
    public static final String DISTRIBUTION_TYPE_LALAMOVE = "lalamove";
    public static final String DISTRIBUTION_TYPE_ZEEK = "zeek";

    private DataBean data;
    private String errMsg;
    /**
     * A long with no unit stated here; it reads as 0 when never set.
     */
    private long sysTime;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public long getSysTime() {
        return sysTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    @Override
    public String toString() {
        // String concatenation prints a null errMsg or data as the text null instead of throwing,
        // and a non-null data is printed through DataBean.toString.
        return "TakeawayDeliveryFee{" +
                "success=" + success +
                ", sysTime=" + sysTime +
                ", errMsg='" + errMsg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Fees and costs are doubles, so sums or comparisons of money can carry binary rounding
         * error. A value that was never set reads as 0.0.
         */
        private double distributionFeeMin;
        private double distributionFeeMax;
        /**
         * distributionFeeMin, distributionFeeMax and distributionFee are independent values, and
         * nothing here keeps the fee between the minimum and the maximum.
         */
        private double distributionFee;
        private double deliveryCost;
        private String distributionType;
        private int type;
        private String desc;
        private int restaurantId;
        private double lackPrice;

        public double getDeliveryCost() {
            return deliveryCost;
        }

        public String getDesc() {
            return desc;
        }

        public double getDistributionFee() {
            return distributionFee;
        }

        public double getDistributionFeeMax() {
            return distributionFeeMax;
        }

        public double getDistributionFeeMin() {
            return distributionFeeMin;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public double getLackPrice() {
            return lackPrice;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public int getType() {
            return type;
        }

        public void setDeliveryCost(double deliveryCost) {
            this.deliveryCost = deliveryCost;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDistributionFee(double distributionFee) {
            this.distributionFee = distributionFee;
        }

        public void setDistributionFeeMax(double distributionFeeMax) {
            this.distributionFeeMax = distributionFeeMax;
        }

        public void setDistributionFeeMin(double distributionFeeMin) {
            this.distributionFeeMin = distributionFeeMin;
        }

        public void setDistributionType(String distributionType) {
            this.distributionType = distributionType;
        }

        public void setLackPrice(double lackPrice) {
            this.lackPrice = lackPrice;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "distributionFeeMin=" + distributionFeeMin +
                    ", distributionFeeMax=" + distributionFeeMax +
                    ", distributionFee=" + distributionFee +
                    ", deliveryCost=" + deliveryCost +
                    ", distributionType='" + distributionType + '\'' +
                    ", type=" + type +
                    ", desc='" + desc + '\'' +
                    ", restaurantId=" + restaurantId +
                    ", lackPrice=" + lackPrice +
                    '}';
        }
    }
}
