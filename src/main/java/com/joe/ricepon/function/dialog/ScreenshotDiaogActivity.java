/*
 * Full-screen preview of a screenshot whose file path arrives as the imagePath intent extra and is
 * loaded through the app's shared image loader. Tapping the image goes through an AOP join point
 * matched to the click cut, and its invoker runs the real click body. That body requests a share
 * through a second join point, then closes the activity. The share body only shows an info toast
 * saying the feature is closed. Any touch the activity handles itself, such as one outside the
 * image, also closes it.
 */
package com.joe.ricepon.function.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mitador.ricepon.app.annotation.CheckGooglePlay;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.util.ToastUtil;

public class ScreenshotDiaogActivity extends BaseActivity implements View.OnClickListener {
    private Context            mContext;
    private ImageView          iv_sreenshot;
    private String             imagePath;
    private int                themeColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot);
        mContext = this;
        themeColor = getThemeColor();
        iv_sreenshot = (ImageView) findViewById(R.id.iv_sreenshot);
        imagePath = getIntent().getStringExtra("imagePath");
        SApplication.imageLoader.displayImage("file://" + imagePath,iv_sreenshot);
        iv_sreenshot.setOnClickListener(this);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumes closes the preview, so tapping outside the image dismisses
        // it.
        finish();
        return super.onTouchEvent(event);
    }

    @AopKeep
    public final void onClick$$026c4344ed30cd82bb7b8e3d34463305$$AndroidAOP(View v) {
        showShare(imagePath);
        finish();
    }

    // Routes the click through the AOP join point so ViewOnClickCut can intercept it.
    @Override
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ScreenshotDiaogActivity.class, this, "onClick",
                "onClick$$026c4344ed30cd82bb7b8e3d34463305$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new ScreenshotDiaogActivity$InvokeOnClick());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void showShare$$8948fa3224e8963a559949ffe91a9e28$$AndroidAOP(String imagePath) {
        ToastUtil.toastInfo(this,"抱歉，因政策調整，功能暫時關閉");
    }

    // Routes the share request through the AOP join point checked by @CheckGooglePlay.
    @CheckGooglePlay
    @AopKeep
    private void showShare(String imagePath) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ScreenshotDiaogActivity.class, this, "showShare",
                "showShare$$8948fa3224e8963a559949ffe91a9e28$$AndroidAOP");
        // No cut class is listed here, unlike the click join point.
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[]{String.class});
        point.setParamNames(new String[]{"imagePath"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{imagePath}, new ScreenshotDiaogActivity$InvokeShowShare());
        point.joinPointExecute(null);
    }
}
