/*
 * Checks whether the app may post notifications. When it may not, it shows a dialog that leads the
 * user to this app's system notification settings. The prompt is throttled by a timestamp kept in
 * shared preferences. The dialog's click listener sends each click through an AndroidAopJoinPoint
 * matched to ViewOnClickCut, which reaches the actual handler through
 * NotificationUtil$1$Invoke8e52ce722c0e7372644fc38f3dafee05.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CommonDialog;

public class NotificationUtil {
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    private CommonDialog commonDialog = null;

    /**
     * 跳转通知栏设置
     *
     * @param context
     */
    public static void tipOpenNotificationEnabled(Context context) {
        boolean isOpen = isNotificationEnabled(context);
        LogUtil.d("tipOpenNotificationEnabled: " + isOpen);
        if (!isOpen) {
            long startTime = System.currentTimeMillis();
            // The last reminder time is stored as a string of epoch milliseconds, defaulting to
            // "0" when none was saved, so a first check is not throttled.
            String lastReminder = (String) SPUtils.get(context, "open_notification_last_reminder", "0");
            long lastCheckTime = Long.valueOf(lastReminder);
            // Skips the prompt if one was shown less than 10 seconds (10000 ms) ago.
            if (startTime < lastCheckTime + 10000) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context, R.style.dialog_style, 1, 1,
                    new View.OnClickListener() {
                        @AopKeep
                        public final void onClick$$25ac54c1afe3fd62fa9a157c0091edc3$$AndroidAOP(View v) {
                            // Only the yes button opens the settings screen; the extras pass this
                            // app's package name and uid to the settings activity.
                            if (v.getId() == R.id.txt_yes) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", context.getPackageName());
                                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                                context.startActivity(intent);
                            }
                        }

                        // 點擊經 ViewOnClickCut 切面後再執行實際處理
                        @Override
                        @AopKeep
                        public void onClick(View v) {
                            // Describes this call to the join point: the cut class to match, the
                            // View argument and its parameter name, a void return, and the Invoke
                            // object that later calls the $$AndroidAOP method with v.
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this,
                                    "onClick", "onClick$$25ac54c1afe3fd62fa9a157c0091edc3$$AndroidAOP");
                            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"view"});
                            point.setReturnClass(void.class);
                            point.setArgs(new Object[]{v},
                                    new NotificationUtil$1$Invoke8e52ce722c0e7372644fc38f3dafee05());
                            point.joinPointExecute(null);
                        }
                    });
            dialog.show();
            dialog.setContext(ArmsUtils.getString(context, R.string.set_notification_tip));
            LogUtil.d("tipOpenNotificationEnabled: " + startTime);
            // The timestamp is saved after the dialog is shown, so the next 10-second window
            // starts now.
            SPUtils.put(context, "open_notification_last_reminder", "" + startTime);
        }
    }

    /**
     * 获取通知权限,监测是否开启了消息通知
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

}
