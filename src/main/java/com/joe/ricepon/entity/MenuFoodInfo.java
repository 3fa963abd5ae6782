/*
 * Serializable model of one dish as used on a menu and in a cart: identity, name, image, prices,
 * chosen quantity, links to a parent item, a sale window, purchase limits and UI flags. Most
 * members are plain accessors. Three getters do lazy work: two create empty containers for
 * fineItems and foodDescStrs, and one turns a null or empty imageUrl into an empty string, so
 * callers can use the results without null checks. Because those getters write the field, calling
 * a getter can change what a later serialization of the object contains.
 */
package com.joe.ricepon.entity;

import android.text.TextUtils;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 菜品的model
 */
public class MenuFoodInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    private int                              id;           //菜品ID
    private String                           imageUrl;
    private String                           foodName;
    private double                           price;
    /**
     * Kept separately from price; nothing here recomputes it from price and count, so whoever
     * changes count must update pricesum as well.
     */
    private double                           pricesum;
    /**
     * Starts at 0, meaning none chosen; setCount stores any value unchanged, including negative
     * values.
     */
    private int                              count = 0;
    private int                              position;     //一级分类名称（口味）选中的是哪一项
    private String                           foodDesc;
    private double                           tcaAddPrice;
    private String                           tcId;         //份套餐ID
    /**
     * Each Integer key maps to a list of FineItem choices; the field stays null until getFineItems
     * or setFineItems runs.
     */
    private HashMap<Integer, ArrayList< FineItem>> fineItems;
    /**
     * False by default and changed only by setTC; nothing in this class ties it to tcId.
     */
    private boolean                          isTC = false;
    private int                              parentId;
    private double                           marketPrice;
    private double                           lunchboxPrice;
    /**
     * Times and dates are kept as raw strings; this class does not parse them or check that the
     * begin value comes before the end value.
     */
    private String                           beginTime;
    private String                           endTime;
    private String                          startDate;
    private String                          endDate;
    private int                              automod;
    private int                              cart_edit;
    private String                           parentName;
    private String                           posFid;
    /**
     * Limit fields are plain ints that default to 0. The class never compares count against
     * limitAmount, so any enforcement has to be done by callers.
     */
    private int                              limitType;
    private int                              limitAmount;
    private int                              parentLimitType;
    private int                              parentLimitAmount;
    private int                              totalSold;
    /**
     * Starts at 0, like count, and changes only through setTcCount.
     */
    private int                              tcCount           = 0;
    /**
     * Type from another package; when this field is non-null, serializing the dish also serializes
     * it, so it must be Serializable.
     */
    private FoodFineItem.DataBean               fineItemBeans;
    /**
     * Kept separately from count and tcCount; no method here links the three.
     */
    private int                              itemCounts;
    private int                              ablediscount;
    private int                              invisible;
    //规格描述
    private ArrayList<String>                foodDescStrs;
    //是否显示加号，为false就不显示了
    private boolean                          addIconEditable   = true;
    //是否显示已达到限购按钮
    private boolean                          showReachedLimitIcon = false;
    //菜品是否参加了菜品组的容量分配（false 没有参加， true 参加了）
    private boolean                          foodGroupCap      = false;

    public int getAblediscount()
    {
        return ablediscount;
    }

    public int getAutomod()
    {
        return automod;
    }

    public String getBeginTime()
    {
        return beginTime;
    }

    public int getCart_edit()
    {
        return cart_edit;
    }

    public int getCount()
    {
        return count;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public String getEndTime()
    {
        return endTime;
    }
    
    public FoodFineItem.DataBean getFineItemBeans()
    {
        return fineItemBeans;
    }

    /**
     * Lazily creates and stores an empty map when the field is null, so the returned map is the
     * live field and entries put into it stay on this object. After setFineItems(null), the next
     * call creates a fresh empty map.
     */
    public HashMap<Integer, ArrayList<FineItem>> getFineItems()
    {
        if (fineItems == null)
        {
            fineItems = new HashMap<Integer, ArrayList<FineItem>>();
        }
        return fineItems;
    }

    public String getFoodDesc()
    {
        return foodDesc;
    }

    /**
     * Uses the same lazy pattern as getFineItems: a null list is replaced by a new empty ArrayList
     * kept in the field, so additions made through the returned list persist.
     */
    public ArrayList<String> getFoodDescStrs()
    {
    	if(foodDescStrs==null)
    	{
    		foodDescStrs = new ArrayList<String>();
    	}
        return foodDescStrs;		
	}

	public String getFoodName()
    {
        return foodName;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Never returns null. For example, after setImageUrl(null) this returns an empty string and
     * also stores it, so the field stays non-null afterwards.
     */
    public String getImageUrl()
    {
    	// TextUtils.isEmpty is true for null and for length zero, but a string made only of spaces
    	// passes through unchanged.
    	if(TextUtils.isEmpty(imageUrl))
		{
    		imageUrl = "";
		}
        return imageUrl;
    }

    public int getInvisible()
    {
        return invisible;
    }

    public int getItemCounts()
    {
        return itemCounts;
    }

    public int getLimitAmount()
    {
        return limitAmount;
    }

    public int getLimitType()
    {
        return limitType;
    }

    public double getLunchboxPrice()
    {
        return lunchboxPrice;
    }

    public double getMarketPrice()
    {
        return marketPrice;
    }

    public int getParentId()
    {
        return parentId;
    }

    public int getParentLimitAmount()
    {
        return parentLimitAmount;
    }

    public int getParentLimitType()
    {
        return parentLimitType;
    }

    public String getParentName()
    {
        return parentName;
    }

    public String getPosFid()
    {
        return posFid;
    }

    public int getPosition()
    {
        return position;
    }

    public double getPrice()
    {
        return price;
    }

    public double getPricesum()
    {
        return pricesum;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public int getTcCount()
    {
        return tcCount;
    }

    public String getTcId()
    {
        return tcId;
    }

    public double getTcaAddPrice()
    {
        return tcaAddPrice;
    }

    public int getTotalSold()
    {
        return totalSold;
    }

    public boolean isAddIconEditable()
    {
        return addIconEditable;
    }

    public boolean isFoodGroupCap()
    {
        return foodGroupCap;
    }

    public boolean isShowReachedLimitIcon()
    {
        return showReachedLimitIcon;
    }

    /**
     * The getter is isTC and the setter is setTC, so bean tools see a property named TC.
     */
    public boolean isTC()
    {
        return isTC;
    }

    public void setAblediscount(int ablediscount)
    {
        this.ablediscount = ablediscount;
    }

    public void setAddIconEditable(boolean addIconEditable)
    {
        this.addIconEditable = addIconEditable;
    }

    public void setAutomod(int automod)
    {
        this.automod = automod;
    }

    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setCart_edit(int cart_edit)
    {
        this.cart_edit = cart_edit;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }
    
    public void setFineItemBeans(FoodFineItem.DataBean fineItemBeans)
    {
        this.fineItemBeans = fineItemBeans;
    }

    /**
     * Stores the caller's map itself, so later changes by the caller show here; passing null
     * brings back lazy creation in getFineItems.
     */
    public void setFineItems(HashMap<Integer, ArrayList<FineItem>> fineItems)
    {
        this.fineItems = fineItems;
    }

    public void setFoodDesc(String foodDesc)
    {
        this.foodDesc = foodDesc;
    }
    
    /**
     * Stores the given list by reference; null makes getFoodDescStrs create a new empty list on
     * its next call.
     */
    public void setFoodDescStrs(ArrayList<String> foodDescStrs)
    {
        this.foodDescStrs = foodDescStrs;
    }

    public void setFoodGroupCap(boolean foodGroupCap)
    {
        this.foodGroupCap = foodGroupCap;
    }

    public void setFoodName(String foodName)
    {
        this.foodName = foodName;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Stores the value as given; the empty-string normalization happens only when getImageUrl is
     * called.
     */
    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setInvisible(int invisible)
    {
        this.invisible = invisible;
    }

    public void setItemCounts(int itemCounts)
    {
        this.itemCounts = itemCounts;
    }

    public void setLimitAmount(int limitAmount)
    {
        this.limitAmount = limitAmount;
    }

    public void setLimitType(int limitType)
    {
        this.limitType = limitType;
    }

    public void setLunchboxPrice(double lunchboxPrice)
    {
        this.lunchboxPrice = lunchboxPrice;
    }

    public void setMarketPrice(double marketPrice)
    {
        this.marketPrice = marketPrice;
    }

    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }

    public void setParentLimitAmount(int parentLimitAmount)
    {
        this.parentLimitAmount = parentLimitAmount;
    }

    public void setParentLimitType(int parentLimitType)
    {
        this.parentLimitType = parentLimitType;
    }

    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    public void setPosFid(String posFid)
    {
        this.posFid = posFid;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setPricesum(double pricesum)
    {
        this.pricesum = pricesum;
    }

    public void setShowReachedLimitIcon(boolean showReachedLimitIcon)
    {
        this.showReachedLimitIcon = showReachedLimitIcon;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    /**
     * The parameter isTC shadows the field of the same name, so the this. prefix is what writes
     * the field.
     */
    public void setTC(boolean isTC)
    {
        this.isTC = isTC;
    }

    public void setTcCount(int tcCount)
    {
        this.tcCount = tcCount;
    }

    public void setTcId(String tcId)
    {
        this.tcId = tcId;
    }

    public void setTcaAddPrice(double tcaAddPrice)
    {
        this.tcaAddPrice = tcaAddPrice;
    }

    public void setTotalSold(int totalSold)
    {
        this.totalSold = totalSold;
    }
}
