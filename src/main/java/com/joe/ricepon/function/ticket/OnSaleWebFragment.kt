/*
 * Shows the on-sale page in a web view and reacts to string actions posted on RxBus, either
 * running the stored script or loading the stored URL of the "on_sale" entry from WebViewUtil. It
 * starts online payment with request code 1002 and, when that returns, opens the order list on
 * success or the order detail otherwise. paymentOrderId carries the id from
 * toOnlinePaymentActivity to onActivityResult, where it is the fallback when the result has no id.
 */
package com.joe.ricepon.function.ticket

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity
import com.mitador.ricepon.mvp.my.ui.activity.OrderWebActivity
import com.gyf.immersionbar.ImmersionBar
import com.jaydenxiao.common.commonutils.RxBus
import com.joe.ricepon.MainActivity
import com.joe.ricepon.common.BaseWebFragment
import com.joe.ricepon.util.WebViewUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.math.BigDecimal
import java.util.HashMap

class OnSaleWebFragment : BaseWebFragment() {
    override fun setStatusBarMarginTop() {
        
    }

    override fun initStatusBar(immersionBar: ImmersionBar?) {
        immersionBar?.apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            transparentStatusBar()
            init()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(key: String): OnSaleWebFragment {
            val fragment = OnSaleWebFragment()
            val bundle = Bundle()
            // The key goes into the fragment arguments under "key", so it survives fragment
            // recreation.
            bundle.putString("key", key)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only by toOnlinePaymentActivity and read as a fallback when the payment result intent is
     * null or lacks "orderId".
     */
    private var paymentOrderId = 0

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events arrive on the main thread, and any string other than the two action names is
        // ignored.
        RxBus.getDefault().toObservable(this,String::class.java!!).observeOn(AndroidSchedulers.mainThread()).subscribe{
            if ("action_reload_on_sale"==it){
                reload()
            }else if ("action_redirect_new_on_sale"==it){
                redirectLoad()
            }
        }
    }

    fun reload(){
        // initOnSale runs before the lookup, and a missing "on_sale" entry ends the call quietly.
        val webData = WebViewUtil.apply { initOnSale() }.webDatas.get("on_sale")
        if (webData==null){return}
        var js = webData.js
        // An empty script becomes null, so only a non-empty script reaches evaluateJavascript.
        if (TextUtils.isEmpty(js)){
            js=null
        }
        if (js!=null)
            mWebView.evaluateJavascript(js!!,null)
    }

    private fun redirectLoad(){
        val webData = WebViewUtil.apply { initOnSale() }.webDatas.get("on_sale")
        if (webData==null){return}
        var url = webData.url
        if (url!=null){
            // After loading, the bottom bar is shown when the host is MainActivity.
            mWebView.loadUrl(url)
            (activity as? MainActivity)?.isHideBottomBar(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 refreshes the page with the stored script, and 1002 routes after payment.
        if (1001==requestCode){
            reload()
        }else if (1002 == requestCode){
            // returned from OnlinePaymentActivity
            if (data?.getBooleanExtra("isSuccess",false)?:false){
                OrderWebActivity.enterActivity(requireContext())
            }else{
                OrderDetailWebActivity.enterActivity(requireContext(),(data?.getIntExtra("orderId",paymentOrderId) ?: paymentOrderId).toString())
            }
        }
    }

    //在线支付
    fun toOnlinePaymentActivity(maps: HashMap<String,Any>){
        val intent = Intent(requireContext(),OnlinePaymentActivity::class.java)
        // Parsing through BigDecimal accepts values such as "12.0" or 12.0, which give 12. A
        // missing key gives the string "null", which BigDecimal rejects with
        // NumberFormatException.
        paymentOrderId = BigDecimal(maps["orderId"].toString()).toInt()
        intent.putExtra("orderId",paymentOrderId)
        intent.putExtra("total",BigDecimal(maps["total"].toString()).toDouble())
        intent.putExtra("fromType",6)
        intent.putExtra("updatePage",2)
        intent.putExtra("menu_type", 5)
        // The request code must match the 1002 branch in onActivityResult, and the web view moves
        // to the on-sale URL right after launch.
        startActivityForResult(intent, 1002)
        redirectLoad()
    }
}
