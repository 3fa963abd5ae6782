/*
 * Decides whether one more unit of a tapped food may be added to the order by checking a
 * restaurant-wide item cap, the food's own quantity limit and a shared cap on its parent category.
 * Callers set the shared state first (menuType, shoppingCartFoodCount and restaurantData) and then
 * call isFoodLimit, which runs the three checks in that order and stops at the first one that
 * blocks. Per-diner limits are multiplied by SApplication.personNumber. For menu types 5, 2 and
 * 3001, counts from earlier orders, read from SApplication's map keyed id-parentId-limitType, are
 * added in.
 */
package com.mitador.ricepon.util

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder
import com.jess.arms.logan.LoganManager
import com.joe.ricepon.SApplication
import com.joe.ricepon.entity.RestaurantInfo

object FoodLimitHelper {
    private val tag = javaClass.simpleName
    @JvmStatic
    var menuType = 2
    @JvmStatic
    var scanOrderFoods: MutableList<ScanOrder.FoodsBean>? = null
    /**
     * Only the restaurant-level check reads this, comparing it directly with
     * restaurantLimitTypeNum.
     */
    @JvmStatic
    var shoppingCartFoodCount = 0
    @JvmStatic
    var restaurantData: RestaurantDetails.DataBean? = null
    @JvmStatic
    var restaurantInfo: RestaurantInfo? = null

    /**
     * Resets the restaurant and scan-order data but leaves menuType and shoppingCartFoodCount as
     * they were.
     */
    @JvmStatic
    fun clearData(){
        restaurantData =  null
        restaurantInfo =  null
        // Clearing before dropping the reference also empties the list for any other code holding
        // the same list object.
        scanOrderFoods?.clear()
        scanOrderFoods = null
    }

    //判斷當前餐廳是否限制
    private fun isRestaurantLimitExceeded(): Boolean {
        // With no restaurant details loaded, there is no restaurant-level cap.
        val data = restaurantData ?: return false
        // Both the type and the number must be positive for the cap to apply. A cap of 10 blocks
        // once the cart already holds 10 items, because the count before the new item is compared
        // with >=.
        if (data.restaurantLimitType > 0 && data.restaurantLimitTypeNum > 0
                && shoppingCartFoodCount >= data.restaurantLimitTypeNum) {
            LoganManager.wb_order(tag, "餐廳級別限制,食品數量大於等於餐廳限制數量")
            return true
        }
        return false
    }

    //是否超出食品自身的點餐數量限制（限制類型：1、2依據就餐人數；3、4自定義數量）
    private fun isFoodAmountExceeded(currentClickFood: RestaurantInfoAndFood.FoodBean.FoodsBean): Boolean {
        //之前已點的食品數量，key為 id-parentId-limitType
        val orderFoodNumber = SApplication.getInstance().getOrderFoodNumber()
        val limitType = currentClickFood.limitType// 限制类型
        // A non-positive limitAmount turns off all four limit types for this food.
        if (currentClickFood.limitAmount <= 0) {
            return false//当前点击的食品限制，没有数量
        }
        // Used by types 1 and 2. For example, 3 diners with limitAmount 2 gives 6, so the food is
        // blocked once its count reaches 6. A personNumber of 0 gives 0, which the > 0 guards
        // treat as no limit.
        val dinersLimit = SApplication.personNumber * currentClickFood.limitAmount//根据人数计算的限制总数
        val parentId = currentClickFood.parentId
        val id: Int = currentClickFood.id
        // Built in the same format as the keys of the earlier-orders map, so the earlier count for
        // this exact food and limit type can be looked up.
        val key = "$id-$parentId-$limitType"
        var currentNumber = currentClickFood.count
        // Types 1 and 3 compare only the food's current count. Types 2 and 4 also add the
        // earlier-ordered quantity on special menu types. Any other limitType, including 0,
        // returns false here and is left to the parent check.
        when (limitType) {
            1 -> {
                if (dinersLimit > 0) {
                    if (currentNumber >= dinersLimit) {//点餐数量是当前限制最大数量
                        return true
                    }
                }
            }
            2 -> {
                if (dinersLimit > 0) {
                    if (isSpecialMenuType && orderFoodNumber!!.containsKey(key)) {
                        // For example, a count of 2 with 3 ordered earlier gives 5, which is
                        // blocked when the diner limit is 5.
                        currentNumber += orderFoodNumber[key] as Int
                    }
                    if (currentNumber >= dinersLimit) { //当前食品已经点的数量加上（购物车数量和上一次点餐的数量和）
                        return true
                    }
                }
            }
            3 -> {
                if (currentClickFood.limitAmount == 0) return false
                if (currentNumber >= currentClickFood.limitAmount) {
                    return true
                }
            }
            4 -> {
                if (currentClickFood.limitAmount == 0) return false
                if (isSpecialMenuType && orderFoodNumber!!.containsKey(key)) {
                    currentNumber += orderFoodNumber[key] as Int
                }
                if (currentNumber >= currentClickFood.limitAmount) { //当前食品已经点的数量加上（购物车数量和上一次点餐的数量和）
                    return true
                }
            }
        }
        return false
    }

    /**
     * 计算之前点过的同一父分类下（不限制类型）商品数量总和
     *
     * @param mFood 当前点击的食品
     */
    private fun countParentOrdered(mFood: RestaurantInfoAndFood.FoodBean.FoodsBean?): Int {
        var needNumber = 0
        val orderFoodNumber: Map<String, Int> = SApplication.getInstance().orderFoodNumber
        // Keys have the form id-parentId-limitType. For key 12-7-0, split[1] is the parent id 7
        // and split[2] is the limit type 0. Only type-0 foods under the same parent are summed.
        for ((key, value) in orderFoodNumber) {
            val orderedNumber = value
            val split = key.split("-")
            val id = split[1].toInt()
            val limitType = split[2].toInt()
            if (id == mFood!!.parentId && limitType == 0) {
                needNumber += orderedNumber
            }
        }
        return needNumber
    }

    /**
     * Applies only to foods with limitType 0, whose quantities count together toward a cap on
     * their parent category.
     */
    private fun isParentLimitExceeded(mSelectFoodList: ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>, food: RestaurantInfoAndFood.FoodBean.FoodsBean): Boolean {
        var needNumber: Int
        val limitType = food.limitType
        if (limitType != 0) {
            return false
        }
        val parentLimitAmount = food.parentLimitAmount
        if (parentLimitAmount > 0) {
            val parentLimitType = food.parentLimitType
            val dinersLimit = SApplication.personNumber * parentLimitAmount
            // Starts at 1 for the unit being added, then adds the count of every selected
            // limitType-0 food under the same parent. That is why the comparisons below use >
            // rather than >=.
            needNumber = 1
            for (bean in mSelectFoodList) {
                if (bean.parentId == food.parentId && bean.limitType == 0) {
                    needNumber += bean.count
                }
            }
            // For example, type 1 with parentLimitAmount 2 and 2 diners gives a cap of 4. With 4
            // already selected, needNumber is 5 and the tap is blocked. Types 3 and 4 use
            // parentLimitAmount directly, and types 2 and 4 add earlier orders on special menu
            // types.
            when (parentLimitType) {
                1 -> { // 总数量# (依据就餐人数)
                    if (dinersLimit > 0 && needNumber > dinersLimit) {
                        return true
                    }
                }
                2 -> { // 独立数量(#依据就餐人数)
                    if (isSpecialMenuType) {
                        //加上购物车数量
                        needNumber += countParentOrdered(food)
                    }
                    if (dinersLimit > 0 && needNumber > dinersLimit) {
                        return true
                    }
                }
                3 -> { // 总数量#（自定义）
                    if (needNumber > parentLimitAmount) {
                        return true
                    }
                }
                4 -> { // 独立数量(#自定义)
                    if (isSpecialMenuType) {
                        //加上购物车数量
                        needNumber += countParentOrdered(food)
                    }
                    if (needNumber > parentLimitAmount) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isFoodLimit(mSelectFoodList: ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>,food: RestaurantInfoAndFood.FoodBean.FoodsBean):Boolean{
        // The checks short-circuit, so a later check runs only when the earlier ones pass. Only
        // the restaurant check writes a log entry.
        return isRestaurantLimitExceeded() || isFoodAmountExceeded(food) || isParentLimitExceeded(mSelectFoodList,food)
    }

    /**
     * These are the menu types for which quantities from earlier orders count toward limit types 2
     * and 4, at both the food and the parent level.
     */
    private val isSpecialMenuType: Boolean get() =   menuType in listOf(5, 2, 3001)
}
