/*
 * Receives WeChat's callbacks for login authorization and sharing, and turns a successful
 * authorization into a user profile. onCreate loads the toast texts and hands the launch intent to
 * the WeChat API, which calls back onReq or onResp. A successful auth response goes through
 * requestAccessToken and then requestUserInfo. Each is a GET run on the io scheduler and observed
 * on the main thread, and the chain ends by posting a ThirdLoginInfoBean on RxBus.
 */
package com.joe.ricepon.wxapi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mitador.ricepon.app.utils.OkHttp3Utils
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean
import com.jaydenxiao.common.commonutils.RxBus
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.common.DefaultConfig
import com.joe.ricepon.thirdParty.pay.weixin.WXLogin
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

@SuppressLint("Registered")
class WXEntryActivity : AppCompatActivity(),IWXAPIEventHandler {
    private val logTageWxEntry = WXEntryActivity::class.java.simpleName
    /**
     * These texts stay empty until onCreate fills them from resources, and showMessage shows no
     * toast for an empty text.
     */
    private var authorizeFailMessage = ""
    private var authorizeCancelMessage = ""
    private var shareSuccessMessage = ""
    private var shareFailureMessage = ""
    /**
     * Set from the access-token response and passed on to requestUserInfo, where it becomes the
     * bean's userId.
     */
    private var openId = ""

    /**
     * Serves as the exit for the outcome paths. It shows a short toast only when msg is non-empty,
     * then always finishes the activity.
     */
    private fun showMessage(msg: String) {
        msg.takeIf { it.isNotEmpty() }?.let { ToastUtils.showShort(it) }
        finish()
    }

    fun requestAccessToken(resp: SendAuth.Resp) {
        // A null code ends the flow with the failure text before any request is made.
        if (resp.code == null) {
            showMessage(authorizeFailMessage)
            return
        }else{
            LoganManager.wb_login(logTageWxEntry, "獲取獲取access_token數據")
        }
        OkHttp3Utils.get("${DefaultConfig.WECHAT_API_ADDRESS}sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=${resp.code}&grant_type=authorization_code")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<String>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    // optString yields an empty string for a missing key. A reply without openid
                    // or access_token therefore fails at requestUserInfo's empty check, while
                    // malformed JSON throws and lands in onFailure.
                    runCatching {
                        LoganManager.wb_login(logTageWxEntry, "access_token數據獲取成功")
                        val json = JSONObject(t)
                        openId = json.optString("openid")
                        requestUserInfo(json.optString("access_token"), openId)
                    }.onFailure {
                        it.printStackTrace()
                        LoganManager.wb_login(logTageWxEntry, "access_token數據解析失敗,${it.message}")
                        showMessage(authorizeFailMessage)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LoganManager.wb_login(logTageWxEntry, "accessToken數據獲取失敗,${e.message}")
                    showMessage(authorizeFailMessage)
                }
            })
    }

    /**
     * Fetches the profile for the given token and id, then publishes it on the default RxBus.
     */
    fun requestUserInfo(accessToken: String, openId: String) {
        if (accessToken.isEmpty() || openId.isEmpty()) {
            showMessage(authorizeFailMessage)
            return
        }else{
            LoganManager.wb_login(logTageWxEntry, "獲取userinfo數據")
        }

        OkHttp3Utils.get("${DefaultConfig.WECHAT_API_ADDRESS}sns/userinfo?access_token=$accessToken&openid=$openId").subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<String>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    runCatching {
                        LoganManager.wb_login(logTageWxEntry, "userinfo數據獲取成功")
                        val json = JSONObject(t)
                        val bean = ThirdLoginInfoBean()
                        bean.userId = openId
                        // A missing sex gives 0 through optInt, and a missing nickname or
                        // headimgurl gives an empty string instead of failing.
                        bean.sex = json.optInt("sex")
                        bean.userName = json.optString("nickname")
                        bean.userIcon = json.optString("headimgurl")
                        LoganManager.wb_login(logTageWxEntry,"wechat用戶信息獲取成功,返回數據:$bean")
                        // The bean is posted inside a single-entry map keyed wechat_use_info, and
                        // finish runs only after the post.
                        val hashMap = HashMap<String, ThirdLoginInfoBean>()
                        hashMap["wechat_use_info"] = bean
                        RxBus.getDefault().post(hashMap)
                        finish()
                    }.onFailure {
                        it.printStackTrace()
                        LoganManager.wb_login(logTageWxEntry, "userinfo數據解析失敗,${it.message}")
                        showMessage(authorizeFailMessage)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LoganManager.wb_login(logTageWxEntry, "userinfo數據獲取失敗,${e.message}")
                    showMessage(authorizeFailMessage)
                }

                override fun onComplete() {
                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result data is fed to the same WeChat handler, so it can reach onReq or onResp.
        WXLogin.api?.handleIntent(data, this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_call_back)
        // The texts are loaded before dispatching, because dispatch can reach showMessage.
        authorizeFailMessage =  ArmsUtils.getString(this, R.string.authorize_fail)
        authorizeCancelMessage =  ArmsUtils.getString(this, R.string.authorize_cancel)
        shareSuccessMessage =  ArmsUtils.getString(this, R.string.ssdk_share_success)
        shareFailureMessage =  ArmsUtils.getString(this, R.string.ssdk_share_failure)
        WXLogin.init(this)
        // The activity finishes when handleIntent reports the launch intent as not handled.
        if (WXLogin.api?.handleIntent(intent, this) == false) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Stores the new intent as the current one, dispatches it, then finishes whatever the dispatch
     * reported.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        WXLogin.api?.handleIntent(intent, this)
        finish()
    }

    /**
     * Requests are only logged, and the activity closes just when req is null.
     */
    override fun onReq(req: BaseReq?) {
        LoganManager.wb_login(logTageWxEntry, "wechat請求登錄授權")
        if (req == null) finish()
    }

    override fun onResp(resp: BaseResp?) {
        LoganManager.wb_login(logTageWxEntry, "wechat結果返回,errCode:${resp?.errCode},errStr:${resp?.errStr}")
        // A null resp finishes here and matches neither branch below. Response types other than
        // auth and share also fall through with no action.
        if (resp == null) finish()
        when{
            resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH -> {
                // ERR_OK starts the token exchange and ERR_AUTH_DENIED shows the failure text.
                // ERR_USER_CANCEL or any other code shows the cancel text. The cast holds because
                // the type is COMMAND_SENDAUTH.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> requestAccessToken(resp as SendAuth.Resp)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> showMessage(authorizeCancelMessage)
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> showMessage(authorizeFailMessage)
                    else -> showMessage(authorizeCancelMessage)
                }
            }

            resp != null && resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                    // Share results only toast success or failure and finish, with nothing posted.
                    if(resp.errCode == BaseResp.ErrCode.ERR_OK){
                        showMessage(shareSuccessMessage)
                    }else{
                        showMessage(shareFailureMessage)
                    }
            }
        }
    }

}
