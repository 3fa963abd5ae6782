/*
 * Shows a full-screen confirm dialog as an Activity that does not finish on outside touches and
 * intercepts the back key. onCreate registers the activity with SApplication, binds and
 * theme-tints the views, fills the title, body and up to two buttons from Intent extras, then
 * vibrates for one second; onStop cancels the vibration. Clicks enter onClick, which builds an
 * AndroidAop join point that reaches the real handler through the companion InvokeMethod class.
 * The handler finishes with result 104 or 105, or, when the "type" extra is 1, posts to the
 * handler, which sends a close-page broadcast from a background thread after 100 ms.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.StatusBarUtil;

public class CommonDialogActivity extends Activity implements View.OnClickListener {


    private TextView textTitle, textContext, text_left, text_right;
    private TextView vline, hline;
    private Vibrator vibrator;
    /**
     * Callers use these four values as Intent extra keys for the title, button texts and body;
     * they are keys, not displayed text.
     */
    public static String dialogTitle = "titleStr";
    public static String btnNotStr = "btnNotStr";
    public static String btnYesStr = "btnYesStr";
    public static String dialogContent = "contentStr";
    /**
     * Read from the "type" extra in onCreate. A value of 1 makes the right button request a
     * close-page broadcast instead of setting result 105.
     */
    private int type = 0;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The broadcast is sent from a new thread after a 100 ms sleep, so finish() in the
                // click handler runs before the broadcast goes out.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //通知关闭页面
                        Intent intent = new Intent();
                        intent.setAction("com.joe.ricepon.CLOSE_PAGE");
                        sendBroadcast(intent);
                    }
                }).start();
            }
        }
    };

    /**
     * 书写布局文件，传入控件
     */
    private void initView() {
        textTitle = (TextView) findViewById(R.id.dialog_title);
        textContext = (TextView) findViewById(R.id.dialog_content);
        text_left = (TextView) findViewById(R.id.txt_no);
        text_right = (TextView) findViewById(R.id.txt_yes);
        vline = (TextView) findViewById(R.id.vline);
        hline = (TextView) findViewById(R.id.hline);
        int themeColor = SApplication.getInstance().getThemeColor();
        textTitle.setTextColor(themeColor);
        textContext.setTextColor(themeColor);
        text_left.setTextColor(themeColor);
        text_right.setTextColor(themeColor);
        vline.setBackgroundColor(themeColor);
        hline.setBackgroundColor(themeColor);
    }

    /**
     * 调用onCreate()填充对话框的布局文件,只调用一次
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to the full screen so the dialog layout, not the system window
        // size, decides what is drawn.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.layout_dialog);
        StatusBarUtil.setTransparent(this);
        final String name = getClass().getName();
        // The activity is added to allActivity only when getActivityByName finds nothing for this
        // class name, so a second instance is not added while one is found.
        if (SApplication.getInstance().getActivityByName(name) == null) {
            SApplication.getInstance().allActivity.add(this);
        }


        // initView must run before the extras are applied, because the steps below write into the
        // views it looks up.
        initView();


        setFinishOnTouchOutside(false);    //点击外部不可取消

        Intent intent = this.getIntent();

        String titleStr = intent.getStringExtra(dialogTitle);    //标题文本
        String btnNotStr = intent.getStringExtra(CommonDialogActivity.btnNotStr);    //按钮1文本
        String btnYesStr = intent.getStringExtra(CommonDialogActivity.btnYesStr);    //按钮2文本
        String contentStr = intent.getStringExtra(dialogContent);    //内容文本

        // Defaults to 0 when the extra is missing, which selects the plain result-code path in the
        // click handler.
        type = intent.getIntExtra("type", 0);


        if (!TextUtils.isEmpty(titleStr)) {
            textTitle.setText(titleStr);
        }
        //底部按钮
        if (TextUtils.isEmpty(btnNotStr) || TextUtils.isEmpty(btnYesStr)) {
            vline.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(btnNotStr)) {
                text_left.setText(btnNotStr);
            } else {
                text_left.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(btnYesStr)) {
                text_right.setText(btnYesStr);
            } else {
                text_right.setVisibility(View.GONE);
            }
        }
        //主体文本
        if (!TextUtils.isEmpty(contentStr)) {
            textContext.setText(contentStr);
        }


        text_left.setOnClickListener(this);
        text_right.setOnClickListener(this);

        // The vibration started here is stopped in onStop if the activity leaves the screen before
        // the second is up.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);  //振动
        vibrator.vibrate(1000);    //振动一秒
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 屏蔽返回键
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return before super.onKeyDown is reached, while every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听对话框里面的button点击事件
     */
    @AopKeep
    public final void onClick$$aaf4037c80b53bdd85d31f38ef974f05$$AndroidAOP(View v) {
        // Ids other than the two buttons fall through without finishing. Left always gives result
        // 104; right gives 105 unless type is 1, in which case no result code is set.
        final int i = v.getId();
        if (i == R.id.txt_no) {
            setResult(104);
            finish();
        } else if (i == R.id.txt_yes) {
            if (type == 1) {
                //通知关闭页面
                handler.sendEmptyMessage(1);
            } else {
                setResult(105);
            }
            finish();
        }
    }

    /**
     * 点击事件先交给切面处理，再执行实际的点击逻辑
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        // The join point records the cut class, the real body's name, argument types, parameter
        // names and void return so the aspect can match and describe the call.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(CommonDialogActivity.class, this, "onClick",
                "onClick$$aaf4037c80b53bdd85d31f38ef974f05$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        // The invoker calls the real body with args[0], so the single View here must line up with
        // setArgClasses and setParamNames.
        point.setArgs(new Object[]{v}, new CommonDialogActivity$Invoke2ccbabf7a458ac214566d7caa4c4286f());
        point.joinPointExecute(null);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancels the one-second vibration from onCreate, so it does not run on after the activity
        // stops.
        vibrator.cancel();
    }
}
