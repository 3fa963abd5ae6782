/*
 * Runs 60-second SMS verification code countdowns for three flows: registration, forgotten
 * password and password change. The static actionType, set before the service is started, tells
 * onStartCommand which flow to run. Each flow has its own timer and broadcast action, so all three
 * can count down at the same time. Every second the remaining seconds are sent as a string extra
 * under TIMERS. stopService ends the service only once every timer has finished.
 */
package com.joe.ricepon.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownServiceSMSVerifyCode extends Service {

    // 定义一个看门狗计时器
    private Timer registerTimer;
    private Timer forgetPasswordTimer;
    private Timer modifyPasswordTimer;
    public static final String TIMERS = "times";
    /**
     * Read in onStartCommand to choose the flow. Any value other than 1, 2 or 3, including the
     * starting -1, schedules nothing.
     */
    public static int actionType = -1;

    public CountDownServiceSMSVerifyCode() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three timers are cancelled so that no countdown broadcast is sent after the service
        // is destroyed.
        if (registerTimer != null) {
            registerTimer.cancel();
        }
        if (forgetPasswordTimer != null) {
            forgetPasswordTimer.cancel();
        }
        if (modifyPasswordTimer != null) {
            modifyPasswordTimer.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 创建一个Timer定时器对象
        final Intent countDownIntent = new Intent();
        // 设置广播的发送的Action，以便于在其他界面收到广播

        if (actionType == 1) {
            // 注册
            countDownIntent.setAction("com.joe.ricepon.REGISTER_GET_VERIFY_CODE");

            // Starting the register flow again cancels the countdown already running and begins a
            // new one from 60.
            if (registerTimer != null) {
                registerTimer.cancel();
            }
            registerTimer = new Timer();

            // 参数: 1） task 需要执行的任务 2）delay 延迟计时时间ms 3）period 每执行一次循环的时间间隔 ms
            registerTimer.schedule(new TimerTask() {
                // The first run, at 0 ms, lowers this to 59 and broadcasts "59". The sixtieth run,
                // at 59 s, broadcasts "0" and then cancels the timer.
                int recordTime = 60;
                @Override
                public void run() {
                    // 只要没有递减到0就一直在此递减，并把递减的值利用广播发送到Fragment里更新
                    if (recordTime >= 0) {
                        recordTime--;
                        countDownIntent.putExtra(TIMERS, String.valueOf(recordTime));
                        CountDownServiceSMSVerifyCode.this.sendBroadcast(countDownIntent);

                    }

                    // 若递减到0了需要把Timer计时器关闭掉，释放资源
                    if (recordTime == 0) {
                        // Setting the field to null is what lets stopService treat this countdown
                        // as finished.
                        if (registerTimer != null) {
                            registerTimer.cancel();
                            registerTimer = null;
                        }
                    }
                }
            }, 0, 1000); // 每1000ms(1秒)执行一次循环，进行递减
        } else if (actionType == 2) {
            // 忘记密码
            countDownIntent.setAction("com.joe.ricepon.FORGETPWD_GET_VERIFY_CODE");

            // Uses the same cancel-and-restart rule as the register flow, with its own timer and
            // action.
            if (forgetPasswordTimer != null) {
                forgetPasswordTimer.cancel();
            }
            forgetPasswordTimer = new Timer();

            // 参数: 1） task 需要执行的任务 2）delay 延迟计时时间ms 3）period 每执行一次循环的时间间隔 ms
            forgetPasswordTimer.schedule(new TimerTask() {
                // Counts 59 down to 0, one broadcast per second, like the register countdown.
                int recordTime = 60;
                @Override
                public void run() {
                    // 只要没有递减到0就一直在此递减，并把递减的值利用广播发送到Fragment里更新
                    if (recordTime >= 0) {
                        recordTime--;
                        countDownIntent.putExtra(TIMERS, String.valueOf(recordTime));
                        CountDownServiceSMSVerifyCode.this.sendBroadcast(countDownIntent);

                    }

                    // 若递减到0了需要把Timer计时器关闭掉，释放资源
                    if (recordTime == 0) {
                        if (forgetPasswordTimer != null) {
                            forgetPasswordTimer.cancel();
                            forgetPasswordTimer = null;
                        }
                    }
                }
            }, 0, 1000); // 每1000ms(1秒)执行一次循环，进行递减
        } else if (actionType == 3) {
            // 修改密码
            countDownIntent.setAction("com.joe.ricepon.MODIFYPWD_GET_VERIFY_CODE");

            // The password change flow also restarts from 60 if it is started while its countdown
            // is still running.
            if (modifyPasswordTimer != null) {
                modifyPasswordTimer.cancel();
            }
            modifyPasswordTimer = new Timer();

            // 参数: 1） task 需要执行的任务 2）delay 延迟计时时间ms 3）period 每执行一次循环的时间间隔 ms
            modifyPasswordTimer.schedule(new TimerTask() {
                int recordTime = 60;
                @Override
                public void run() {
                    // 只要没有递减到0就一直在此递减，并把递减的值利用广播发送到Fragment里更新
                    if (recordTime >= 0) {
                        recordTime--;
                        countDownIntent.putExtra(TIMERS, String.valueOf(recordTime));
                        CountDownServiceSMSVerifyCode.this.sendBroadcast(countDownIntent);
                    }

                    // 若递减到0了需要把Timer计时器关闭掉，释放资源
                    if (recordTime == 0) {
                        // Nulling the field here marks the password change countdown as done for
                        // stopService.
                        if (modifyPasswordTimer != null) {
                            modifyPasswordTimer.cancel();
                            modifyPasswordTimer = null;
                        }
                    }
                }
            }, 0, 1000); // 每1000ms(1秒)执行一次循环，进行递减
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public void stopService() {
        // The service stops only when all three fields are null, meaning no countdown was started
        // or each one reached zero; otherwise the call does nothing.
        if (registerTimer == null && forgetPasswordTimer == null && modifyPasswordTimer == null) {
            CountDownServiceSMSVerifyCode.this.stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
