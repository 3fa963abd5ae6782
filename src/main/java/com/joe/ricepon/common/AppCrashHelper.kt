/*
 * Installs a crash handler that writes a report for each exception it receives and, when a crash
 * may leave a blank screen, restarts from the guide video or closes the top screen. init keeps the
 * handler set beforehand, and each callback passes its throwable to upLoadExceptionInfo. That
 * method appends device and app details to the stack trace, then logs and stores the report and
 * may upload it. restartApp uses the current top activity to choose between exiting, restarting
 * and finishing.
 */
package com.joe.ricepon.common

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.app.utils.LogUtil
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity
import com.jess.arms.base.ActivityManager
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.MainActivity
import com.joe.ricepon.SApplication
import com.joe.ricepon.api.UserAPI
import com.joe.ricepon.util.CrashLogFileHelper
import com.wanjian.cockroach.Cockroach
import com.wanjian.cockroach.ExceptionHandler

import java.io.PrintWriter
import java.io.StringWriter

import kotlin.system.exitProcess

object AppCrashHelper {

    private val logTag = "AppCrashHelper"

    @ClickLimit(limit = 5000L)
    private fun upLoadExceptionInfo(context: Context, ex: Throwable?): Boolean {
        // A null throwable returns false and writes no report; onMayBeBlackScreen then still
        // sleeps and restarts, because it only calls the earlier handler with a non-null
        // throwable.
        val e = ex ?: return false
        ToastUtils.showLong("發生錯誤, 請聯絡支援人員!")

        val sWriter = StringWriter()
        val pWriter = PrintWriter(sWriter)
        val trace = e.stackTrace
        // Five frames are added after the real ones: a 12-frame trace becomes 17, with indexes 12
        // to 16 holding model, OS release, version code, version name and fingerprint, so
        // printStackTrace prints these details as extra at-lines.
        val extendedTrace = arrayOfNulls<StackTraceElement>(trace.size + 5)
        System.arraycopy(trace, 0, extendedTrace, 0, trace.size)
        extendedTrace[trace.size] =
            StackTraceElement("Android", "MODEL", Build.MODEL, -1)
        extendedTrace[trace.size + 1] =
            StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1)
        extendedTrace[trace.size + 2] = StackTraceElement(
            "Ricepon",
            "APP_VERSION_CODE",
            """${SApplication.VerCode}""",
            -1
        )
        extendedTrace[trace.size + 3] = StackTraceElement(
            "Ricepon",
            "APP_VERSION_NAME",
            SApplication.VerName,
            -1
        )
        extendedTrace[trace.size + 4] = StackTraceElement(
            "Android",
            "FINGERPRINT",
            Build.FINGERPRINT,
            -1
        )

        // Setting the trace changes the throwable itself, so later prints of the same throwable
        // also show the added frames.
        e.stackTrace = extendedTrace
        e.printStackTrace(pWriter)
        val result = sWriter.toString()
        pWriter.close()
        LogUtil.e("CrashHandler:  $result")

        LoganManager.w_crash(context, result)

        if (SApplication.isWriteSDCardErrorLog) {
            CrashLogFileHelper.writeLog(result)
        }

        //把错误的详细报告数据，通过api接口上传到服务器
        if (SApplication.isUploadErrorLog) {
            // Blank reports are not uploaded, and the member id is sent as 0 when none is stored.
            if (result.trim { it <= ' ' }.isNotEmpty()) {
                val userAPI = UserAPI()
                val memberID = SPUtils.get(context, "memberId", 0) as Int
                userAPI.uploadErrorLogNew(context, "" + memberID, result)
            }
            return true
        }
        return true
    }

    fun restartApp(context: Context) {
        //如果意外出错，就重启新的activity(有界面的才重启，不然無解)，没有界面的时候就结束后台
        val isTopActivity = ActivityManager.getAppManager().topActivity
        if (isTopActivity == null) {
            // 退出所有activity
            ActivityManager.getAppManager().finishAllActivity()
            //关闭虚拟机,彻底地退出
            exitProcess(1)
        }
        // Classes are compared by simple name; the main screen is replaced by the guide video in a
        // new task, while any other top screen is only finished, which shows the screen below it.
        if (isTopActivity::class.java.simpleName == MainActivity::class.java.simpleName) {
            val intent = Intent(context, GuideVideoActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            context.startActivity(intent)
            isTopActivity.finish()
        } else {
            isTopActivity.finish()
        }
    }

    fun init(context: Context) {
        // Read before installing, so the handler that was set earlier can still receive the
        // throwable.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        Cockroach.install(
            context,
            object : ExceptionHandler() {
                override fun onEnterSafeMode() {
                }

                override fun onMayBeBlackScreen(e: Throwable?) {
                    if (!upLoadExceptionInfo(context, e)) {
                        if (defaultUncaughtExceptionHandler != null && e != null) {
                            defaultUncaughtExceptionHandler.uncaughtException(
                                Thread.currentThread(),
                                e
                            )
                            return
                        }
                    }

                    try {
                        Thread.sleep(2000)
                        restartApp(context)
                    } catch (e: InterruptedException) {
                        Log.e(logTag, "Error : ", e)
                    }
                }

                // This path only prints and reports the throwable; unlike onMayBeBlackScreen, it
                // does not restart anything.
                override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {
                    if (throwable != null) {
                        throwable.printStackTrace()
                    }
                    upLoadExceptionInfo(context, throwable)
                }

                override fun onBandageExceptionHappened(throwable: Throwable?) {
                    if (throwable != null) {
                        throwable.printStackTrace()
                        upLoadExceptionInfo(context, throwable)
                    }
                }
            }
        )
    }
}
