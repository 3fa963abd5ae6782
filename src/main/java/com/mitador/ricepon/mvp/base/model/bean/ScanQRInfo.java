/*
 * Carries the response of BaseService.getScanById: order and restaurant identifiers, share text,
 * code and URL, a QR code string, status flags and a service charge, plus the same code and
 * errorMsg pair as the other response beans. It is a plain holder; every field is read and written
 * through matching getters and setters with no checks, and the flag-like ints are stored as given.
 */
package com.mitador.ricepon.mvp.base.model.bean;

/**
 * 扫码,分享描述
 */
public class ScanQRInfo {

    /**
     * Same value as Java's default for a double, so an unset charge reads 0.0.
     */
    private double serviceCharge = 0.0;
    private int count;
    /**
     * sharecode and shareCodeContent differ in letter case as well as suffix; if responses are
     * mapped by field name, renaming either field stops it from being filled.
     */
    private String sharecode;
    private int orderId;
    /**
     * isFirst, isTimeOut and isOwner are ints rather than booleans, so callers compare them
     * against numbers.
     */
    private int isFirst;
    private String shareCodeContent;
    private String shareContext;
    private int restaurantId;
    private int summaryId;
    private int registerShare;
    private int memberId;
    private int isTimeOut;
    private int person;
    private String shareUrl;
    private int status;
    private int isOwner;
    private String qrcode;
    /**
     * code and errorMsg stay null until set.
     */
    private String code;
    private String errorMsg;

    public double getServiceCharge() {
        return serviceCharge;
    }

    public int getCount() {
        return count;
    }

    public String getSharecode() {
        return sharecode;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public String getShareCodeContent() {
        return shareCodeContent;
    }

    public String getShareContext() {
        return shareContext;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getSummaryId() {
        return summaryId;
    }

    public int getRegisterShare() {
        return registerShare;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getIsTimeOut() {
        return isTimeOut;
    }

    public int getPerson() {
        return person;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setShareCodeContent(String shareCodeContent) {
        this.shareCodeContent = shareCodeContent;
    }

    public void setShareContext(String shareContext) {
        this.shareContext = shareContext;
    }


    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setSummaryId(int summaryId) {
        this.summaryId = summaryId;
    }

    public void setRegisterShare(int registerShare) {
        this.registerShare = registerShare;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * Stores the QR code string as given; no format check happens here.
     */
    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
