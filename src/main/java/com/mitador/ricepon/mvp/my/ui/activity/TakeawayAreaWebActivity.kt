/*
 * Hosts the takeaway area web page. enterActivity builds the page URL and an initParams call that
 * carries only the language and theme color, then starts this screen. toRestaurantActivity hands a
 * restaurant id to the presenter's order-limit check; it does nothing for an empty id.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.content.Context
import android.text.TextUtils

import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.di.component.DaggerTakeawayAreaWebActivityComponent
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.mitador.ricepon.mvp.my.contract.TakeawayAreaWebActivityContract
import com.mitador.ricepon.mvp.my.presenter.TakeawayAreaWebPresenter
import com.jess.arms.di.component.AppComponent
import com.joe.ricepon.SApplication

/**
 *  @desc   : 外賣區web頁
 */
class TakeawayAreaWebActivity: WebActivity<TakeawayAreaWebPresenter>(), TakeawayAreaWebActivityContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTakeawayAreaWebActivityComponent //如找不到該類,請編譯一下項目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    /** 跳入該店鋪的首頁 */
    fun toRestaurantActivity(restaurantId : String? = "") {
        // Null and empty ids, including the default "", are ignored, so the presenter is never
        // called without an id.
        if (!TextUtils.isEmpty(restaurantId)) {
            mPresenter?.checkOrderLimit(restaurantId)//先做限制判斷
        }
    }

    companion object {

        @JvmStatic
        fun enterActivity(context: Context?, title: String?) {
            val url = SApplication.getServerAddress() + "shop/takeawayDetail"
            val jsMethod = WebJavaScriptUtil.getJsMethodStr("initParams", listOf(WebJavaScriptUtil.getH5Language(), WebJavaScriptUtil.getH5ThemeColor()))
            // A null title becomes an empty string before it is passed to WebActivity.
            WebActivity.startWebActivity_url_js(context, TakeawayAreaWebActivity::class.java, url, jsMethod, title ?: "", true, 0)
        }
    }
}
