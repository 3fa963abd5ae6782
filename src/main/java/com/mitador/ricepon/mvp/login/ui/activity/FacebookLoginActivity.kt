/*
 * Starts a Facebook login with the public_profile permission as soon as the activity is created.
 * On success it fetches id, name and picture through a Graph "me" request and returns them as a
 * ThirdLoginInfoBean under the "userInfo" extra with RESULT_OK. Login results reach the callback
 * through the CallbackManager, which onActivityResult feeds, and the callback is unregistered in
 * onDestroy. Every failure path shows the authorize_fail toast, and a cancel shows
 * authorize_cancel, before the activity finishes. Exceptions thrown while starting the login are
 * caught by runCatching and end the same way.
 */
package com.mitador.ricepon.mvp.login.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.GsonUtils
import com.joe.ricepon.R

class FacebookLoginActivity : AppCompatActivity() {
    /**
     * Tag attached to every LoganManager entry this activity writes.
     */
    private val tag = FacebookLoginActivity::class.java.simpleName
    /**
     * Set in onCreate before the login starts; onActivityResult dereferences it with !!.
     */
    private var mCallbackManager: CallbackManager? = null
    /**
     * Shows a toast and finishes, which delivers the result set so far; a later setResult is
     * ignored.
     */
    private fun showMessage(msg:String){
        ToastUtils.showShort(msg)
        finish()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the login activity's result to the SDK, which then calls the FacebookCallback
        // registered below.
        mCallbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCallbackManager = CallbackManager.Factory.create()

        kotlin.runCatching {
            LoganManager.wb_login(tag, "facebook登錄請求授權")
            // Any cached current token is cleared before a new login is requested.
            if(AccessToken.getCurrentAccessToken()!=null){
                AccessToken.setCurrentAccessToken(null)
            }
            // The callback is registered later in this same synchronous block, so it is in place
            // before any result can come back through onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this,listOf("public_profile"))
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_ONLY)
            LoginManager.getInstance().registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result:LoginResult?) {
                    LoganManager.wb_login(tag, "facebook登錄請求授權,成功")
                    LoganManager.wb_login(tag, "facebook登錄授權返回信息,$result")
                    // A null result is treated like a failed profile fetch.
                    if (result!=null) {
                        // The Graph callback runs after the request completes; a null obj means no
                        // profile data came back.
                        val request = GraphRequest.newMeRequest(result.accessToken) { obj, response ->
                            if (obj != null) {
                                LoganManager.wb_login(tag, "facebook登錄-個人信息,$obj")
                                try {
                                    // Malformed or mismatched JSON throws here and is handled by
                                    // the catch below.
                                    val facebookInfo: FacebookInfo =
                                        GsonUtils.GsonToBean(obj.toString(), FacebookInfo::class.java)
                                    val bean = ThirdLoginInfoBean()
                                    bean.userId = facebookInfo.id
                                    bean.userName = facebookInfo.name
                                    bean.sex = 0
                                    // Type 0 marks the bean as a Facebook login, per the bean's
                                    // own field comment; sex is always 0.
                                    bean.type = 0
                                    // The avatar is copied only when a non-empty URL is present;
                                    // otherwise userIcon keeps its default.
                                    if (facebookInfo.picture?.data != null && !TextUtils.isEmpty(
                                            facebookInfo.picture?.data?.url
                                        )
                                    ) {
                                        bean.userIcon = facebookInfo.picture?.data?.url
                                    }
                                    LoganManager.wb_login(tag, "facebook登錄-返回個人信息封裝,$bean")
                                    val intent = Intent()
                                    intent.putExtra("userInfo", bean)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    LoganManager.wb_login(tag, "facebook登錄-獲取個人信息json解析失敗,${e.message}")
                                    //未解析出個人信息
                                    setResult(Activity.RESULT_OK)
                                    showMessage(ArmsUtils.getString(this@FacebookLoginActivity, R.string.authorize_fail))
                                    finish()
                                }
                            } else {
                                //未獲取到個人信息
                                LoganManager.wb_login(tag, "facebook登錄-獲取個人信息失敗")
                                //未解析出個人信息
                                setResult(Activity.RESULT_OK)
                                showMessage(ArmsUtils.getString(this@FacebookLoginActivity, R.string.authorize_fail))
                                finish()
                            }
                        }

                        val parameters = Bundle()
                        parameters.run {
                            // Limits the Graph response to the three fields FacebookInfo reads.
                            putString("fields", "id,name,picture")
                        }
                        request.parameters = parameters
                        // This block runs only if executeAsync returns null.
                        request.executeAsync() ?: kotlin.run {
                            //獲取facebook 基本信息出現異常導致失敗
                            //未解析出個人信息
                            setResult(Activity.RESULT_OK)
                            showMessage(ArmsUtils.getString(this@FacebookLoginActivity, R.string.authorize_fail))
                            finish()
                        }
                    } else {
                        //facebook登錄返回失敗
                        //未解析出個人信息
                        setResult(Activity.RESULT_OK)
                        showMessage(ArmsUtils.getString(this@FacebookLoginActivity, R.string.authorize_fail))
                        finish()
                    }
                }
                // A cancel shows authorize_cancel rather than authorize_fail.
                override fun onCancel() {
                    LoganManager.wb_login(tag, "facebook登錄請求授權,取消")
                    showMessage(ArmsUtils.getString(this@FacebookLoginActivity, R.string.authorize_cancel))
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }

                override fun onError(error: FacebookException) {
                    error.printStackTrace()
                    LoganManager.wb_login(tag, "facebook登錄請求授權,失敗,${error.message}")
                    showMessage(ArmsUtils.getString(this@FacebookLoginActivity, R.string.authorize_fail))
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            })
        }.exceptionOrNull()?.run {
            printStackTrace()
            LoganManager.wb_login(tag, "facebook登錄請求授權,失敗,${message}")
            showMessage(ArmsUtils.getString(this@FacebookLoginActivity, R.string.authorize_fail))
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

    }

    override fun onDestroy() {
        // LoginManager is a process-wide instance, so the callback registered in onCreate is
        // removed when this activity is destroyed.
        LoginManager.getInstance().unregisterCallback(mCallbackManager)
        super.onDestroy()
    }

    /**
     * These classes mirror the Graph JSON nesting picture → data → url that the "fields" parameter
     * asks for.
     */
    data class FacebookInfo(val id: String? = "", val name: String? = "" ,val picture: FacebookPic?)
    data class FacebookPic(val data: FacebookPicData?)
    data class FacebookPicData(val url: String? = "")

}
