/*
 * One sectioned-list row holding a header title or a food item; isHeader implements SectionEntity,
 * and Parcelize generates the Parcelable code.
 */
package com.mitador.ricepon.mvp.home.model.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.SectionEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoodSection(
    override val isHeader: Boolean,
    val header: String?,
    val foodBean: RestaurantInfoAndFood.FoodBean.FoodsBean?
) :
    SectionEntity, Parcelable
