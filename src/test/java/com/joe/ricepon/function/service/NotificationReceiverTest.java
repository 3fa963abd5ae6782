/*
 * Robolectric tests of the order-timing reminder. openTableWithDiningLimit signs in, scans table
 * T-1-A1 through the server, opens the restaurant page as a scan order and captures the alarm the
 * page schedules, setting the app, alarms and reminder fields for the tests. The tests then fire
 * that alarm, or call NotificationReceiver directly, with the process made to look foreground or
 * background, and check whether the reminder became a dialog screen or a notification. A last test
 * checks that signing out removes the alarm.
 */
package com.joe.ricepon.function.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.dialog.CommonDialogActivity;
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    /**
     * Table T-1-A1 has a dining limit: its scan-order page shows the last-order time and sets the
     * reminder at the remind time; when it rings with the app in the foreground, the reminder
     * dialog opens with the last-order time.
     */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void inTheForegroundTheReminderOpensTheDialog() {
        // The helper also sets app, alarms and reminder, which the lines below read.
        ShadowAlarmManager.ScheduledAlarm alarm = openTableWithDiningLimit();
        // The empty loop takes every pending started screen, so the wait below sees only what the
        // alarm starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // fireAlarm sends the alarm's pending intent, which reaches the receiver.
        alarms.fireAlarm(alarm);
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        // With the app in the foreground, the receiver starts CommonDialogActivity.
        assertEquals(CommonDialogActivity.class.getName(), started.getComponent().getClassName());
        Activity dialog = Screens.open(started);
        // The dialog must show the reminder text built from the last-order time.
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(reminder));
    }

    /** With the app in the background, the reminder is posted as a notification with the same text. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void inTheBackgroundTheReminderIsANotification() {
        ShadowAlarmManager.ScheduledAlarm alarm = openTableWithDiningLimit();
        // A single process entry for this app with cached importance makes the app read as being
        // in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        alarms.fireAlarm(alarm);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is posted asynchronously after the alarm fires.
        Screens.waitFor(() -> !notifications.getAllNotifications().isEmpty());
        Notification posted = notifications.getAllNotifications().get(0);
        // The posted text must equal the reminder string the page's last-order time produced.
        assertEquals(reminder, String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** A second reminder in the background: a tap on its notification shows its own text, not the first one's. */
    @Test
    public void aSecondReminderInTheBackgroundShowsItsOwnText() {
        // This test does not call the helper, so it sets app itself; alarms and reminder stay
        // null.
        app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationReceiver receiver = new NotificationReceiver();
        // Each broadcast carries the last-order time as "msg", for instance "20:15" and then
        // "21:45".
        receiver.onReceive(app, new Intent("com.joe.ricepon.ORDER_TIMING_REMINDER").putExtra("msg", "20:15"));
        receiver.onReceive(app, new Intent("com.joe.ricepon.ORDER_TIMING_REMINDER").putExtra("msg", "21:45"));
        // the second replaces the first when both come in the same second
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The test checks for a match instead of a count, since one or two notifications may
        // remain.
        assertTrue(posted.stream().anyMatch(n -> app.getString(R.string.order_reminder, "21:45").equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        for (Notification n : posted) {
            // getSavedIntents returns the intents the tap would send.
            Intent[] tap = shadowOf(n.contentIntent).getSavedIntents();
            // Index 2 must carry this notification's own text as the dialog content, so that each
            // tap shows its own reminder.
            assertEquals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)), tap[2].getStringExtra(CommonDialogActivity.dialogContent));
        }
    }

    /** Signing out in the member centre cancels the reminder of the scan order. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void signingOutCancelsTheReminder() {
        openTableWithDiningLimit();
        android.view.View centre = MyScreens.memberCentre();
        // Exactly one reminder alarm is pending before signing out.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The member centre's login button signs the member out after the confirm dialog's yes.
        centre.findViewById(R.id.btn_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * These fields are set only by openTableWithDiningLimit, except app, which the second-reminder
     * test sets itself.
     */
    private Application app;
    private ShadowAlarmManager alarms;
    private String reminder;

    /** Scans T-1-A1 and opens its scan-order page as the scan screen does; asserts the page's last-order time and the reminder set 60 min after opening. */
    private ShadowAlarmManager.ScheduledAlarm openTableWithDiningLimit() {
        app = RuntimeEnvironment.getApplication();
        // The member id is needed for the scan request below.
        int member = SignInScreens.signIn(app, "91234567", "abc12345").getMemberInfo().getMemberId();
        // The time is taken before the page opens, so the alarm's offset is measured from slightly
        // earlier.
        long opened = java.time.Instant.now().toEpochMilli();
        // The request is the one the scan screen posts, and its reply is parsed as the scan data.
        ScanOrderResult.DataBean scan = new Gson().fromJson(MyScreens.post("member-web/api/scan/getScanById",
                "memberId=" + member + "&qrcode=T-1-A1&shareCode="), ScanOrderResult.DataBean.class);
        ScanOrderCommonUtil.scanSuccessResult(app, scan, false);
        // The page's start is queued on the application and then opened from that queue.
        RestaurantActivity.startRestaurantActivityFromScanOrder(app, scan.getRestaurantId(), 0, scan.getServiceCharge());
        Activity page = Screens.open(shadowOf(app).getNextStartedActivity());
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The page schedules the alarm asynchronously.
        Screens.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long remindAfter = alarm.triggerAtTime - opened;
        // The window of 59 to 61 min allows for delays; opened at 12:00:00 with the alarm at
        // 13:00:02, the offset is 3,602,000 ms, within 3,540,000 to 3,660,000.
        assertTrue("reminder after " + remindAfter + " ms", remindAfter > 59 * 60_000L && remindAfter < 61 * 60_000L);
        // The last-order time is the alarm time plus 15 min, formatted in the default time zone;
        // an alarm at 13:00 gives "13:15".
        String lastOrder = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(alarm.triggerAtTime + 15 * 60_000L));
        List<String> shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(lastOrder));
        // The reminder is kept for the tests to compare with the dialog or notification text.
        reminder = app.getString(R.string.order_reminder, lastOrder);
        // This guards that the string resource really includes the time.
        assertTrue(reminder, reminder.contains(lastOrder));
        return alarm;
    }
}
