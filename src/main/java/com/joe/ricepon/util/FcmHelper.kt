/*
 * Keeps the Firebase Messaging token in preferences under fcm_token. getFcmToken asks Firebase in
 * the background and stores only a non-empty answer. getToken reads the stored value at once, so
 * it returns an empty string until a first answer has been stored, or when there is no app
 * context.
 */
package com.joe.ricepon.util

import com.google.firebase.messaging.FirebaseMessaging
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.SApplication

/**
 * 推送 token: asked from Firebase Messaging, kept in preferences so that requests can send it
 * before the next answer comes.
 */
object FcmHelper {

    private const val TAG = "FcmHelper"
    private const val KEY_FCM_TOKEN = "fcm_token"

    fun getToken(): String {
        val context = SApplication.getAppContext() ?: return ""
        return SPUtils.get(context, KEY_FCM_TOKEN, "") as String
    }

    fun getFcmToken() {
        try {
            // The listener runs after getFcmToken has returned; a failed or empty answer keeps
            // whatever token was stored before.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                    SApplication.getAppContext()?.let { SPUtils.put(it, KEY_FCM_TOKEN, task.result) }
                } else {
                    LoganManager.w_code(TAG, "getFcmToken fail: " + task.exception?.message)
                }
            }
        } catch (e: Exception) {
            LoganManager.w_code(TAG, "getFcmToken error: " + e.message)
        }
    }
}
