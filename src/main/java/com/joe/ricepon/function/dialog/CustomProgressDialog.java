/*
 * Shows one app-wide loading dialog at a time, held in a static field. createDialog cancels any
 * current dialog, attaches a destroy observer to the given activity's lifecycle, then builds a
 * centred, full-width dialog and stores it. cancelDialog and cancel() both clear the static field,
 * and cancel() also sets canSubmitOrder back to true on a linked ConfirmOrderForScanActivity when
 * it is still reachable. setMessage and onWindowFocusChanged act on the static instance rather
 * than on this, so they depend on createDialog having run first.
 */
package com.joe.ricepon.function.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.logan.LoganManager;
import com.joe.ricepon.R;
import com.joe.ricepon.function.nearby.ConfirmOrderForScanActivity;

import java.lang.ref.WeakReference;

public class CustomProgressDialog extends AppCompatDialog {

    private static String TAG = "CustomProgressDialog";

    /**
     * Held weakly so that a pending dialog does not keep the order activity in memory. When the
     * activity has been collected, cancel() simply skips the flag reset.
     */
    private WeakReference<ConfirmOrderForScanActivity> mConfirmOrderForScanActivity;

    /**
     * Shared by every caller. createDialog replaces it, and cancel() and cancelDialog set it back
     * to null.
     */
    private static CustomProgressDialog customProgressDialog = null;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // After cancel has cleared the static field, focus changes do nothing, so the animation is
        // not restarted on a dismissed dialog.
        if (customProgressDialog == null) {
            return;
        }

        final ImageView loadingImageView = (ImageView) customProgressDialog
                .findViewById(R.id.loadingImageView);

        // 获得帧动画
        final AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView
                .getBackground();
        // Starts the frame animation whenever window focus changes, because the loading image's
        // background is expected to be an AnimationDrawable.
        animationDrawable.start();
    }



    /**
     * Links the order activity whose canSubmitOrder flag must be re-enabled when the loading
     * dialog is cancelled.
     */
    public void setConfirmOrderForScanActivity(ConfirmOrderForScanActivity confirmOrderForScanActivity) {
        mConfirmOrderForScanActivity = new WeakReference<>(confirmOrderForScanActivity);
    }

    @Override
    public void cancel() {
        // super.cancel() runs before the static field is cleared, so listeners run by the cancel
        // can still reach the current instance.
        super.cancel();
        if (null != mConfirmOrderForScanActivity && null != mConfirmOrderForScanActivity.get()) {
            mConfirmOrderForScanActivity.get().canSubmitOrder = true;
        }
        customProgressDialog = null;
    }


    /**
     *  得到自定义的progressDialog
     */

    public static CustomProgressDialog createDialog(final ComponentActivity context) {

        // An existing dialog is cancelled first. A destroy observer is then added for this context.
        if(customProgressDialog != null) {
            cancelDialog();
        }
            context.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                private void onDestroy() {
                    // cancelDialog acts on whatever dialog the static field holds when the
                    // activity is destroyed, which may be a newer one created for another
                    // activity.
                    cancelDialog();
                    // Removing the observer after it runs keeps it from firing again on that
                    // lifecycle.
                    context.getLifecycle().removeObserver(this);
                }
            });

        // R.style.Theme sets the look of the window, and the attributes below then make it full
        // width, content height and centred.
        customProgressDialog = new CustomProgressDialog(context, R.style.Theme);
        customProgressDialog.setContentView(R.layout.customprogress_dialog);
        Window window = customProgressDialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
        }

        return customProgressDialog;
    }

    public static void cancelDialog() {
        try {
            // Only a showing dialog whose base context is a ComponentActivity gets cancel().
            // In every other case finally just drops it from the static field.
            if(customProgressDialog != null && customProgressDialog.isShowing()) {
                // The dialog's context is unwrapped one level to reach the activity it was created
                // with, so its finishing and destroyed state can be checked.
                final Context baseContext = ((ContextWrapper) customProgressDialog.getContext()).getBaseContext();
                if(baseContext instanceof ComponentActivity) {
                    final ComponentActivity activity = (ComponentActivity) baseContext;
                    // All three branches call cancel(), and they differ only in the message
                    // logged.
                    if (!activity.isFinishing()) {
                        if (!activity.isDestroyed()) {
                            LoganManager.w_code(TAG, "loading cancel success!");
                            customProgressDialog.cancel();
                        } else {
                            LoganManager.w_code(TAG, "loading cancel failed, because activity is finishing!");
                            customProgressDialog.cancel();
                        }
                    } else {
                        LoganManager.w_code(TAG, "loading cancel failed, because activity is finishing!");
                        customProgressDialog.cancel();
                    }
                }
            }
        }catch (Exception e) {
            // Any exception, such as a failed cast, is logged with its message, and finally still
            // clears the field.
            LoganManager.w_code(TAG, String.format("loading cancel error, exception:%s", e.getMessage()));
            e.printStackTrace();
        }finally {
            customProgressDialog = null;
        }
    }

    /**
     * 设置加载提示文字
     */
    public CustomProgressDialog setMessage(String strMessage) {
        // Both views are looked up on the static instance, so this needs createDialog to have run
        // first.
        TextView tvMsg = (TextView)customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        TextView tvLoading = (TextView) customProgressDialog.findViewById(R.id.tv_loading);
        // Null, an empty string and the literal text "null" all hide both text views; any other
        // text shows them with the message.
        if(null != strMessage && ! strMessage.equals("") && ! strMessage.equals("null")) {
            tvMsg.setVisibility(View.VISIBLE);
            tvLoading.setVisibility(View.VISIBLE);
            tvMsg.setText(strMessage);
        }else {
            tvMsg.setVisibility(View.GONE);
            tvLoading.setVisibility(View.GONE);
        }

        return customProgressDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches do not cancel the loading dialog, so it goes away only through cancel or
        // cancelDialog.
        setCanceledOnTouchOutside(false);
    }
}
