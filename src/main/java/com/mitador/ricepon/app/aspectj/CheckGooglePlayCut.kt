/*
 * Guards annotated methods on Google Play services. The original method runs only when the
 * availability check reports SUCCESS. Otherwise the call is dropped, null is returned and a toast
 * may explain why.
 */
package com.mitador.ricepon.app.aspectj

import android.text.TextUtils
import com.mitador.ricepon.app.annotation.CheckGooglePlay
import com.mitador.ricepon.app.utils.LogUtil
import com.mitador.ricepon.app.utils.ToastUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication

class CheckGooglePlayCut : BasePointCut<CheckGooglePlay> {

    private val TAG = "CheckGooglePlayAspect"

    override fun invoke(joinPoint: ProceedJoinPoint, anno: CheckGooglePlay): Any? {
        LogUtil.i(TAG, "google play服務框架校驗")
        val availability = GoogleApiAvailabilityLight.getInstance()
        // Any result other than ConnectionResult.SUCCESS counts as unavailable, whether the
        // service is missing, disabled or out of date.
        val code = availability.isGooglePlayServicesAvailable(SApplication.getAppContext())
        if (code == ConnectionResult.SUCCESS) {
            LogUtil.i(TAG, "google play服務框架正常")
            // Returning proceed's value passes the annotated method's own result back to its
            // caller.
            return joinPoint.proceed()
        } else {
            LogUtil.e(TAG, "google play服務框架缺失")
        }

        var strInfo: String = anno.tips // 提示內容
        val showInfo = anno.showTips // 是否顯示提示


        // An empty tips falls back to the missing_google_play_service string resource.
        if (TextUtils.isEmpty(strInfo)) {
            strInfo = ArmsUtils.getString(SApplication.getAppContext(), R.string.missing_google_play_service)
        }

        if (showInfo) {
            ToastUtils.showShort(strInfo)
        }

        // The annotated method never ran, so its caller gets null instead of a result.
        return null
    }

}
