/*
 * Keeps one app-wide analytics instance. init stores it with collection switched off, and
 * setUserInfo attaches the user's id and properties, turns collection on and records a login
 * event. Until init runs, every call does nothing because the instance is null.
 */
package com.jess.arms.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object FirebaseAnalyticsHelper {

    private var analytics: FirebaseAnalytics? = null

    @SuppressLint("MissingPermission")
    fun init(context: Context) {
        analytics = Firebase.analytics
        analytics?.setAnalyticsCollectionEnabled(false)
    }

    /**
     * Each event is named by the tag and carries the text under the single key content.
     */
    fun log(tag: String, log: String) {
        analytics?.let {
            val bundle = Bundle()
            bundle.putString("content", log)
            it.logEvent(tag, bundle)
        }
    }

    fun setUserInfo(userId: String, phone: String?, username: String?) {
        analytics?.apply {
            setUserId(userId)
            setUserProperty("phone", phone)
            setUserProperty("username", username)
            setAnalyticsCollectionEnabled(true)
            log("login", "用戶登入($userId,$phone,$username)")
        }
    }
}
