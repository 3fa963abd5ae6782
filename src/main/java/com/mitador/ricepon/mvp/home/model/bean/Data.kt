/*
 * Serializable holder of order fields with nullable defaults. Writing it succeeds only if the
 * non-null nested Table, Scan and food objects are serializable too.
 */
package com.mitador.ricepon.mvp.home.model.bean

import java.io.Serializable

data class Data(
    val codeInputPerson: Int? = 0,
    val fixedPayment: Int? = 0,
    val foods: ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>? = null,
    val orderId: Int? = null,
    val status: Int? = 0,
    val table: Table? = null,
    val scan: Scan? = null,
    val itemDecimals: Int? = null,
    val fixedLoginConfig: Int? = 1,
) :
    Serializable
