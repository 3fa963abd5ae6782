/*
 * Starts a service through ContextCompat.startForegroundService, doing nothing when the context or
 * intent is null.
 */
package com.mitador.ricepon.app.utils

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

object ServiceHelper {
    fun startService(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
