/*
 * Polls every five seconds, after a first delay of four seconds. While the app is in the
 * foreground, each poll broadcasts UPDATE_SCANORDER_STATE with type 0 if the network is up, or
 * NETWORK_ERROR if it is not. The timer thread only posts a message, and the main-looper handler
 * does the checks and sends the broadcasts. On destroy the service stops polling and broadcasts
 * UPDATE_SCANORDER_STATE with type 1.
 */
package com.joe.ricepon.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.jess.arms.logan.LoganManager;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.NetWorkUtil;
import com.joe.ricepon.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {
    private String TAG = getClass().getSimpleName();
    /**
     * A single Timer lasts for the whole life of the service; each start command replaces only the
     * task scheduled on it.
     */
    private final Timer timer = new Timer();
    private TimerTask task = null;

    public MyService() {
    }

    private void initTask() {
        task = new TimerTask() {
            @Override
            public void run() {

                Message message = new Message();
                message.what = 1;
                // Handing off to the main-thread handler makes the foreground check, the network
                // check and the broadcasts run there rather than on the timer thread. The handler
                // does not read what.
                handler.sendMessage(message);
            }
        };
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the app is not in the foreground, the poll is skipped and nothing is sent.
            if (Util.isRunningForeground(SApplication.getInstance())) {
                if (NetWorkUtil.checkNet(SApplication.getInstance())) {
                    LoganManager.w_broadcast(TAG + " handler UPDATE_SCANORDER_STATE");
                    Intent intent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
                    intent.putExtra("type", 0);
                    MyService.this.sendBroadcast(intent);
                } else {
                    LoganManager.w_broadcast(TAG + " handler NETWORK_ERROR");
                    Intent intent = new Intent("com.joe.ricepon.NETWORK_ERROR");
                    MyService.this.sendBroadcast(intent);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LoganManager.w_code(TAG, "onDestroy");
        if (timer != null) {
            timer.cancel();
        }

        // Sent after the timer is cancelled, so it is the last UPDATE_SCANORDER_STATE this service
        // sends.
        LoganManager.w_broadcast(TAG + " onDestroy UPDATE_SCANORDER_STATE");
        Intent intent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intent.putExtra("type", 1);
        MyService.this.sendBroadcast(intent);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LoganManager.w_code(TAG, "onStartCommand");

        // The previous task is cancelled so that repeated starts keep a single polling task on the
        // shared timer.
        if (task != null) {
            task.cancel();
        }
        initTask();

        timer.schedule(task, 4000, 5000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
