/*
 * Keeps running money totals for an order in a singleton, shared by every caller until the
 * observed activity is destroyed. initFoodBean registers the object with the given activity's
 * lifecycle and adds to the current totals without resetting them first. Item prices are split by
 * ablediscount, and lunchbox fees go to unDiscountLun. ON_DESTROY zeroes all four totals, while
 * discountLun is never added to here.
 */
package com.mitador.ricepon.mvp.home.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.mitador.ricepon.app.utils.MoneyUtils
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood

object FoodBeanUtil : LifecycleEventObserver {
    /**
     * 可优惠的金额
     */
    var discountMoney: Double = 0.0
    /**
     * 不可优惠的金额
     */
    var unDiscountMoney: Double = 0.0
    /**
     * 可优惠餐盒费
     */
    var discountLun: Double = 0.0
    /**
     * 不可优惠餐盒费
     */
    var unDiscountLun: Double = 0.0
    private fun clearData() {
        discountMoney = 0.0
        unDiscountMoney = 0.0
        discountLun = 0.0
        unDiscountLun = 0.0
    }


    /**
     * A null list adds nothing, but the observer is still registered. Example: items with pricesum
     * 10 (ablediscount 1) and 5 (ablediscount 0) add 10 to discountMoney and 5 to unDiscountMoney.
     */
    fun initFoodBean(
        activity: ComponentActivity,
        foods: ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>?
    ) {
        activity.lifecycle.addObserver(this)
        foods?.forEach {
            // Any ablediscount value other than 1 counts the price as non-discountable.
            if (1 == it.ablediscount) {
                discountMoney = MoneyUtils.sum(
                    discountMoney,
                    it.pricesum
                )
            } else {
                unDiscountMoney = MoneyUtils.sum(
                    unDiscountMoney,
                    it.pricesum
                )
            }

            // The lunchbox fee is scaled by count and always counted as non-discountable, whatever
            // ablediscount is; lunchboxPrice 2 with count 3 adds 6.
            unDiscountLun = MoneyUtils.sum(
                unDiscountLun,
                MoneyUtils.multiply(
                    it.lunchboxPrice,
                    it.count.toDouble()
                )
            )
            //判断加料的餐盒费---这儿进行处理
            val fineItemBeans: FoodFineItem.DataBean? = it.fineItemBeans
            // The add-on's lunchbox fee is also multiplied by the item count, so an add-on fee of
            // 1 on 3 items adds 3.
            if (fineItemBeans != null)
                unDiscountLun = MoneyUtils.sum(
                    unDiscountLun,
                    MoneyUtils.multiply(
                        fineItemBeans.lunchboxPrice,
                        it.count.toDouble()
                    )
                )
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            clearData()
        }
    }
}
