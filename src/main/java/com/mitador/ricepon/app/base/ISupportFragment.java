/*
 * Base fragment that, after the framework's onCreate, caches the theme colour and user details
 * from shared preferences, applies the saved language and sets up the ImmersionBar status bar. The
 * bar is styled again on resume, after the view is posted, and when a hidden fragment is shown, so
 * this fragment's colour is applied each time it becomes visible. Subclasses must supply
 * initTheme, which runs during onCreate.
 */
package com.mitador.ricepon.app.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.R;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.util.StatusBarCompatUtils;

public abstract class ISupportFragment<P extends IPresenter> extends BaseFragment<P> {
    protected ImmersionBar immersionBar;
    protected int themeColor;
    protected String phone;
    protected int memberId;
    protected String memberName;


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
     * 获取手机号
     */

    public String getPhone() {
        return phone;
    }

    /**
     * 获取性别
     */

    public String getSex() {
        return (String) SPUtils.get(getActivity(), "sex", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext and getActivity are used after super.onCreate, when the fragment is
        // already attached to its host.
        themeColor = (Integer) SPUtils.get(getActivity(), "App_Theme_Color", ArmsUtils.getColor(requireContext(), R.color.theme_color));
        memberId = (Integer) SPUtils.get(getActivity(), "memberId", 0);
        memberName = (String) SPUtils.get(getActivity(), "memberName", "");
        phone = (String) SPUtils.get(getActivity(), "phone", "");
        LanguageUtil.switchLanguage(requireContext());
        // initTheme runs before immersionBar is created, so on first creation an override sees
        // immersionBar as null.
        initTheme();
        immersionBar = ImmersionBar.with(this);
        initStatusBar(immersionBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        initStatusBar(immersionBar);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted to the view's queue so it runs after the view is attached, not during creation.
        view.post(()-> initStatusBar(immersionBar));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment restyles the bar; hiding it does nothing here.
        if (!hidden) {
            // 主线程空闲时再初始化状态栏（只执行一次）
            Looper.myQueue().addIdleHandler(() -> {
                initStatusBar(immersionBar);
                return false;
            });
        }
    }

    public abstract void initTheme();

    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            // Unlike the activity version, the Android 15+ path makes a single call with no
            // WhenReady follow-up.
            if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, themeColor, false, true)) {
                return;
            }
            immersionBar.autoDarkModeEnable(true)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarColorInt(themeColor)
                    .init();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
