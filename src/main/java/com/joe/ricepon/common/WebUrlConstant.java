/*
 * Server path constants shared through an interface, so every field is implicitly public, static
 * and final, and any class reads them as WebUrlConstant.appNotice and so on.
 */
package com.joe.ricepon.common;

public interface WebUrlConstant {
    /**
     * Every value except ossUrl is a relative path with no leading or trailing slash.
     */
    public static final String appNotice = "shop/appNotice";
    public static final String appIntegralList = "shop/appIntegralList";
    public static final String couponGroupList = "shop/conponGroupList";
    public static final String appCouponList = "shop/appCouponList";
    public static final String appCouponDetail = "shop/appCouponDetail";
    public static final String appMyCollection = "embed/me/collection";
    public static final String appOrderList = "shop/appOrderList";
    public static final String cancellation = "shop/logout";
    public static final String brandDetail = "shop/brandDetail";
    public static final String appOrderDetail = "shop/appOrderDetail";
    public static final String feedback = "shop/feedback";
    public static final String lineUp = "shop/lineUp";
    public static final String feedbackMessage = "shop/feedbackMessage";
    public static final String lineUpMessage = "shop/lineUpMessage";
    public static final String reservation = "shop/reservation";
    public static final String newMessage = "shop/newMessage";
    public static final String newMessageDetail = "shop/newMessageDetail";
    public static final String takeawayArea = "shop/takeawayDetail";
    public static final String fixCodeOrderList = "shop/apps/fixedOrderList";
    /**
     * ossUrl is the only full address here and ends in a slash, so a relative name can be appended
     * straight after it.
     */
    public static final String ossUrl = "https://assets.example/";
    public static final String onSaleArea = "embed/vouchers/index";
    public static final String saleOrderDetail = "embed/vouchers/orderDetail";
}
