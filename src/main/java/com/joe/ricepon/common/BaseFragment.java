/*
 * Acts as a shared base for fragments. On creation it reads a theme color from shared preferences,
 * falling back to a color resource, applies the language setting, builds one reusable dialog and
 * styles the status bar. The styling is applied again after the view is laid out and each time the
 * fragment is shown. initView binds optional title bar and refresh views by id, so subclasses call
 * it with their inflated layout before using the title helpers. onResume and onStop keep the
 * application's active flag in step with foreground state, and refresh turns status codes into a
 * re-login prompt or a network toast.
 */
package com.joe.ricepon.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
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
import java.util.List;

public class BaseFragment extends Fragment implements IBase, FragmentCallback, OnRefreshListener {
    public SApplication app;

    public TextView button_left, button_right, title_txt;
    public LinearLayout title_left, title_right, title_bar_layout;
    /**
     * Holds the runtime subclass's simple name, so each subclass gets its own tag without
     * overriding.
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * Read only inside initView, so a subclass must set it to false before calling initView to
     * stop the left title area from finishing the activity.
     */
    public boolean isAddBack = true;
    private CommonDialog dialog;
    private Context mContext;
    protected GifSmartRefreshLayout refreshLayout;
    /**
     * Attached to the re-login dialog so the back key cannot dismiss it.
     */
    private DialogInterface.OnKeyListener keylistener = (di, i, event) -> isBackKeyPress(di, i, event);

    private int themeColor;
    /**
     * Set after the first pre-draw pass; until then title_bar_height and title_bar_width stay 0.
     */
    private boolean hasMeasured = false;
    public int title_bar_height = 0;
    public int title_bar_width = 0;
    protected ImmersionBar immersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored preference is cast straight to int, so the key must hold an integer; the
        // theme_color resource is used when the key is absent.
        themeColor = (int) SPUtils.get(getActivity(), "App_Theme_Color", ArmsUtils.getColor(requireContext(), com.jaydenxiao.common.R.color.theme_color));
        app = (SApplication) SApplication.getInstance().getApplicationContext();
        mContext = getActivity();
        LanguageUtil.switchLanguage(requireContext());
        // Built once here and reused by refresh; DialogListener is a field initializer, so it is
        // already set when this runs.
        dialog = new CommonDialog(getActivity(), R.style.dialog_style, 0, 0, DialogListener);
        immersionBar = ImmersionBar.with(this);
        // First of three status bar passes, with onViewCreated and onHiddenChanged adding the
        // others.
        this.initStatusBar(immersionBar);
    }

    /**
     * 状态栏文字和图标深色模式切换，沉浸式状态栏，修改状态栏背景颜色
     */
    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar == null) return;
        // Android15适配处理
        if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, themeColor, false, true)) return;
        immersionBar.autoDarkModeEnable(true)
                .fitsSystemWindows(true)    // 使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(false)   // 切换状态栏图标深色模式
                .statusBarColorInt(themeColor)
                .init();
    }

    @Override
    public void initView(View view) {
        this.title_bar_layout = view.findViewById(R.id.title_bar_layout);
        title_txt = view.findViewById(R.id.tvTitle);
        title_left = view.findViewById(R.id.top_left_linear);
        title_right = view.findViewById(R.id.top_right_linear);
        button_left = view.findViewById(R.id.title_left);
        button_right = view.findViewById(R.id.title_right);
        // Every view lookup may return null, because not every layout includes the shared title
        // bar.
        if (isAddBack && title_left != null) {
            title_left.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
        if (title_bar_layout != null) {
            title_bar_layout.setBackgroundColor(themeColor);
            // The listener returns true so drawing always proceeds. It stays registered and runs
            // before every frame, but hasMeasured limits the size capture to the first one.
            title_bar_layout.getViewTreeObserver().addOnPreDrawListener(() -> BaseFragment.this.measureTitleBar());
        }
        refreshLayout = view.findViewById(R.id.gif_smart_refresh);
        // Routes the layout's refresh and load-more events to onRefresh and onLoadMore below.
        if (refreshLayout != null) refreshLayout.setOnSmartRefreshListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the show direction reapplies styling. Each show adds a new idle handler, which runs
        // once the main queue has no pending messages.
        if (!hidden) {
            // 获取MessageQueue，并注册IdleHandler。当MessageQueue空闲的时候回自动调用IdleHandler
            Looper.myQueue().addIdleHandler(BaseFragment.this::initStatusBarWhenIdle);
        }
    }

    private boolean initStatusBarWhenIdle() {
        this.initStatusBar(immersionBar);
        // Returning false removes the idle handler after this single run, so handlers do not pile
        // up across repeated shows.
        return false;
    }

    /**
     * 在视图绘制完毕后更改状态栏颜色
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the styling until after the view is attached and its current layout pass
        // finishes.
        view.post(BaseFragment.this::initStatusBarAfterLayout);
    }

    /**
     * 在视图布局完成后更改状态栏的颜色
     */
    private void initStatusBarAfterLayout() {
        this.initStatusBar(immersionBar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 测量头部高度和宽度
    private boolean measureTitleBar() {
        // Keeps the first measured size; later resizes of the title bar are not recorded.
        if (!hasMeasured) {
            title_bar_height = title_bar_layout.getMeasuredHeight();
            title_bar_width = title_bar_layout.getMeasuredWidth();
            hasMeasured = true;
        }
        return true;
    }

    //判断App是否在前台
    public boolean isAppOnForeground() {
        String packageName = app.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = app.activityManager.getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the app's own process at IMPORTANCE_FOREGROUND counts. A merely visible process
            // is reported as not in the foreground.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resumed fragment marks the whole app active again.
        if (!app.isActive) {
            app.setActive(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Checks the whole process rather than this fragment, so stopping one fragment while
        // another screen stays in front leaves the flag true.
        if (!isAppOnForeground()) {
            //app 进入后台
            //全局变量isActive = false 记录当前已经进入后台
            app.setActive(false);
        }
    }

    //拦截返回键，对话框无法通过返回键关闭
    boolean isBackKeyPress(DialogInterface di, int keyCode, KeyEvent event) {
        // Returning true consumes the event. Back events with repeat count 0, which includes both
        // the press and the release, are swallowed; repeats and other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    //左侧标题数据
    public TextView getButton_left() {
        return button_left;
    }

    //标题标题文字
    public TextView getTitle_txt() {
        return title_txt;
    }

    //设置标题
    public void setTitle(String title) {
        // Requires initView to have found tvTitle. The focus calls below are needed for the
        // marquee to scroll, and it stops after 3 repeats.
        title_txt.setText(title);
        title_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯
        title_txt.setSingleLine(true);
        title_txt.setMarqueeRepeatLimit(3);
        title_txt.setFocusable(true);
        title_txt.setFocusableInTouchMode(true);
        title_txt.requestFocus();
        title_txt.setHorizontallyScrolling(true);
    }

    //隐藏左侧按钮
    public void displayLeft() {
        // INVISIBLE keeps the button's layout space. Unlike the right-side helpers, there is no
        // null check, so the left button must exist.
        button_left.setVisibility(View.INVISIBLE);
    }

    //隐藏右侧按钮
    public void displayRight() {
        if (button_right != null) {
            button_right.setVisibility(View.INVISIBLE);
        }
    }

    //显示右侧按钮
    public void showRight() {
        if (button_right != null) {
            button_right.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftText(String txt) {
        button_left.setText(txt);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setLeftBG(int res) {
        button_left.setBackgroundResource(res);
    }

    public void setRightText(String txt) {
        button_right.setText(txt);
    }

    public void setRightBG(int res) {
        if (button_right != null) {
            button_right.setBackgroundResource(res);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 获取主题色
     */
    public int getThemeColor() {
        return themeColor;
    }

    /**
     * 公共操作
     */
    @Override
    public void refresh(Object... params) {
        if (params != null && params.length > 0) {
            // Null or empty params are ignored. The first element must be an Integer, because
            // unboxing anything else throws; codes other than the two cases do nothing.
            switch ((int) params[0]) {
                case DefaultConfig.TOKEN_INVILD://重新登陆
                    // Guarding on isShowing means a burst of token errors produces a single
                    // dialog. Its texts and key listener are set right after showing.
                    if (!dialog.isShowing()) {
                        dialog.show();
                        dialog.setOnKeyListener(keylistener);
                        dialog.setContext(getActivity().getResources().getString(R.string.login_overdue));
                        dialog.setRight(getActivity().getResources().getString(R.string.login_in));
                    }
                    break;
                case DefaultConfig.ERROR://网络不可用
                    try {
                        // A missing string resource only prints the stack trace, and no toast
                        // appears.
                        ToastUtil.toastInfo(mContext, ArmsUtils.getString(mContext, R.string.response_error_network_unavailable));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private View.OnClickListener DialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every button dismisses the dialog. Only txt_yes then opens the login screen with
            // request code 102, started through this fragment.
            dialog.dismiss();
            if (v.getId() == R.id.txt_yes) {// 确定
                switchToActivityForResult(LoginOrRegisterActivity.class, 102);
            }
        }
    };

    @Override
    public void switchToActivity(Class<? extends Activity> clz) {
        // The plain overloads pass the host activity, while the ForResult overloads below pass
        // this fragment.
        ToActivityUtil.switchToActivity(getActivity(), clz);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> clz, Serializable serializable) {
        ToActivityUtil.switchToActivity(getActivity(), clz, serializable);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> clz, Intent intent) {
        ToActivityUtil.switchToActivity(getActivity(), clz, intent);
    }

    @Override
    public void switchToActivity(Intent intent) {
        ToActivityUtil.switchToActivity(getActivity(), intent);
    }

    @Override
    public void switchToActivityForResult(Class<? extends Activity> clz, int requestcode) {
        ToActivityUtil.switchToActivityForResult(this, clz, requestcode);
    }

    @Override
    public void switchToActivityForResult(Class<? extends Activity> clz, Intent intent, int requestcode) {
        ToActivityUtil.switchToActivityForResult(this, clz, intent, requestcode);
    }

    @Override
    public void switchToActivityForResult(Intent intent, int requestcode) {
        ToActivityUtil.switchToActivityForResult(this, intent, requestcode);
    }

    /**
     * All four fragment-switch overloads are empty, so calling them has no effect unless a
     * subclass overrides them.
     */
    @Override
    public void switchToFragment(Class<? extends Fragment> clz) {

    }

    @Override
    public void switchToFragment(Class<? extends Fragment> clz, Bundle bundle) {

    }

    @Override
    public void switchToFragment(Class<? extends Fragment> clz, String tag, Serializable serialize) {

    }

    @Override
    public void switchToFragment(Class<? extends Fragment> clz, Serializable serialize) {

    }

    /**
     * Empty hooks that subclasses override to reload or page data when the bound refresh layout
     * fires.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onFinishRefresh() {
        if (refreshLayout != null) {
            // Ends both the refresh and load-more states, so callers need not track which gesture
            // started the load.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setNoMoreData(boolean hasNoData) {
        // Relies on initView having bound gif_smart_refresh, since no null check is done here.
        refreshLayout.setNoMoreData(hasNoData);
    }

}
