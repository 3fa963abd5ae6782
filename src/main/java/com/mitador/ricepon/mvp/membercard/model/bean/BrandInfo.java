/*
 * Holds a brand reply as plain fields with getters and setters: the outer object carries code,
 * errorMsg, the brand's name and image URL, a wallet count and a list of WalletBean cards. No
 * method computes or checks anything, so each getter returns exactly what was last stored, or
 * null, 0 or 0.0 if nothing was. Only WalletBean is Serializable, so a single card can go through
 * Java serialization while BrandInfo as a whole cannot. CouponsBean and BirthdayCouponsBean have
 * the same two fields, couponName and imgUrl.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A brand as brand/getBrandInfoByIdOth answers it, with the member's cards (wallet). WalletBean is
 * one card of the member's wallet, as member/getWallet lists it and the card screens pass it on.
 */
public class BrandInfo {
    private String code;
    private String errorMsg;
    private String brandName;
    private String brandImgUrl;
    /**
     * Stored as sent and never derived from wallet; nothing here keeps it equal to wallet.size(),
     * so code that lists cards should read the list itself.
     */
    private int walletCount;
    /**
     * Null until setWallet runs or the parser fills it, so check it before iterating.
     */
    private List<WalletBean> wallet;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImgUrl() {
        return brandImgUrl;
    }

    public void setBrandImgUrl(String brandImgUrl) {
        this.brandImgUrl = brandImgUrl;
    }

    public int getWalletCount() {
        return walletCount;
    }

    public void setWalletCount(int walletCount) {
        this.walletCount = walletCount;
    }

    public List<WalletBean> getWallet() {
        return wallet;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getWallet().
     */
    public void setWallet(List<WalletBean> wallet) {
        this.wallet = wallet;
    }

    /** One card in the member's wallet: the brand's card with the member's level, points and coupons. */
    public static class WalletBean implements Serializable {
        /**
         * Every field of the card is a String or a primitive, which is what lets the Serializable
         * card be written; a field of a non-serializable type added here would make that writing
         * throw NotSerializableException.
         */
        private String id;
        private String brandId;
        private String brandName;
        private String brandImgUrl;
        private String brandLogoUrl;
        private String brandMemberInfoBg;
        private String brandQrcodeBg;
        private int brandType;
        private String levelName;
        /**
         * A double, so a value such as 120.5 keeps its fraction; how it is shown is left to the
         * caller.
         */
        private double points;
        private int couponCount;
        private int shopping;
        private int isDelete;
        private String bottomFunction;
        private String defaultFunction;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandImgUrl() {
            return brandImgUrl;
        }

        public void setBrandImgUrl(String brandImgUrl) {
            this.brandImgUrl = brandImgUrl;
        }

        public String getBrandLogoUrl() {
            return brandLogoUrl;
        }

        public void setBrandLogoUrl(String brandLogoUrl) {
            this.brandLogoUrl = brandLogoUrl;
        }

        public String getBrandMemberInfoBg() {
            return brandMemberInfoBg;
        }

        public void setBrandMemberInfoBg(String brandMemberInfoBg) {
            this.brandMemberInfoBg = brandMemberInfoBg;
        }

        public String getBrandQrcodeBg() {
            return brandQrcodeBg;
        }

        public void setBrandQrcodeBg(String brandQrcodeBg) {
            this.brandQrcodeBg = brandQrcodeBg;
        }

        public int getBrandType() {
            return brandType;
        }

        public void setBrandType(int brandType) {
            this.brandType = brandType;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public int getShopping() {
            return shopping;
        }

        public void setShopping(int shopping) {
            this.shopping = shopping;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getBottomFunction() {
            return bottomFunction;
        }

        public void setBottomFunction(String bottomFunction) {
            this.bottomFunction = bottomFunction;
        }

        public String getDefaultFunction() {
            return defaultFunction;
        }

        public void setDefaultFunction(String defaultFunction) {
            this.defaultFunction = defaultFunction;
        }
    }

    /**
     * Has the same fields as BirthdayCouponsBean but is a separate type, so a list of one cannot
     * be assigned to a list of the other without copying.
     */
    public static class CouponsBean {
        private String couponName;
        private String imgUrl;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    public static class BirthdayCouponsBean {
        private String couponName;
        private String imgUrl;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
