/*
 * Guards annotated methods on the app's login state. A logged-in user gets the original method and
 * its result. Otherwise the method is skipped and null is returned. When isToLogin is set and the
 * target is a Context or a Fragment, LoginOrRegisterActivity is opened from that target.
 */
package com.mitador.ricepon.app.aspectj

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.mitador.ricepon.app.annotation.CheckLogin
import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.jess.arms.logan.LoganManager
import com.joe.ricepon.SApplication

class CheckLoginCut : BasePointCut<CheckLogin> {

    private val TAG = "CheckLoginCut"

    override fun invoke(joinPoint: ProceedJoinPoint, anno: CheckLogin): Any? {
        val methodName = joinPoint.targetMethod.name
        if (SApplication.getLoginState()) {
            // 已登錄
            LoganManager.wb_login(TAG, String.format("登錄攔截檢驗通過,執行方法:%s()", methodName))
            return joinPoint.proceed()
        } else {
            // 未登錄
            val requestCode: Int = anno.requestCode // 請求碼
            val autoLogin: Boolean = anno.isToLogin // 未登錄時是否自動跳轉登錄頁

            // With isToLogin false the call is dropped silently, with no log and no navigation.
            if (!autoLogin) {
                return null
            }

            var context: Context? = null
            if (joinPoint.target is Context) {
                context = joinPoint.target as Context?
            } else if (joinPoint.target is Fragment) {
                // requireContext throws IllegalStateException when the Fragment is not attached.
                context = (joinPoint.target as Fragment).requireContext()
            }

            // Targets that are neither a Context nor a Fragment end here without navigating, and
            // so do static methods, whose target is null.
            if (context == null) {
                return null
            }

            LoganManager.wb_login(TAG, String.format("登錄攔截檢驗不通過,跳轉登錄/註冊頁:%s()", methodName))
            startToLoginOrRegisterActivity(joinPoint, requestCode, context)
        }

        return null
    }

    /**
     * 防止800毫秒內重複點擊跳轉登錄頁面
     * requestCode為-1時直接startActivity,否則由Activity/Fragment以startActivityForResult跳轉
     * @param context
     */
    @ClickLimit(limit = 800)
    private fun startToLoginOrRegisterActivity(joinPoint: ProceedJoinPoint, requestCode: Int, context: Context) {
        val logIntent = Intent(context, LoginOrRegisterActivity::class.java)
        // With requestCode -1 the context's startActivity is used. With 100 on an Activity target,
        // its startActivityForResult receives 100, so the result comes back to that Activity. A
        // Context target that is not an Activity, given a code other than -1, opens nothing.
        if (-1 == requestCode) {
            context.startActivity(logIntent)
        } else if (joinPoint.target is Activity) {
            (joinPoint.target as Activity).startActivityForResult(logIntent, requestCode)
        } else if (joinPoint.target is Fragment) {
            (joinPoint.target as Fragment).startActivityForResult(logIntent, requestCode)
        }
    }

}
