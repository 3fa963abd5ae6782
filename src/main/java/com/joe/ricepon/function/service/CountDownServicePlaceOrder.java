/*
 * Runs a one-second countdown that starts from SApplication.deliveryInterval. Each remaining value
 * is broadcast under the action SWEEP_SINGLES_TIMING with the extra TIMERS.
 * SApplication.isAvailable is set back to true when the count reaches zero or the service is
 * destroyed, and each start command replaces any countdown already running.
 */
package com.joe.ricepon.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.joe.ricepon.SApplication;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownServicePlaceOrder extends Service {

    // 定义一个看门狗计时器
    private Timer timer;
    public static final String TIMERS = "times";  // 此时间为连续扫单时间

    public CountDownServicePlaceOrder() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
            }
        }
        SApplication.isAvailable = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 创建一个Timer定时器对象
        final Intent countDownIntent = new Intent();
        // 设置广播的发送的Action，以便于在其他界面收到广播
        countDownIntent.setAction("com.joe.ricepon.SWEEP_SINGLES_TIMING");
        // The new timer is swapped in under the lock, so a second start cancels the first
        // countdown instead of running two at once.
        final Timer currentTimer = new Timer();
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
            }
            timer = currentTimer;
        }

        // 参数: 1） task 需要执行的任务 2）delay 延迟计时时间ms 3）period 每执行一次循环的时间间隔 ms
        timer.schedule(new TimerTask() {
            // 初始化一个变量，以recordTime作为递减的开始值，当递减为零的时候需要做处理

            int recordTime = SApplication.deliveryInterval;

            @Override
            public void run() {
                // 只要没有递减到0就一直在此递减，并把递减的值利用广播发送到Fragment里更新
                if (recordTime >= 0) {
                    recordTime--;

                    countDownIntent.putExtra(TIMERS, String.valueOf(recordTime));
                    CountDownServicePlaceOrder.this.sendBroadcast(countDownIntent);

                }

                // 若递减到0了需要把Timer计时器关闭掉，释放资源
                if (recordTime <= 0) {

                    SApplication.isAvailable = true;

                    synchronized (CountDownServicePlaceOrder.this) {
                        currentTimer.cancel();
                        // The field is cleared only if it still holds this timer, so an older task
                        // finishing late cannot null out a newer countdown.
                        if (timer == currentTimer) {
                            timer = null;
                        }
                    }
                }
            }
        }, 0, 1000); // 每1000ms(1秒)执行一次循环，进行递减

        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
