/*
 * Holds one restaurant's data as a serializable bean whose fields are written through setters and
 * read back through getters, most of which return the field unchanged. A few getters turn missing
 * values into safe defaults: null boxed numbers become 0 and null menu lists become new empty
 * lists. getRestaurantExplanation builds a localized notice from the shared openStatus and
 * shipanyStatus fields, so both should be set before the notice is read. Several numeric fields
 * have both int and Integer setters that write the same field. Image entries are kept as a list of
 * the nested ImgUrlsNewBean, each pairing a URL with an int type.
 */
package com.joe.ricepon.entity;

import androidx.annotation.NonNull;

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商家信息对象
 */
public class RestaurantInfo implements Serializable, Comparable<RestaurantInfo> {
    /**
     * Fixed stream version for Java serialization; changing it makes instances written under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String addressDetail;
    private int agains;
    /**
     * Boxed Integer fields such as this one can hold null, unlike the int fields around them;
     * their getters either map null to 0 or pass the null on to the caller.
     */
    private Integer allowreply;
    /**
     * Stored as an int but exposed as Integer through getArea and setArea; city, province and
     * street follow the same int-field, Integer-accessor pairing.
     */
    private int area;
    private String auditDesc;
    private String bossIdcard;
    private String bossIdcardUrl;
    private String bossMobile;
    private String bossName;
    private String br;
    private Date brExpirydate;
    private String brUrl;
    private int brandId;
    private String brandName;
    private int build;
    private int canpaiService;
    private int capacity;
    private int city;
    private float commentStar;
    private String createBy;
    private Date createTime;
    /**
     * Kept as a Long, yet getDeliveryCharge hands it out as a double, so a stored 500L reads back
     * as 500.0.
     */
    private Long deliveryCharge;
    private Integer deliveryInterval;
    private Integer deliveryTime;
    private String discuss;
    private String distributionType;
    private int drinks;
    private Integer encashQRcodeTimes;
    private String ext_cl_mch_id;
    private String feature;
    private int foodCategory;
    private Integer foodInterval;
    private String foodSummary;
    private String gsposShopId;
    private int id;
    private String imgUrls;
    /**
     * Typed image list kept separately from the plain imgUrls and imgs strings; each element
     * carries its own URL and type.
     */
    private List<ImgUrlsNewBean> imgUrlsNew;
    private String imgs;
    private Integer intervalsTime;
    private int isFavorte;
    private int isHot;
    private Integer isNew;
    private int isPreOrder;
    private int isRPoints;
    private int isRange;
    private int isSubtract;
    private int isVip;
    private Integer isWeChatMiniProgram;
    private Integer lastOrderTime;
    private Integer lower;
    private String mapX;
    private String mapY;
    private Integer maxOrdertimes;
    private Integer mealPreparationTime;
    private Integer mealPreparationTimeBusy;
    private int memberId;
    /**
     * Either menu list may be null here; the getters replace null with a fresh empty list that is
     * never stored back.
     */
    private ArrayList<RestaurantService> menu;
    private ArrayList<RestaurantService> menu2;
    private int menuService;
    private double minbillamount;
    private String numberContent;
    private Integer onlinePay;
    private String openBtime;
    private String openEtime;
    private int orderCount;
    private int orderseatService;
    private String payClass;
    private String payTypes;
    private String perCapita;
    private double pickupMinbillamount;
    private String pickupScope;
    private int province;
    private String qrCodeImg;
    private int queueService;
    private int queueWaits;
    private String queuebegintime;
    private String queueendtime;
    private int range;
    private Integer rebate;
    private String recommendationRate;
    private Integer registerShare;
    private Integer remindTableTime;
    private String restaurantCate;
    private int restaurantCategory;
    private String restaurantClass;
    private String restaurantDesc;
    private String restaurantDesc2;
    private String restaurantExplanation;
    private String restaurantImg;
    private String restaurantInfoImg;
    private int restaurantLevel;
    private int restaurantLimitType;
    private int restaurantLimitTypeNum;
    private String restaurantName;
    private String restaurantPhone;
    private Integer scanNum;
    private Integer scanStatus;
    private Integer servicechargeRate;
    private Integer shareCount;
    private Integer shareScale;
    private Integer shopStatus;
    private Integer showTableTime;
    private Integer speed;
    private int status;
    private int street;
    private Integer synchronization;
    private Integer timeSpan;
    private Integer totalAmountOff;
    private String updateBy;
    private Long updateTime;
    private int ziquService;
    /**
     * Defaults to 0, so an instance whose open status was never set reports the rest notice from
     * getRestaurantExplanation.
     */
    private int openStatus = 0;
    /**
     * These defaults (empty strings, 0 and 0.0) keep the matching getters from returning null
     * until a setter explicitly passes null in.
     */
    private String workingTime = "";
    private Double distance = 0.0;
    private int completionTime = 0;
    /**
     * Read by getRestaurantExplanation only when openStatus is none of 0, 2, 3 or 4; the default 0
     * then yields the service-unopened notice.
     */
    private int shipanyStatus = 0;
    private Double deliveryCost = 0.0;
    private Double distributionFee = 0.0;
    private String restaurantThemeColor = "";
    private int queryDeliveryFeeStatus = 0;

    @Override
    public int compareTo(@NonNull RestaurantInfo info) {
        return 0;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getAgains() {
        return agains;
    }

    /**
     * Maps a null boxed value to 0 so callers can use the primitive result without a
     * NullPointerException on unboxing.
     */
    public int getAllowreply() {
        return allowreply == null ? 0 : allowreply;
    }

    /**
     * Boxes the int field, so the result is never null even though the Integer return type would
     * allow it; getCity, getProvince and getStreet behave the same way.
     */
    public Integer getArea() {
        return area;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public String getBossIdcard() {
        return bossIdcard;
    }

    public String getBossIdcardUrl() {
        return bossIdcardUrl;
    }

    public String getBossMobile() {
        return bossMobile;
    }

    public String getBossName() {
        return bossName;
    }

    public String getBr() {
        return br;
    }

    public Date getBrExpirydate() {
        return brExpirydate;
    }

    public String getBrUrl() {
        return brUrl;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBuild() {
        return build;
    }

    public int getCanpaiService() {
        return canpaiService;
    }

    public int getCapacity() {
        return capacity;
    }

    public Integer getCity() {
        return city;
    }

    public float getCommentStar() {
        return commentStar;
    }

    public int getCompletionTime() {
        return completionTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Returns 0 when no charge was set; otherwise the Long is read via longValue and widened to
     * double, e.g. a stored 800L becomes 800.0.
     */
    public double getDeliveryCharge() {
        return deliveryCharge == null ? 0 : deliveryCharge.longValue();
    }

    /**
     * Returns the boxed field directly: 0.0 by default, but null if setDeliveryCost(null) was
     * called; getDistance and getDistributionFee behave alike.
     */
    public Double getDeliveryCost() {
        return deliveryCost;
    }

    /**
     * Null becomes 0; either setDeliveryInterval overload can fill the field, the int one
     * autoboxing its argument.
     */
    public int getDeliveryInterval() {
        return deliveryInterval == null ? 0 : deliveryInterval;
    }

    /**
     * Unlike getDeliveryInterval this returns the raw Integer, which stays null until set;
     * unboxing that null into an int throws NullPointerException.
     */
    public Integer getDeliveryTime() {
        return deliveryTime;
    }

    public String getDiscuss() {
        return discuss;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getDistributionFee() {
        return distributionFee;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public int getDrinks() {
        return drinks;
    }

    public Integer getEncashQRcodeTimes() {
        return encashQRcodeTimes;
    }

    public String getExt_cl_mch_id() {
        return ext_cl_mch_id;
    }

    public String getFeature() {
        return feature;
    }

    public int getFoodCategory() {
        return foodCategory;
    }

    /**
     * Returns 0 when the field is null and the unboxed value otherwise, e.g. a stored 15 returns
     * 15.
     */
    public int getFoodInterval() {
        return foodInterval == null || foodInterval.equals("null") ? 0 : foodInterval.intValue();
    }

    public String getFoodSummary() {
        return foodSummary;
    }

    public String getGsposShopId() {
        return gsposShopId;
    }

    public int getId() {
        return id;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    /**
     * Returns the stored list itself or null; there is no empty-list fallback here, unlike
     * getMenu.
     */
    public List<ImgUrlsNewBean> getImgUrlsNew() {
        return imgUrlsNew;
    }

    public String getImgs() {
        return imgs;
    }

    public Integer getIntervalsTime() {
        return intervalsTime;
    }

    public int getIsFavorte() {
        return isFavorte;
    }

    public int getIsHot() {
        return isHot;
    }

    /**
     * Returns the raw Integer, which is null until one of the two setIsNew overloads runs.
     */
    public Integer getIsNew() {
        return isNew;
    }

    public int getIsPreOrder() {
        return isPreOrder;
    }

    public int getIsRPoints() {
        return isRPoints;
    }

    public int getIsRange() {
        return isRange;
    }

    public int getIsSubtract() {
        return isSubtract;
    }

    public int getIsVip() {
        return isVip;
    }

    public Integer getIsWeChatMiniProgram() {
        return isWeChatMiniProgram;
    }

    public Integer getLastOrderTime() {
        return lastOrderTime;
    }

    public Integer getLower() {
        return lower;
    }

    public String getMapX() {
        return mapX;
    }

    public String getMapY() {
        return mapY;
    }

    public Integer getMaxOrdertimes() {
        return maxOrdertimes;
    }

    public Integer getMealPreparationTime() {
        return mealPreparationTime;
    }

    public Integer getMealPreparationTimeBusy() {
        return mealPreparationTimeBusy;
    }

    public int getMemberId() {
        return memberId;
    }

    /**
     * Falls back to a new empty ArrayList on each call while the field is null; items added to
     * that list are not kept, so use setMenu to attach a list that must persist.
     */
    public ArrayList<RestaurantService> getMenu() {
        return menu == null ? new ArrayList<>() : menu;
    }

    /**
     * Same null handling as getMenu: the empty list is new on every call and is never assigned to
     * menu2.
     */
    public ArrayList<RestaurantService> getMenu2() {
        return menu2 == null ? new ArrayList<>() : menu2;
    }

    public int getMenuService() {
        return menuService;
    }

    public double getMinbillamount() {
        return minbillamount;
    }

    public String getNumberContent() {
        return numberContent;
    }

    /**
     * Raw Integer, null until set; only setOnlinePay(Integer) can put null back after a value was
     * stored.
     */
    public Integer getOnlinePay() {
        return onlinePay;
    }

    public String getOpenBtime() {
        return openBtime;
    }

    public String getOpenEtime() {
        return openEtime;
    }

    /**
     * Plain int with default 0; the codes 0, 2, 3 and 4 are the ones getRestaurantExplanation
     * branches on before it looks at shipanyStatus.
     */
    public int getOpenStatus() {
        return openStatus;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getOrderseatService() {
        return orderseatService;
    }

    public String getPayClass() {
        return payClass;
    }

    public String getPayTypes() {
        return payTypes;
    }

    public String getPerCapita() {
        return perCapita;
    }

    public double getPickupMinbillamount() {
        return pickupMinbillamount;
    }

    public String getPickupScope() {
        return pickupScope;
    }

    public Integer getProvince() {
        return province;
    }

    public String getQrCodeImg() {
        return qrCodeImg;
    }

    public int getQueryDeliveryFeeStatus() {
        return queryDeliveryFeeStatus;
    }

    public int getQueueService() {
        return queueService;
    }

    public int getQueueWaits() {
        return queueWaits;
    }

    public String getQueuebegintime() {
        return queuebegintime;
    }

    public String getQueueendtime() {
        return queueendtime;
    }

    public int getRange() {
        return range;
    }

    public Integer getRebate() {
        return rebate;
    }

    public String getRecommendationRate() {
        return recommendationRate;
    }

    public Integer getRegisterShare() {
        return registerShare;
    }

    public Integer getRemindTableTime() {
        return remindTableTime;
    }

    public String getRestaurantCate() {
        return restaurantCate;
    }

    public int getRestaurantCategory() {
        return restaurantCategory;
    }

    public String getRestaurantClass() {
        return restaurantClass;
    }

    public String getRestaurantDesc() {
        return restaurantDesc;
    }

    public String getRestaurantDesc2() {
        return restaurantDesc2;
    }

    /**
     * 由营业状态和配送状态得出的提示语，无提示时为空串
     */
    public String getRestaurantExplanation() {
        // Open status is checked first and wins over delivery status, e.g. openStatus 2 with
        // shipanyStatus 5 returns the busy text and never the out-of-range text.
        if (openStatus == 0) {
            // Each notice is looked up as a string resource through the application context, so
            // the returned text follows the app's current locale.
            return ArmsUtils.getString(SApplication.getAppContext(), R.string.business_rest);
        } else if (openStatus == 2) {
            return ArmsUtils.getString(SApplication.getAppContext(), R.string.business_busy);
        } else if (openStatus == 3) {
            // Status 3 yields an empty string, the same result as an open shop with shipanyStatus
            // 1, so callers cannot tell the two apart from the text alone.
            return "";
        } else if (openStatus == 4) {
            return ArmsUtils.getString(SApplication.getAppContext(), R.string.business_service_unopened);
        } else if (shipanyStatus == 0) {
            return ArmsUtils.getString(SApplication.getAppContext(), R.string.business_service_unopened);
        } else if (shipanyStatus != 1) {
            return ArmsUtils.getString(SApplication.getAppContext(), R.string.delivery_is_out_of_range);
        } else {
            return "";
        }
    }

    public String getRestaurantImg() {
        return restaurantImg;
    }

    public String getRestaurantInfoImg() {
        return restaurantInfoImg;
    }

    public int getRestaurantLevel() {
        return restaurantLevel;
    }

    public int getRestaurantLimitType() {
        return restaurantLimitType;
    }

    public int getRestaurantLimitTypeNum() {
        return restaurantLimitTypeNum;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantPhone() {
        return restaurantPhone;
    }

    public String getRestaurantThemeColor() {
        return restaurantThemeColor;
    }

    public Integer getScanNum() {
        return scanNum;
    }

    public Integer getScanStatus() {
        return scanStatus;
    }

    public Integer getServicechargeRate() {
        return servicechargeRate;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public Integer getShareScale() {
        return shareScale;
    }

    /**
     * The value 1 is the only one that leaves getRestaurantExplanation empty once openStatus has
     * passed the first four checks.
     */
    public int getShipanyStatus() {
        return shipanyStatus;
    }

    public Integer getShopStatus() {
        return shopStatus;
    }

    public Integer getShowTableTime() {
        return showTableTime;
    }

    public Integer getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public Integer getStreet() {
        return street;
    }

    public Integer getSynchronization() {
        return synchronization;
    }

    public Integer getTimeSpan() {
        return timeSpan;
    }

    public Integer getTotalAmountOff() {
        return totalAmountOff;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public int getZiquService() {
        return ziquService;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAgains(int agains) {
        this.agains = agains;
    }

    /**
     * Accepts null, which getAllowreply later reads as 0; the int overload further down writes the
     * same field through autoboxing.
     */
    public void setAllowreply(Integer allowreply) {
        this.allowreply = allowreply;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException; setCity,
     * setProvince, setStreet and setIsHot(Integer) unbox the same way.
     */
    public void setArea(Integer area) {
        this.area = area;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public void setBossIdcard(String bossIdcard) {
        this.bossIdcard = bossIdcard;
    }

    public void setBossIdcardUrl(String bossIdcardUrl) {
        this.bossIdcardUrl = bossIdcardUrl;
    }

    public void setBossMobile(String bossMobile) {
        this.bossMobile = bossMobile;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public void setBr(String br) {
        this.br = br;
    }

    public void setBrExpirydate(Date brExpirydate) {
        this.brExpirydate = brExpirydate;
    }

    public void setBrUrl(String brUrl) {
        this.brUrl = brUrl;
    }

    /**
     * Integer overload that unboxes into the int field; an int argument selects setBrandId(int)
     * below instead, while a null argument can only match this one and throws on unboxing.
     */
    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setCanpaiService(int canpaiService) {
        this.canpaiService = canpaiService;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCommentStar(float commentStar) {
        this.commentStar = commentStar;
    }

    public void setCompletionTime(int completionTime) {
        this.completionTime = completionTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Null is allowed and is later read as 0 by getDeliveryCharge.
     */
    public void setDeliveryCharge(Long deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryCost(Double deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDeliveryInterval(Integer deliveryInterval) {
        this.deliveryInterval = deliveryInterval;
    }

    public void setDeliveryTime(Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    /**
     * Null replaces the 0.0 default and is returned unchanged by getDistance.
     */
    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDistributionFee(Double distributionFee) {
        this.distributionFee = distributionFee;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    public void setDrinks(int drinks) {
        this.drinks = drinks;
    }

    public void setEncashQRcodeTimes(Integer encashQRcodeTimes) {
        this.encashQRcodeTimes = encashQRcodeTimes;
    }

    public void setExt_cl_mch_id(String ext_cl_mch_id) {
        this.ext_cl_mch_id = ext_cl_mch_id;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFoodCategory(int foodCategory) {
        this.foodCategory = foodCategory;
    }

    /**
     * Null is allowed and reads back as 0 through getFoodInterval; setFoodInterval(int) below
     * serves primitive callers.
     */
    public void setFoodInterval(Integer foodInterval) {
        this.foodInterval = foodInterval;
    }

    public void setFoodSummary(String foodSummary) {
        this.foodSummary = foodSummary;
    }

    public void setGsposShopId(String gsposShopId) {
        this.gsposShopId = gsposShopId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getImgUrlsNew.
     */
    public void setImgUrlsNew(List<ImgUrlsNewBean> imgUrlsNew) {
        this.imgUrlsNew = imgUrlsNew;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIntervalsTime(Integer intervalsTime) {
        this.intervalsTime = intervalsTime;
    }

    public void setIsFavorte(int isFavorte) {
        this.isFavorte = isFavorte;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public void setIsPreOrder(int isPreOrder) {
        this.isPreOrder = isPreOrder;
    }

    public void setIsRPoints(int isRPoints) {
        this.isRPoints = isRPoints;
    }

    public void setIsRange(int isRange) {
        this.isRange = isRange;
    }

    public void setIsSubtract(int isSubtract) {
        this.isSubtract = isSubtract;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsWeChatMiniProgram(Integer isWeChatMiniProgram) {
        this.isWeChatMiniProgram = isWeChatMiniProgram;
    }

    public void setLastOrderTime(Integer lastOrderTime) {
        this.lastOrderTime = lastOrderTime;
    }

    public void setLower(Integer lower) {
        this.lower = lower;
    }

    public void setMapX(String mapX) {
        this.mapX = mapX;
    }

    public void setMapY(String mapY) {
        this.mapY = mapY;
    }

    public void setMaxOrdertimes(Integer maxOrdertimes) {
        this.maxOrdertimes = maxOrdertimes;
    }

    public void setMealPreparationTime(Integer mealPreparationTime) {
        this.mealPreparationTime = mealPreparationTime;
    }

    public void setMealPreparationTimeBusy(Integer mealPreparationTimeBusy) {
        this.mealPreparationTimeBusy = mealPreparationTimeBusy;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Stores the reference as given; passing null brings back the empty-list fallback in getMenu.
     */
    public void setMenu(ArrayList<RestaurantService> menu) {
        this.menu = menu;
    }

    public void setMenu2(ArrayList<RestaurantService> menu2) {
        this.menu2 = menu2;
    }

    public void setMenuService(int menuService) {
        this.menuService = menuService;
    }

    public void setMinbillamount(double minbillamount) {
        this.minbillamount = minbillamount;
    }

    public void setNumberContent(String numberContent) {
        this.numberContent = numberContent;
    }

    public void setOnlinePay(Integer onlinePay) {
        this.onlinePay = onlinePay;
    }

    public void setOpenBtime(String openBtime) {
        this.openBtime = openBtime;
    }

    public void setOpenEtime(String openEtime) {
        this.openEtime = openEtime;
    }

    /**
     * Boxed overload of the status that drives getRestaurantExplanation; a null argument fails on
     * unboxing and leaves the previous status in place.
     */
    public void setOpenStatus(Integer openStatus) {
        this.openStatus = openStatus;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderseatService(int orderseatService) {
        this.orderseatService = orderseatService;
    }

    public void setPayClass(String payClass) {
        this.payClass = payClass;
    }

    public void setPayTypes(String payTypes) {
        this.payTypes = payTypes;
    }

    public void setPerCapita(String perCapita) {
        this.perCapita = perCapita;
    }

    public void setPickupMinbillamount(double pickupMinbillamount) {
        this.pickupMinbillamount = pickupMinbillamount;
    }

    public void setPickupScope(String pickupScope) {
        this.pickupScope = pickupScope;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public void setQrCodeImg(String qrCodeImg) {
        this.qrCodeImg = qrCodeImg;
    }

    public void setQueryDeliveryFeeStatus(int queryDeliveryFeeStatus) {
        this.queryDeliveryFeeStatus = queryDeliveryFeeStatus;
    }

    public void setQueueService(int queueService) {
        this.queueService = queueService;
    }

    public void setQueueWaits(int queueWaits) {
        this.queueWaits = queueWaits;
    }

    public void setQueuebegintime(String queuebegintime) {
        this.queuebegintime = queuebegintime;
    }

    public void setQueueendtime(String queueendtime) {
        this.queueendtime = queueendtime;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setRebate(Integer rebate) {
        this.rebate = rebate;
    }

    public void setRecommendationRate(String recommendationRate) {
        this.recommendationRate = recommendationRate;
    }

    public void setRegisterShare(Integer registerShare) {
        this.registerShare = registerShare;
    }

    public void setRemindTableTime(Integer remindTableTime) {
        this.remindTableTime = remindTableTime;
    }

    public void setRestaurantCate(String restaurantCate) {
        this.restaurantCate = restaurantCate;
    }

    public void setRestaurantCategory(int restaurantCategory) {
        this.restaurantCategory = restaurantCategory;
    }

    public void setRestaurantClass(String restaurantClass) {
        this.restaurantClass = restaurantClass;
    }

    public void setRestaurantDesc(String restaurantDesc) {
        this.restaurantDesc = restaurantDesc;
    }

    public void setRestaurantDesc2(String restaurantDesc2) {
        this.restaurantDesc2 = restaurantDesc2;
    }

    public void setRestaurantExplanation(String restaurantExplanation) {
        this.restaurantExplanation = restaurantExplanation;
    }

    public void setRestaurantImg(String restaurantImg) {
        this.restaurantImg = restaurantImg;
    }

    public void setRestaurantInfoImg(String restaurantInfoImg) {
        this.restaurantInfoImg = restaurantInfoImg;
    }

    public void setRestaurantLevel(int restaurantLevel) {
        this.restaurantLevel = restaurantLevel;
    }

    public void setRestaurantLimitType(int restaurantLimitType) {
        this.restaurantLimitType = restaurantLimitType;
    }

    public void setRestaurantLimitTypeNum(int restaurantLimitTypeNum) {
        this.restaurantLimitTypeNum = restaurantLimitTypeNum;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setRestaurantPhone(String restaurantPhone) {
        this.restaurantPhone = restaurantPhone;
    }

    /**
     * Null replaces the empty-string default and is returned unchanged by getRestaurantThemeColor.
     */
    public void setRestaurantThemeColor(String restaurantThemeColor) {
        this.restaurantThemeColor = restaurantThemeColor;
    }

    public void setScanNum(Integer scanNum) {
        this.scanNum = scanNum;
    }

    public void setScanStatus(Integer scanStatus) {
        this.scanStatus = scanStatus;
    }

    public void setServicechargeRate(Integer servicechargeRate) {
        this.servicechargeRate = servicechargeRate;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareScale(Integer shareScale) {
        this.shareScale = shareScale;
    }

    /**
     * Changes the notice from getRestaurantExplanation only while openStatus is outside 0, 2, 3
     * and 4.
     */
    public void setShipanyStatus(int shipanyStatus) {
        this.shipanyStatus = shipanyStatus;
    }

    public void setShopStatus(Integer shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setShowTableTime(Integer showTableTime) {
        this.showTableTime = showTableTime;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreet(Integer street) {
        this.street = street;
    }

    public void setSynchronization(Integer synchronization) {
        this.synchronization = synchronization;
    }

    public void setTimeSpan(Integer timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setTotalAmountOff(Integer totalAmountOff) {
        this.totalAmountOff = totalAmountOff;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    public void setZiquService(int ziquService) {
        this.ziquService = ziquService;
    }

    /**
     * Primitive overload of setAllowreply; it autoboxes, so it can never store null.
     */
    public void setAllowreply(int allowreply) {
        this.allowreply = allowreply;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * Primitive overload; after it runs getDeliveryInterval returns exactly this value rather than
     * the null fallback.
     */
    public void setDeliveryInterval(int deliveryInterval) {
        this.deliveryInterval = deliveryInterval;
    }

    /**
     * Primitive overload of setFoodInterval writing the same boxed field; it cannot clear the
     * field to null.
     */
    public void setFoodInterval(int foodInterval) {
        this.foodInterval = foodInterval;
    }

    /**
     * Counterpart of setIsHot(Integer); both write the same int field, but this one cannot throw
     * on unboxing.
     */
    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    /**
     * Autoboxes into the Integer field; only the Integer overload can clear it back to null.
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Primitive overload for the boxed onlinePay field; getOnlinePay returns the boxed copy of
     * this value.
     */
    public void setOnlinePay(int onlinePay) {
        this.onlinePay = onlinePay;
    }

    /**
     * Chosen by the compiler for int arguments, so setting the status from a primitive never goes
     * through unboxing.
     */
    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Exposes the serialization version constant statically; its value is the same for every
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * One image entry pairing a URL string with an int type code; it implements Serializable so
     * the entries in imgUrlsNew can be written along with the outer object.
     */
    public static class ImgUrlsNewBean implements Serializable {
        private String imgUrl;
        /**
         * Defaults to 0 when never set; no shown code gives meaning to particular values.
         */
        private int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
