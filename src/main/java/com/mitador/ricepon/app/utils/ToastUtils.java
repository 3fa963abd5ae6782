/*
 * Shows toasts from any thread. Text messages pass through initToast onto the main looper and into
 * one shared Toast instance, while image-plus-text toasts use a second shared instance with a
 * custom layout. Because one instance is reused, a new message replaces the text of the one on
 * screen rather than queueing behind it. Overloads that take a resource id look up the text and
 * then follow the same path as the CharSequence ones.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.logan.LoganManager;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

/**
 * Description :吐司公共抽取Toast工具
 */

public class ToastUtils {

    /**
     * Created on the first message and then reused for every text toast.
     */
    private static Toast toast;

    private static Toast toast2;

    /**
     * 显示Toast
     *
     * @param msg
     * @param duration
     */
    private static void showToast(CharSequence msg, int duration) {
        // Null or empty messages are dropped before logging; any other message is logged, then
        // shown.
        if (TextUtils.isEmpty(msg)) return;
        LoganManager.w_code("toast", String.format("toast->%s", msg));
        if (toast == null) {
            toast = Toast.makeText(SApplication.getAppContext(), msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }

    private static void initToast(final CharSequence msg, final int duration) {
        try {
            // Toasts must be handled on the main thread, so calls from other threads are posted to
            // the main looper and run later.
            if(Looper.myLooper() == Looper.getMainLooper()){
                showToast(msg,duration);
            }else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> showToast(msg,duration));
            }
        } catch (Exception e) {
            // Errors are only logged, so a failed toast never reaches the caller.
            LogUtil.e("ToastUtils","顯示Toast崩潰"+e.getMessage());
        }
    }

    public static void show(CharSequence text, int duration) {
        initToast(text, duration);
    }

    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        initToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 新建一个显示图片和文字的Toast
     *
     * @param msg
     * @param drawableId
     */
    public static void showToastWithImg(final String msg, final int drawableId) {
        // This path always posts, even from the main thread, and inflates a fresh layout on each
        // call while keeping the single toast2 instance.
        Handler handler=  new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (toast2 == null) {
                toast2 = new Toast(SApplication.getAppContext());//获取Toast实例
            }
            View layout = LayoutInflater.from(SApplication.getAppContext()).inflate(R.layout.toast_custom, null);//自定义资源获取view
            TextView tv_toast_custom = layout.findViewById(R.id.toast_custom_tv);

            if (TextUtils.isEmpty(msg)) {
                tv_toast_custom.setText("");
            } else {
                tv_toast_custom.setText(msg);
            }

            ImageView iv_toast_custom = layout.findViewById(R.id.toast_custom_iv);
            // A drawableId of 0 or below hides the image and leaves only the text.
            if (drawableId > 0) {
                iv_toast_custom.setVisibility(View.VISIBLE);
                iv_toast_custom.setImageResource(drawableId);
            } else {
                iv_toast_custom.setVisibility(View.GONE);
            }
            toast2.setView(layout);

            toast2.show();
        });


    }


    /**
     * Uses the given context's resources, while the other resource id overloads use the
     * application context.
     */
    public static void show(Context context, int resId, int duration) {

        CharSequence text = context.getResources().getText(resId);

        initToast(text, duration);
    }

    public static void showLong(int resId) {

        CharSequence text = SApplication.getAppContext().getResources().getText(resId);

        initToast(text, Toast.LENGTH_LONG);
    }

    public static void showShort(int resId) {

        CharSequence text = SApplication.getAppContext().getResources().getText(resId);

        initToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String s) {
        initToast(s, Toast.LENGTH_LONG);
    }

}
