/*
 * Holds a list of seat bookings together with a success flag and a long system time. Each DataBean
 * is one booking: its id, customer name, group size, state, address, day, time and week strings,
 * an int reservation time, a name and a link. A caller reads isSuccess and then walks getData,
 * which is null if setData never ran. The setters store the list reference they are given, so
 * later changes to that list show through this object.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.util.List;

public class MyBookSeat {

    private boolean success;
    private List<DataBean> data;
    /**
     * Kept as a long, unlike the string day, time and week fields of each booking, and nothing
     * here converts between them.
     */
    private long sysTime;

    public List<DataBean> getData() {
        return data;
    }

    public long getSysTime() {
        return sysTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataBean {

        private String reservationId;
        private String customerName;
        /**
         * A count of people as an int; it is zero until set and no range is enforced.
         */
        private int groupSize;
        private String state;
        private String addressDetail;
        private String day;
        private String time;
        private String week;
        /**
         * An int, while day, time and week are separate strings; nothing here keeps these values
         * consistent with one another.
         */
        private int reservationTime;
        private String name;
        private String reservationLink;

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDay() {
            return day;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public String getName() {
            return name;
        }

        public String getReservationId() {
            return reservationId;
        }

        public String getReservationLink() {
            return reservationLink;
        }

        public int getReservationTime() {
            return reservationTime;
        }

        public String getState() {
            return state;
        }

        public String getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReservationId(String reservationId) {
            this.reservationId = reservationId;
        }

        public void setReservationLink(String reservationLink) {
            this.reservationLink = reservationLink;
        }

        public void setReservationTime(int reservationTime) {
            this.reservationTime = reservationTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
