/*
 * Holds one WeChat SDK handle for the process and sends the login request. wxLogin calls init
 * first, so it needs no separate setup.
 */
package com.joe.ricepon.thirdParty.pay.weixin

import android.content.Context
import com.jess.arms.logan.LoganManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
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
            // The handle is created only once and bound to the application context, so no activity
            // is kept alive by it. registerApp must precede sendReq.
            api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).also {
                it.registerApp(APP_ID)
            }
        }
    }

    fun wxLogin(context: Context) {
        init(context)
        val req = SendAuth.Req()
        req.scope = SCOPE
        // WeChat returns the state with its answer, so the receiver can match it to this request.
        req.state = STATE
        // sent is false when the handle is null or WeChat refuses the request.
        val sent = api?.sendReq(req) ?: false
        LoganManager.wb_login(TAG, "wechat請求登錄授權,發送:$sent")
    }
}
