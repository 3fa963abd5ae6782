/*
 * Serializable bag of display and account data for one membership card: brand identity and images,
 * card colors, level, coupon count, function labels, a QR code address and several balance-like
 * figures. Every field is read and written through a matching getter and setter with no
 * validation, so keeping the fields consistent with each other is up to the code that fills the
 * object. The only default that differs from Java's zero values is isClose, which starts true.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class MemberCardInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;
    private String brandId;
    private String brandName;
    private String levelName;
    private String cardTopColor;
    private String cardBottomColor;
    /**
     * Unset int fields such as this one read as 0, which cannot be told apart from a real zero.
     */
    private int couponCount;
    private String defaultFunction;
    private String bottomFunction;
    private String brandImgUrl;
    /**
     * The field name starts with an upper-case letter, while its accessors are getQrcodeUrl and
     * setQrcodeUrl, so code that matches by field name must use QrcodeUrl.
     */
    private String QrcodeUrl;
    private String brandLogoUrl;
    private String brandQrcodeBg;
    private String brandMemberInfoIcon;
    private String brandMemberInfoBg;
    private String brandPointDesc;
    private int shopping;
    /**
     * Kept as text, while points is a double and consumeAmount an int, so callers must convert
     * amount themselves before comparing or summing these values.
     */
    private String amount;
    private double points;
    private int consumeAmount;

    /**
     * Starts true, so a new card reports isClose() as true until setClose(false) is called.
     */
    private boolean isClose = true;

    public String getAmount()
    {
        return amount;
    }

    public String getBottomFunction()
    {
        return bottomFunction;
    }

    public String getBrandId()
    {
        return brandId;
    }

    public String getBrandImgUrl()
    {
        return brandImgUrl;
    }

    public String getBrandLogoUrl()
    {
        return brandLogoUrl;
    }

    public String getBrandMemberInfoBg()
    {
        return brandMemberInfoBg;
    }

    public String getBrandMemberInfoIcon()
    {
        return brandMemberInfoIcon;
    }

    public String getBrandName()
    {
        return brandName;
    }

    public String getBrandPointDesc()
    {
        return brandPointDesc;
    }

    public String getBrandQrcodeBg()
    {
        return brandQrcodeBg;
    }

    public String getCardBottomColor()
    {
        return cardBottomColor;
    }

    public String getCardTopColor()
    {
        return cardTopColor;
    }

    public int getConsumeAmount()
    {
        return consumeAmount;
    }

    public int getCouponCount()
    {
        return couponCount;
    }

    public String getDefaultFunction()
    {
        return defaultFunction;
    }

    public String getId()
    {
        return id;
    }

    public String getLevelName()
    {
        return levelName;
    }

    public double getPoints()
    {
        return points;
    }

    public String getQrcodeUrl()
    {
        return QrcodeUrl;
    }

    public int getShopping()
    {
        return shopping;
    }

    /**
     * Boolean getter named isClose rather than getIsClose; together with setClose it forms a bean
     * property called close.
     */
    public boolean isClose()
    {
        return isClose;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setBottomFunction(String bottomFunction)
    {
        this.bottomFunction = bottomFunction;
    }

    public void setBrandId(String brandId)
    {
        this.brandId = brandId;
    }

    public void setBrandImgUrl(String brandImgUrl)
    {
        this.brandImgUrl = brandImgUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl)
    {
        this.brandLogoUrl = brandLogoUrl;
    }

    public void setBrandMemberInfoBg(String brandMemberInfoBg)
    {
        this.brandMemberInfoBg = brandMemberInfoBg;
    }

    public void setBrandMemberInfoIcon(String brandMemberInfoIcon)
    {
        this.brandMemberInfoIcon = brandMemberInfoIcon;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public void setBrandPointDesc(String brandPointDesc)
    {
        this.brandPointDesc = brandPointDesc;
    }

    public void setBrandQrcodeBg(String brandQrcodeBg)
    {
        this.brandQrcodeBg = brandQrcodeBg;
    }

    public void setCardBottomColor(String cardBottomColor)
    {
        this.cardBottomColor = cardBottomColor;
    }

    public void setCardTopColor(String cardTopColor)
    {
        this.cardTopColor = cardTopColor;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is needed to assign the field
     * rather than the parameter.
     */
    public void setClose(boolean isClose)
    {
        this.isClose = isClose;
    }

    public void setConsumeAmount(int consumeAmount)
    {
        this.consumeAmount = consumeAmount;
    }

    public void setCouponCount(int couponCount)
    {
        this.couponCount = couponCount;
    }

    public void setDefaultFunction(String defaultFunction)
    {
        this.defaultFunction = defaultFunction;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLevelName(String levelName)
    {
        this.levelName = levelName;
    }

    public void setPoints(double points)
    {
        this.points = points;
    }

    /**
     * Writes the upper-case QrcodeUrl field; the parameter's lower-case name is a different
     * identifier.
     */
    public void setQrcodeUrl(String qrcodeUrl)
    {
        this.QrcodeUrl = qrcodeUrl;
    }

    public void setShopping(int shopping)
    {
        this.shopping = shopping;
    }

}
