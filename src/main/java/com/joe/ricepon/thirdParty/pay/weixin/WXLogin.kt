package com.joe.ricepon.thirdParty.pay.weixin

import android.content.Context
<<<<<<< HEAD
=======
import com.jess.arms.logan.LoganManager
>>>>>>> shared
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
<<<<<<< HEAD
 * WeChat sign-in on the WeChat SDK: asks the WeChat app for the user's authorisation; its answer
 * comes back to WXEntryActivity, which posts the user's data on RxBus ("wechat_use_info").
 */
object WXLogin {
    /** The app's id at WeChat (the same as WXEntryActivity's token request names). */
    const val APP_ID = "YOUR_WX_APP_ID"

    var api: IWXAPI? = null

    fun init(context: Context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).also { it.registerApp(APP_ID) }
=======
 * 微信登录: registers the app with the WeChat SDK and sends the authorisation request; the
 * answer comes to WXEntryActivity.
 */
object WXLogin {

    private const val TAG = "WXLogin"
    const val APP_ID = "YOUR_WX_APP_ID"
    private const val SCOPE = "snsapi_userinfo"
    private const val STATE = "wechat_login"

    var api: IWXAPI? = null
        private set

    fun init(context: Context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).also {
                it.registerApp(APP_ID)
            }
>>>>>>> shared
        }
    }

    fun wxLogin(context: Context) {
        init(context)
        val req = SendAuth.Req()
<<<<<<< HEAD
        req.scope = "snsapi_userinfo"
        req.state = "ricepon_wx_login"
        api?.sendReq(req)
=======
        req.scope = SCOPE
        req.state = STATE
        val sent = api?.sendReq(req) ?: false
        LoganManager.wb_login(TAG, "wechat請求登錄授權,發送:$sent")
>>>>>>> shared
    }
}
