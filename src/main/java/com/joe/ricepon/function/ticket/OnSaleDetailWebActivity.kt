/*
 * Opens the coupon detail web page and handles the login and payment steps that start from it.
 * enterActivity keeps goodsId and pageStatus in the companion, builds an initParams JavaScript
 * call, and starts the page. Returning from login (1001) finishes the page and reopens it with
 * those stored values. Returning from payment (1002) finishes it and opens either the order list
 * or that order's detail.
 */
package com.joe.ricepon.function.ticket

import android.content.Context
import android.content.Intent
import com.mitador.ricepon.app.utils.WebJavaScriptUtil
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity
import com.mitador.ricepon.mvp.my.ui.activity.OrderWebActivity
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import java.math.BigDecimal

/**
 * 優惠券
 */
class OnSaleDetailWebActivity : WebActivity<IPresenter>() {

    /**
     * Only requestCode is checked, never resultCode, so a cancelled login also finishes the page
     * and reopens it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //登录成功跳转
        if (1001 == requestCode) {
            finish()
            // Uses the companion values, because finish() does not clear them.
            enterActivity(this, goodsId, pageStatus)
        } else if (1002 == requestCode) {
            val isSuccess = data?.getBooleanExtra("isSuccess", false) ?: false
            finish()
            if (isSuccess) {
                OrderWebActivity.enterActivity(this)
            } else {
                // If data is null or lacks the extra, the id of the order sent to payment is passed.
                OrderDetailWebActivity.enterActivity(this, (data?.getIntExtra("orderId", paymentOrderId) ?: paymentOrderId).toString())
            }
        }
    }

    /**
     * Stays 0 until toOnlinePaymentActivity runs, so a detail page opened before any payment gets
     * "0".
     */
    private var paymentOrderId = 0

    override fun toOnlinePaymentActivity(extras: HashMap<String, Any>) {
        // Going through BigDecimal accepts decimal text, for example "1024.0" becomes 1024.
        paymentOrderId = BigDecimal(extras["orderId"].toString()).toInt()
        super.toOnlinePaymentActivity(extras)
    }

    fun toLoginForResult() {
        startActivityForResult(Intent(this, LoginOrRegisterActivity::class.java), 1001)
    }

    companion object {
        /**
         * Kept in the companion so the login return path can rebuild the same page after this
         * activity has finished.
         */
        @JvmStatic
        var goodsId: String? = ""
        @JvmStatic
        var pageStatus: String? = ""
        /**
         * 啟動此界面,带參
         */
        @JvmStatic
        fun enterActivity(context: Context?, goodsId: String?, pageStatus: String?) {
            /**
             * H5優惠券详情页面
             */
            this.goodsId = goodsId
            this.pageStatus = pageStatus
            val url = SApplication.getServerAddress() + "shop/conponGroupList"
            // A stored member id of 0 means no member is logged in, and an empty string is sent to
            // the page instead.
            val memberIdVal = SPUtils.get(context, "memberId", 0) as Int
            val memberId =
                if (memberIdVal == 0) {
                    ""
                } else {
                    memberIdVal.toString()
                }
            // The argument order is member id, goods id, page status, theme color, then language;
            // nulls become "".
            val js = WebJavaScriptUtil.getJsMethodStr(
                "initParams",
                listOf(
                    memberId,
                    goodsId ?: "",
                    pageStatus ?: "",
                    WebJavaScriptUtil.getH5ThemeColor(),
                    WebJavaScriptUtil.getH5Language()
                )
            )
            WebActivity.startWebActivity_url_js(
                context, OnSaleDetailWebActivity::class.java, url, js,
                ArmsUtils.getString(context, R.string.tv_on_sale_detail), true, 0
            )
        }
    }
}
