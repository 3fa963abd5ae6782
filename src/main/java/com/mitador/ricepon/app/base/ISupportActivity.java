/*
 * Base activity that reads the theme colour and the logged-in user's details from shared
 * preferences and applies the saved language before the framework's onCreate. After that it
 * connects an optional refresh layout to itself, builds the ImmersionBar status bar, then calls
 * initTopBar and initTheme in that order. Each setContentView overload applies the status bar
 * again so new content is styled. Touch handling hides the soft keyboard when a tap ends outside
 * the focused text field.
 */
package com.mitador.ricepon.app.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.util.StatusBarCompatUtils;

public abstract class ISupportActivity<P extends IPresenter> extends BaseActivity<P> implements OnRefreshListener {
    protected ImmersionBar immersionBar;
    private GifSmartRefreshLayout refreshLayout;
    /**
     * Read once in onCreate; when nothing is saved it defaults to the theme_color resource.
     */
    protected int themeColor;

    protected String email;
    protected String phone;
    protected int memberId;
    protected String memberName;

    /**
     * A setContentView call made before onCreate has created immersionBar is skipped here.
     */
    private void syncAndroid15StatusBarAfterContentChanged() {
        if (immersionBar != null) {
            initStatusBar(immersionBar);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Keeps only the requested uiMode and copies every other field from the base context's
            // current configuration, so other values in the incoming override, such as locale or
            // font scale, are replaced.
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        syncAndroid15StatusBarAfterContentChanged();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        syncAndroid15StatusBarAfterContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        syncAndroid15StatusBarAfterContentChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // All preference reads and the language switch come before super.onCreate, so they are
        // already set when the base class's creation code runs.
        themeColor = (Integer) SPUtils.get(this, "App_Theme_Color", ArmsUtils.getColor(this, R.color.theme_color));
        // The casts require memberId to be stored as an int and the text keys as strings; any
        // other stored type throws ClassCastException.
        memberId = (Integer) SPUtils.get(this, "memberId", 0);
        memberName = (String) SPUtils.get(this, "memberName", "");
        phone = (String) SPUtils.get(this, "phone", "");
        email = (String) SPUtils.get(this, "email", "");
        LanguageUtil.switchLanguage(this);
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate; if the layout has no gif_smart_refresh view,
        // refreshLayout stays null and onFinishRefresh does nothing.
        refreshLayout = findViewById(com.joe.ricepon.R.id.gif_smart_refresh);
        if (refreshLayout != null) {
            refreshLayout.setOnSmartRefreshListener(this);
        }
        immersionBar = ImmersionBar.with(this);
        initStatusBar(immersionBar);
        syncAndroid15StatusBarAfterContentChanged();
        initTopBar();
        initTheme();
    }

    public abstract void initTopBar();

    public void initTheme() {

    }

    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            // When the Android 15+ helper reports it handled the bar, the WhenReady variant
            // applies the same styling again and the ImmersionBar setup below is skipped.
            if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, themeColor, false, true)) {
                StatusBarCompatUtils.applyAndroid15PlusStatusBarWhenReady(this, immersionBar, themeColor, false, true);
                return;
            }
            // Fallback: light status-bar text on the theme colour, with content fitted to the
            // system windows.
            immersionBar.autoDarkModeEnable(true)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarColorInt(themeColor)
                    .init();
        }
    }

    /**
     * 获取主题色
     */
    public int getThemeColor() {
        return themeColor;
    }

    /**
     * 获取邮箱地址
     */
    public String getEmail() {
        return email;
    }

    /**
     * 获取手机号
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 获取用户id
     */

    public int getMemberId() {
        return memberId;
    }

    /**
     * 获取用户名
     */

    public String getMemberName() {
        return memberName;
    }

    /**
     * 获取性别
     */

    public String getSex() {
        // Unlike the cached user fields, sex is read from preferences on every call.
        return (String) SPUtils.get(this, "sex", "");
    }

    @Override
    public void onFinishRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // Needs the layout found in onCreate; on screens without gif_smart_refresh, refreshLayout
        // is null here.
        refreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            // Only the finger-up event is checked, so the keyboard closes when a tap ends, not
            // while a finger moves.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                View v = getCurrentFocus();

                if (isShouldHideKeyboard(v, ev)) {
                    hideSoftInput(this, v);
                }
                // If the window's view hierarchy consumes the up event, true is returned without
                // passing it to the base dispatch.
                if (getWindow() != null && getWindow().superDispatchTouchEvent(ev))
                    return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 焦点不在输入框上时返回false，触点落在输入框外时返回true
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A null or non-EditText focus returns false, so the keyboard is left alone.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict: a field at left 100 with width 200 has right 300, so a touch
            // at rawX 300 counts as outside and hides the keyboard.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
