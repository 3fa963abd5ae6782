/*
 * Response of a booking request: a status code, an error message and a nested data object holding
 * the reservation id and link. Gson fills the fields directly by name.
 */
package com.mitador.ricepon.mvp.home.model.bean;

public class BookDoBooking {

    /**
     * Kept as a String, so checks against status values must compare strings.
     */
    private String code;
    private String errorMsg;


    /**
     * Null when the JSON has no data key, so callers must check it before calling
     * getReservationId.
     */
    private DataBean data;


    public static class DataBean{
        private String reservationId;
        private String reservationLink;

        public String getReservationId() {
            return reservationId;
        }



        public String getReservationLink() {
            return reservationLink;
        }

        public void setReservationId(String value) {
            this.reservationId = value;
        }

        public void setReservationLink(String value) {
            this.reservationLink = value;
        }
    }


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(String  value) {
        this.code = value;
    }

    public void setData(DataBean value) {
        this.data = value;
    }

    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }
}
