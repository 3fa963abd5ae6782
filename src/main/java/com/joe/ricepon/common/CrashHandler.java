/*
 * Takes over uncaught exceptions for the whole process. init saves the previous default handler
 * and installs this one. On each crash a helper thread shows a toast and records the stack trace,
 * extended with device and app details, to the log, the Logan store, an optional SD card file and
 * an optional upload. The crashing thread waits two seconds and then ends the process with
 * System.exit(1). init must run first, because the toast and logging read the context it stores.
 */
package com.joe.ricepon.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.mitador.ricepon.app.utils.LogUtil;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.util.CrashLogFileHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    /**
     * Set when the instance is built and set again in init. init reads it before installing this
     * handler, so after a single init call it holds whatever handler was there before.
     */
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    public static CrashHandler instance;
    public int memberId = 0;
    public UserAPI userAPI;
    public static String fileSDPath = Environment.getExternalStorageDirectory().getPath() + "/RiceponErrorLog/";

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and then the earlier handler
        // gets it if one exists. If both are null, control still falls to the sleep-and-exit
        // branch.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Gives the toast thread two seconds to show the message and finish logging before
                // the exit. If the sleep is interrupted, exit is skipped and this method just
                // returns.
                Thread.sleep(2000);
                LoganManager.w_code("Ricepon-CrashHandler---->","重啓應用");
                System.exit(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public final boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //使用Toast来显示异常信息
        new Thread(() -> showCrashToast(ex)).start();
        return true;
    }

    public SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");


    /**
     * 显示错误提示
     *
     * @param ex
     */
    public final void showCrashToast(Throwable ex) {
        // Toast needs a Looper on the calling thread. prepare creates one, and loop, called last
        // and never quit, keeps this thread delivering the toast.
        Looper.prepare();
        Toast.makeText(context, ArmsUtils.getString(context, R.string.app_exception), Toast.LENGTH_LONG).show();
        logException(ex);
        Looper.loop();
    }

    /**
     * 收集错误信息 将错误信息存储在异常日志中
     *
     * @param ex
     */
    public final void logException(Throwable ex) {
        StringWriter mStringWriter = new StringWriter();
        PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
        StackTraceElement[] trace = ex.getStackTrace();
        // Five extra frames are appended so that printStackTrace prints the model, OS release, app
        // version code and name, and fingerprint as ordinary frame lines. With a file name and
        // line -1, each prints like Android.MODEL(<model>).
        StackTraceElement[] extendedTrace = new StackTraceElement[trace.length + 5];
        System.arraycopy(trace, 0, extendedTrace, 0, trace.length);
        extendedTrace[trace.length] = new StackTraceElement("Android", "MODEL", Build.MODEL, -1);
        extendedTrace[trace.length + 1] = new StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1);
        extendedTrace[trace.length + 2] = new StackTraceElement("Ricepon", "APP_VERSION_CODE", SApplication.VerCode + "", -1);
        extendedTrace[trace.length + 3] = new StackTraceElement("Ricepon", "APP_VERSION_NAME", SApplication.VerName, -1);
        extendedTrace[trace.length + 4] = new StackTraceElement("Android", "FINGERPRINT", Build.FINGERPRINT, -1);
        // Replaces the throwable's own trace, so anything that later prints it shows the extended
        // version.
        ex.setStackTrace(extendedTrace);
        ex.printStackTrace(mPrintWriter);
        String content = mStringWriter.toString();
        mPrintWriter.close();
        LogUtil.e("CrashHandler:  " + content);
        LoganManager.w_crash(context, content);
        //写入SDCard
        if (SApplication.isWriteSDCardErrorLog) {
            CrashLogFileHelper.INSTANCE.writeLog(content);
        }
        //走后台请求上传
        if (SApplication.isUploadErrorLog && content.trim().length() != 0) {
            if (userAPI == null) {
                userAPI = new UserAPI();
            }
            memberId = (int) SPUtils.get(context, DefaultConfig.MEMBER_ID, 0);
            userAPI.uploadErrorLogNew(context, memberId + "", content);
        }
    }

}
