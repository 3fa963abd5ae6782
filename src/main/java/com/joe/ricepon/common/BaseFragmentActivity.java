/*
 * Base activity for fragment-hosting screens. onCreate prepares the window, orientation, the
 * stored theme color, a shared CommonDialog and a status bar pass that runs once when the main
 * looper goes idle. Every setContentView overload repeats that status bar pass. initView binds the
 * title bar views, and a back click and a dialog click each go through an AOP join point, which
 * reaches the renamed click body through the matching Invoke class. refresh turns status codes
 * into the login-expired dialog or a network toast. Activity navigation is delegated to
 * ToActivityUtil, and every fragment-switch method throws.
 */
package com.joe.ricepon.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.ToActivityUtil;
import com.joe.ricepon.util.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class BaseFragmentActivity extends FragmentActivity implements IBase, FragmentCallback {

    /**
     * Holds the simple name of the runtime subclass, such as the concrete screen, not this base
     * class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public LinearLayout title_left, title_right;
    public TextView title_txt;
    public LinearLayout title_bar_layout;
    public TextView button_left, button_right;
    public ImageView title_logo;
    /**
     * Only read inside initView, so a subclass must set it to false before calling initView to
     * keep the back listener off title_left.
     */
    public boolean isAddBack = true;
    protected ImmersionBar immersionBar;
    public TextView icon_left;
    /**
     * Read once in onCreate and then used for the title bar background and the status bar color,
     * so a later change to the stored preference only shows on the next onCreate.
     */
    private int themeColor;
    public SApplication app;

    /**
     * Null until onCreate runs; refresh and the dialog click body both depend on it having been
     * created.
     */
    private CommonDialog dialog;

    public static CommonDialog getDialog(BaseFragmentActivity activity) {
        return activity.dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background drawable, so each layout has to paint its own background.
        getWindow().setBackgroundDrawable(null);
        // Only on API 26 (Android 8.0) does a translucent or floating activity get an unspecified
        // orientation, because that release rejects a fixed orientation request from such
        // activities; every other case is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The stored value must be an Integer for this cast; the theme_color resource is the
        // default when nothing is stored.
        themeColor = (int) SPUtils.get(this, "App_Theme_Color",
                ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_color));
        // The application object must be an SApplication or this cast throws.
        app = (SApplication) getApplicationContext();
        LanguageUtil.switchLanguage(this);
        // DialogListener is a field initializer, so it already exists here; the zeros are passed
        // as given to CommonDialog.
        dialog = new CommonDialog(this, R.style.dialog_style, 0, 0, DialogListener);
        immersionBar = ImmersionBar.with(this);
        // applyStatusBarWhenIdle returns false, so this idle handler runs once and is then removed
        // from the queue.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                return applyStatusBarWhenIdle();
            }
        });
    }

    public int getThemeColor() {
        return themeColor;
    }

    public LinearLayout getTitle_bar_layout() {
        return title_bar_layout;
    }

    @Override
    public void initView(View view) {
        title_bar_layout = (LinearLayout) view.findViewById(R.id.title_bar_layout);
        title_txt = (TextView) view.findViewById(R.id.tvTitle);
        title_left = (LinearLayout) view.findViewById(R.id.top_left_linear);
        title_right = (LinearLayout) view.findViewById(R.id.top_right_linear);
        button_left = (TextView) view.findViewById(R.id.title_left);
        button_right = (TextView) view.findViewById(R.id.title_right);
        title_logo = (ImageView) view.findViewById(R.id.title_logo);
        icon_left = (TextView) view.findViewById(R.id.icon_left);
        if (title_left != null)
            if (isAddBack) {
                // The lambda forwards to onBackClicked, so the tap passes through the click join
                // point before the activity finishes.
                title_left.setOnClickListener(view1 -> onBackClicked(view1));
            }
        if (title_bar_layout != null) {
            title_bar_layout.setBackgroundColor(themeColor);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setContentView(int layoutResID) {
        // After the content is set the status bar is applied again; before onCreate assigns
        // immersionBar this is skipped.
        super.setContentView(layoutResID);
        syncAndroid15StatusBarAfterContentChanged();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        syncAndroid15StatusBarAfterContentChanged();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        syncAndroid15StatusBarAfterContentChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    // Routes the back click through the AOP click cut before finishing.
    @AopKeep
    private void onBackClicked(View view) {
        // The join point is given the class, this instance, the method name and the name of the
        // renamed body; finish() runs only if the join point calls the Invoke object passed in
        // setArgs.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(BaseFragmentActivity.class, this, "lambda$initView$1",
                "lambda$initView$1$$5e202449382c6252a08fddb95d8f8176$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // The argument class, parameter name and args array each describe the single View argument
        // and must stay in step with it.
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new BaseFragmentActivity$Invoke5fb50a51160c540f476e070828177f4a());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onBackClicked$$5e202449382c6252a08fddb95d8f8176$$AndroidAOP(View view) {

        finish();

    }

    @Override
    public void refresh(Object... params) {
        int code = (int) params[0];
        switch (code) {

            case DefaultConfig.TOKEN_INVILD:
                // The isShowing check keeps several expired-token responses from showing the
                // dialog again; the key listener and texts are set after show().
                if (!dialog.isShowing()) {
                    dialog.show();
                    // keylistener consumes back key events with no repeat, so the back key does
                    // not cancel the login-expired dialog.
                    dialog.setOnKeyListener(keylistener);
                    dialog.setContext(getResources().getString(R.string.login_overdue));
                    dialog.setRight(getResources().getString(R.string.login_in));
                }
                break;
            case DefaultConfig.ERROR:
                // A missing string resource is only printed, so no toast appears in that case.
                try {
                    ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.response_error_network_unavailable));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    DialogInterface.OnKeyListener keylistener = (dialog, keyCode, event) -> isBackKeyEvent(dialog, keyCode, event);

    private static boolean isBackKeyEvent(
            final DialogInterface dialog,
            final int keyCode,
            final KeyEvent event) {
        // True for a back key event whose repeat count is 0, which marks it as handled; held-key
        // repeats and all other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    /**
     * Created during construction, before onCreate, which is why onCreate can hand it to
     * CommonDialog.
     */
    public View.OnClickListener DialogListener = new View.OnClickListener() {
        @AopKeep
        public final void onClick$$752b0da6acf88b4547529b95e0e154b0$$AndroidAOP(View view) {
            // Every click dismisses the dialog; only the txt_yes button also opens
            // LoginOrRegisterActivity for result with request code 102.
            getDialog(BaseFragmentActivity.this).dismiss();
            if (view.getId() == R.id.txt_yes) {//登录过期
                switchToActivityForResult(LoginOrRegisterActivity.class, 102);
            }
        }

        // Routes the dialog click through the AOP click cut.
        @Override
        @AopKeep
        public void onClick(View view) {
            // this.getClass() is the anonymous listener class; its Invoke object finds the body by
            // name through getMethod, so the body's name and public modifier must not change.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(this.getClass(), this, "onClick",
                    "onClick$$752b0da6acf88b4547529b95e0e154b0$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{view}, new BaseFragmentActivity$1$Invokeca772a73013e73de0cba06cd19a9d8b6());
            point.joinPointExecute(null);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void displayLeft() {
        // INVISIBLE keeps the button's layout space; button_left must have been found by initView.
        button_left.setVisibility(View.INVISIBLE);
    }

    public void displayRight() {
        button_right.setVisibility(View.INVISIBLE);
    }

    public final boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window styleable through reflection and calls the
            // hidden static ActivityInfo.isTranslucentOrFloating on the resulting attributes; any
            // failure is printed and the result stays false, which leads onCreate to lock
            // portrait.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycled in finally so the TypedArray goes back to the pool even when the
                // reflective call throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    public final boolean applyStatusBarWhenIdle() {
        initStatusBar(immersionBar);
        syncAndroid15StatusBarAfterContentChanged();
        // Returning false removes the idle handler registered in onCreate.
        return false;
    }

    private void syncAndroid15StatusBarAfterContentChanged() {
        if (immersionBar != null) {
            initStatusBar(immersionBar);
        }
    }

    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            // When the compat helper returns true, its when-ready variant is also called and the
            // ImmersionBar chain below is skipped; otherwise ImmersionBar paints the status bar in
            // the theme color with light icons and no system window fitting.
            if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, themeColor, false, false)) {
                StatusBarCompatUtils.applyAndroid15PlusStatusBarWhenReady(this, immersionBar, themeColor, false, false);
                return;
            }
            immersionBar
                    .autoDarkModeEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .statusBarColorInt(themeColor)
                    .init();
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only the passed uiMode and replaces everything else with the base context's
        // configuration; for example an override with night mode and font scale 1.3 ends up with
        // night mode and the base font scale.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> activity) {
        ToActivityUtil.switchToActivity(this, activity);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> activity, Serializable serializable) {
        ToActivityUtil.switchToActivity(this, activity, serializable);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> activity, Intent intent) {
        ToActivityUtil.switchToActivity(this, activity, intent);
    }

    @Override
    public void switchToActivity(Intent intent) {
        ToActivityUtil.switchToActivity(this, intent);
    }

    @Override
    public void switchToActivityForResult(Class<? extends Activity> activity, int requestCode) {
        ToActivityUtil.switchToActivityForResult(this, activity, requestCode);
    }

    @Override
    public void switchToActivityForResult(Class<? extends Activity> activity, Intent intent, int requestCode) {
        ToActivityUtil.switchToActivityForResult(this, activity, intent, requestCode);
    }

    @Override
    public void switchToActivityForResult(Intent intent, int requestCode) {
        ToActivityUtil.switchToActivityForResult(this, intent, requestCode);
    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragment) {
        // Every fragment-switch overload throws, so callers need a different host to switch
        // fragments.
        throw new RuntimeException("Activity not supported. must be FragmentActivity");
    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragment, Bundle bundle) {
        throw new RuntimeException("Activity not supported. must be FragmentActivity");
    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragment, Serializable serializable) {
        throw new RuntimeException("Activity not supported. must be FragmentActivity");
    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragment, String s, Serializable bundle) {
        throw new RuntimeException("Activity not supported. must be FragmentActivity");
    }

    public void setLeftText(String left) {
        button_left.setText(left);
    }

    public void setLeftBG(int id) {
        button_left.setBackgroundResource(id);
    }

    public void setRightText(String right) {
        button_right.setText(right);
    }

    public void setRightBG(int id) {
        button_right.setBackgroundResource(id);
        // The right button's parent must be a LinearLayout for this cast; width and height come
        // from the two dimension resources.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button_right.getLayoutParams();
        layoutParams.width = getResources()
                .getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.secondary_function_btn_width);
        layoutParams.height = getResources()
                .getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.secondary_function_btn_height);
        button_right.setLayoutParams(layoutParams);
    }

    /**
     * Takes a String, so a String argument selects this overload while a CharSequence or a
     * resource id goes to Activity's own setTitle.
     */
    public void setTitle(String Title) {
        title_txt.setText(Title);
        // A marquee needs single-line, horizontally scrolling text that holds focus, which is why
        // focus is requested; the scroll repeats 3 times.
        title_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title_txt.setSingleLine(true);
        title_txt.setMarqueeRepeatLimit(3);
        title_txt.setFocusable(true);
        title_txt.setFocusableInTouchMode(true);
        title_txt.requestFocus();
        title_txt.setHorizontallyScrolling(true);
    }
}
