/*
 * Holds a scan-result response: a string status code, an error message, an untyped page value, and
 * a data part with restaurant settings and a list of summary entries. All classes are plain
 * holders whose setters and getters store and return values directly. Of these classes, only
 * SummaryListBean can be marshalled, either through Android's Parcel via CREATOR and writeToParcel
 * or through Java serialization. The response, DataBean and RestaurantBean implement neither
 * interface.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class ReadyOrderScan {

    private String code;
    private DataBean data;
    private String errorMsg;
    /**
     * Typed as Object, so whatever was stored comes back unconverted and callers must check its
     * type.
     */
    private Object page;

    public String getCode() {
        return code;
    }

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public static class DataBean {

        private RestaurantBean restaurant;
        /**
         * Declared as the concrete ArrayList type. It is null until setSummaryList is called, and
         * the getter returns the stored list itself.
         */
        private ArrayList<SummaryListBean> summaryList;

        public RestaurantBean getRestaurant() {
            return restaurant;
        }

        public ArrayList<SummaryListBean> getSummaryList() {
            return summaryList;
        }

        public void setRestaurant(RestaurantBean restaurant) {
            this.restaurant = restaurant;
        }

        public void setSummaryList(ArrayList<SummaryListBean> summaryList) {
            this.summaryList = summaryList;
        }

        public static class RestaurantBean {

            private int brandId;
            private int deliveryCharge;
            private int id;
            private int lastOrderTime;
            private String payTypes;
            private int remindTableTime;
            private String restaurantImg;
            private String restaurantName;
            private String shopId;
            private int showTableTime;
            /**
             * Set to 0.0, the same value Java gives an unset double, so a bean whose charge is
             * never set reports 0.0. Unlike deliveryCharge, which is an int, it can hold
             * fractional amounts.
             */
            private double serviceCharge = 0.0;

            public int getBrandId() {
                return brandId;
            }

            public int getDeliveryCharge() {
                return deliveryCharge;
            }

            public int getId() {
                return id;
            }

            public int getLastOrderTime() {
                return lastOrderTime;
            }

            public String getPayTypes() {
                return payTypes;
            }

            public int getRemindTableTime() {
                return remindTableTime;
            }

            public String getRestaurantImg() {
                return restaurantImg;
            }

            public String getRestaurantName() {
                return restaurantName;
            }

            public double getServiceCharge() {
                return serviceCharge;
            }

            public String getShopId() {
                return shopId;
            }

            public int getShowTableTime() {
                return showTableTime;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public void setDeliveryCharge(int deliveryCharge) {
                this.deliveryCharge = deliveryCharge;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLastOrderTime(int lastOrderTime) {
                this.lastOrderTime = lastOrderTime;
            }

            public void setPayTypes(String payTypes) {
                this.payTypes = payTypes;
            }

            public void setRemindTableTime(int remindTableTime) {
                this.remindTableTime = remindTableTime;
            }

            public void setRestaurantImg(String restaurantImg) {
                this.restaurantImg = restaurantImg;
            }

            public void setRestaurantName(String restaurantName) {
                this.restaurantName = restaurantName;
            }

            public void setServiceCharge(double serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShowTableTime(int showTableTime) {
                this.showTableTime = showTableTime;
            }
        }

        /**
         * No serialVersionUID is declared, so Java computes one from the class structure, and any
         * change to its members changes the UID that streams must match. The only constructor
         * takes a Parcel, so no empty entry can be built without one.
         */
        public static class SummaryListBean implements Serializable, Parcelable {
            private String name;
            private int id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Reads name and then id, the order writeToParcel writes them. Parcel values come back
             * by position only, so a change to the order in one method must be made in the other
             * too.
             */
            public SummaryListBean(Parcel in) {
                name = in.readString();
                id = in.readInt();
            }

            /**
             * Android rebuilds Parcelables through a static field that must be named CREATOR.
             * newArray returns an array of nulls of the requested size for the framework to fill.
             */
            public static final Creator<SummaryListBean> CREATOR = new Creator<SummaryListBean>() {
                @Override
                public SummaryListBean createFromParcel(Parcel in) {
                    return new SummaryListBean(in);
                }

                @Override
                public SummaryListBean[] newArray(int size) {
                    return new SummaryListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors, which fits because only a string
                // and an int are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(name);
                parcel.writeInt(id);
            }
        }
    }
}
