package com.joe.ricepon.thirdParty.pay.weixin

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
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
        }
    }

    fun wxLogin(context: Context) {
        init(context)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "ricepon_wx_login"
        api?.sendReq(req)
    }
}
