/*
 * Handles the order timing reminder broadcast by building reminder text from the order_reminder
 * format string and the broadcast's msg extra. When the app is not in the foreground, it posts a
 * notification with sound whose tap opens the three-screen back stack from makeIntentStack. When
 * the app is in the foreground, it opens the confirmation dialog activity straight away instead.
 * initAPP separately brings this app's top activity forward, or starts the welcome screen if no
 * task of the app is found.
 */
package com.joe.ricepon.function.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.activity.WelcomeActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.CommonDialogActivity;
import com.joe.ricepon.util.Util;

import java.util.List;

/**
 * Lint's API level check is silenced for the whole class, so calls newer than the minimum SDK are
 * not flagged anywhere in it.
 */
@ SuppressLint ( "NewApi" )
public class NotificationReceiver
        extends BroadcastReceiver {
    /**
     * @Description :启动应用.
     * @Param [context]
     */
    private void  initAPP ( Context context ) {

        //启动app
        ActivityManager am = ( ActivityManager ) context.getSystemService (Context.ACTIVITY_SERVICE );
        // Scans at most 100 tasks; on recent Android versions this call returns only the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks ( 100 );
        for (ActivityManager.RunningTaskInfo info : list){
            if (info.topActivity.getPackageName ().equals ( context.getPackageName () )){

                try {
                    // The top activity class is looked up by name; NEW_TASK is needed because a
                    // receiver context is not an activity, and SINGLE_TOP reuses that activity if
                    // it is already on top instead of stacking a copy.
                    Intent intent = new Intent (context, Class.forName ( info.topActivity.getClassName ()) );
                    intent.addFlags ( Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity ( intent );
                } catch ( ClassNotFoundException e ) {
                    e.printStackTrace ();
                }
                // The return is reached even when the class lookup failed, so the welcome fallback
                // runs only when no task of this app is found.
                return;
            }
        }

        //若没有正在运行的应用，则直接启动
        Intent launchIntent = new Intent(context, WelcomeActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity(launchIntent);
    }

    // Builds the stack for PendingIntent.getActivities: index 0 becomes the root and index 2 is
    // shown first, so backing out of the dialog lands on the restaurant page and then the main
    // screen.
    public Intent[] makeIntentStack (Context context, String msg) {
        Intent[] intents = new Intent[3]; //建了一个大小为3的Intent数组
        intents[0] = new Intent (context, MainActivity.class);
        // CLEAR_TOP on the root removes activities above an existing MainActivity, giving the new
        // stack a known base.
        intents[0].addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
        intents[1] = new Intent (context, RestaurantActivity.class);
        // Restaurant and order ids come from saved preferences; with nothing saved, the restaurant
        // gets the string "-1" (from -1 + "") and orderId is 0.
        int restaurantId = ( int ) SPUtils.get ( context, "restaurantId", -1 );
        int orderId = ( int ) SPUtils.get ( context, "orderId", 0 );
        intents[1].putExtra ("fromType",1);
        intents[1].putExtra ( "id", restaurantId + "" );
        intents[1].putExtra ( "orderId", orderId );
        intents[2] = new Intent (context, CommonDialogActivity.class);
        String strMsg = intents[2].getStringExtra ( "msg" );
        String rString = ArmsUtils.getString ( context, R.string.order_reminder );
        // The dialog text is the order_reminder format with msg substituted, the same text the
        // notification and the foreground dialog show.
        strMsg = String.format ( rString, msg );
        intents[2].putExtra ( CommonDialogActivity.dialogContent, strMsg );//最后弹窗界面
        intents[2].putExtra ( CommonDialogActivity.btnYesStr, ArmsUtils.getString ( context, R.string.sure ) );
        return intents;
    }

    @Override
    public void onReceive ( Context context, Intent intent ) {

        String action = intent.getAction ();
        Log.d ( "NotificationReceiver--", "action: " + action );
        // Only this one action is handled; any other is just logged.
        if ( action.equals ( "com.joe.ricepon.ORDER_TIMING_REMINDER" ) ) {
            String msg = intent.getStringExtra ( "msg" );
            Log.d ( "NotificationReceiver--", "1111: " );
            //应用在后台，创建notification，有提示音
            boolean isRunningForeground = Util.isRunningForeground ( context );

            // In the background the user is notified with sound; in the foreground the dialog is
            // shown at once and no notification is posted.
            if ( !isRunningForeground ) {
                Log.d ( "NotificationReceiver--", "2222: " );

                // Seconds since the epoch serve as both notification id and PendingIntent request
                // code, so two reminders within the same second share them: the second
                // notification replaces the first, and UPDATE_CURRENT swaps in its extras.
                int  notificationId = ( int ) ( System.currentTimeMillis () / 1000 );

                Intent[] intents = makeIntentStack (context,msg);

                // FLAG_IMMUTABLE keeps the receiving side from altering the intents; Android 12
                // and later require a mutability flag to be given.
                PendingIntent pendingIntent = PendingIntent.getActivities ( context, notificationId, intents, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT );

                // On Android 8 and later, the notification appears only if a channel with this id
                // has been created.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ArmsUtils.getString ( context, R.string.default_notification_channel_id ) );

                String rString = ArmsUtils.getString ( context, R.string.order_reminder );
                String strMsg = String.format ( rString, msg );

                // DEFAULT_ALL adds the default sound, vibration and lights; auto-cancel removes
                // the notification once it is tapped.
                builder.setContentTitle(context.getString ( R.string.new_message)).setContentText( strMsg).setSmallIcon(R.drawable.ic_notification_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo)) .setDefaults (Notification.DEFAULT_ALL)
                        .setContentIntent( pendingIntent)
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT);

                // 获取通知管理器
                NotificationManager notificationManager = SApplication.getInstance ().notifyManager;

                // 构建通知
                Notification notification = builder.build();

                notificationManager.notify ( notificationId, notification );

            } else {//APP在前台
                Intent mIntent = new Intent(context, CommonDialogActivity.class);
                // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP
                // removes activities above an existing dialog instance.
                mIntent.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
                String strMsg = mIntent.getStringExtra ( "msg" );
                String rString = ArmsUtils.getString ( context, R.string.order_reminder );
                strMsg = String.format ( rString, msg );
                mIntent.putExtra ( CommonDialogActivity.dialogContent, strMsg );
                mIntent.putExtra ( CommonDialogActivity.btnYesStr, ArmsUtils.getString(context, R.string.sure) );
                context.startActivity ( mIntent );
            }
        }


    }
}
