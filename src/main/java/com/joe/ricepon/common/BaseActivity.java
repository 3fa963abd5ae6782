/*
 * Base activity that the app's screens extend to share a themed title bar, status bar setup,
 * language handling, a login-expired dialog and pull-to-refresh hooks. onCreate reads the theme
 * color, builds the confirm dialog and ImmersionBar, then calls initTopBar and initStatusBar, and
 * each setContentView overload re-runs the status bar setup. initView must run after the content
 * view is set because it looks up the title-bar and refresh views by id. Lifecycle callbacks push
 * ActivityEvent values into a BehaviorSubject for RxLifecycle binding, and onResume and onStop
 * switch the application's active flag. Clicks on the back area and on the dialog buttons pass
 * through AndroidAOP join points, whose invoke classes call back into the real handlers.
 */
package com.joe.ricepon.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.util.KeyboardUitl;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.ToActivityUtil;
import com.joe.ricepon.util.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.Serializable;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements IBase, IBaseActivity, OnRefreshListener, ActivityLifecycleable {
    /**
     * Simple name of the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public TextView title_txt;//标题
    public LinearLayout title_left;//标题左边控件
    public LinearLayout title_right;//标题右边控件
    public TextView button_left;//标题左边控件
    public TextView button_right;//标题右边控件
    public LinearLayout title_bar_layout;//标题栏
    private GifSmartRefreshLayout smartRefreshLayout;
    /**
     * Read in initView, so a subclass must set it to false before initView runs to stop the left
     * title area from finishing the activity.
     */
    public boolean isAddBack = true;//是否添加返回事件
    public static int screenWidth, screenHeight;//屏幕宽高
    private boolean hasMeasured = false;//判断标题栏高度是否量取过了
    /**
     * Stays 0 until the title bar has been laid out and reached its first pre-draw, so reading it
     * during onCreate gives 0.
     */
    public int title_bar_height = 0;//标题栏高度
    public int title_bar_width = 0;//标题栏宽度
    /**
     * Created in onCreate with DialogListener as its button listener; refresh shows it for the
     * token-expiry message.
     */
    private CommonDialog dialog;                //确认对话框
    public SApplication app;
    /**
     * Loaded in onCreate from the App_Theme_Color preference, falling back to the theme_color
     * resource, and used for both the title bar background and the status bar.
     */
    private int themeColor;
    /**
     * Set to null in onDestroy, which turns any later status bar sync into a no-op.
     */
    protected ImmersionBar immersionBar;
    /**
     * A behavior subject, so a late subscriber at once gets the most recent lifecycle event.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Hook called from onCreate before initStatusBar so subclasses can adjust the top bar first;
     * the base version does nothing.
     */
    public void initTopBar() {
    }


    /**
     * Returns true for a back key event with repeat count 0, which a dialog key listener treats as
     * consumed, so back does not close the dialog; a held key with repeat count 1 or more returns
     * false and gets the dialog's default handling.
     */
    public static boolean isBackKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with LanguageUtil before the activity uses it, so resources
        // resolve in the chosen language from the start.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only finger-up events are inspected, so the keyboard is hidden once per tap rather than
        // on every move.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUitl.hideSoftInput(this, v);
            }
            Window window = getWindow();
            // Gives the window's view hierarchy the event first and returns true if a view
            // consumed it; otherwise the normal activity dispatch below handles it.
            if (window != null && window.superDispatchTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * INVISIBLE rather than GONE, so the left area keeps its place in the layout.
     */
    public void displayLeft() {
        if (null != title_left) {
            title_left.setVisibility(View.INVISIBLE);
        }
    }

    public void displayRight() {
        if (null != title_right) {
            title_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 量取标题栏宽高
     */
    public final boolean measureTitleBar() {
        // Used as a pre-draw listener from initView: the first call after layout copies the
        // measured size, and every later call only returns true so drawing goes on.
        if (!hasMeasured) {
            title_bar_height = title_bar_layout.getMeasuredHeight();//标题栏的高度
            title_bar_width = title_bar_layout.getMeasuredWidth();//标题栏的宽度
            hasMeasured = true;
        }
        return true;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public LinearLayout getTitle_bar_layout() {
        return title_bar_layout;
    }

    public TextView getTitle_txt() {
        return title_txt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        // Removes the window background drawable, leaving the layout to paint the screen.
        getWindow().setBackgroundDrawable(null);
        themeColor = (int) SPUtils.get(this, "App_Theme_Color", ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_color));
        app = (SApplication) getApplicationContext();
        LanguageUtil.switchLanguage(this);
        // DialogListener is a field initializer, so it already exists when the dialog is built
        // here.
        dialog = new CommonDialog(this, R.style.dialog_style, 0, 0, DialogListener);
        immersionBar = ImmersionBar.with(this);
        // initTopBar runs before initStatusBar, so an override's top-bar changes are in place when
        // the status bar is first applied.
        initTopBar();
        initStatusBar(immersionBar);
    }

    @Override
    public void onDestroy() {
        // DESTROY is emitted before the fragment cleanup and super.onDestroy, so subscriptions
        // bound to it end while the activity is still intact.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        removeStaleFragments();
        immersionBar = null;
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void initStatusBar(@Nullable ImmersionBar immersionBar) {
        if (immersionBar == null) {
            return;
        }
        // When the compat helper returns true, a second call applies the status bar again once the
        // window is ready, and the ImmersionBar chain below is skipped.
        if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, themeColor, false, true)) {
            StatusBarCompatUtils.applyAndroid15PlusStatusBarWhenReady(this, immersionBar, themeColor, false, true);
            return;
        }
        // Fallback path: content fits below the system bars, status bar icons stay light and the
        // bar takes the theme color.
        immersionBar.autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColorInt(themeColor)
                .init();
    }

    //初始化标题栏控件
    @Override
    public void initView() {
        // Any id missing from the current layout gives null, which the checks in this method skip.
        smartRefreshLayout = findViewById(R.id.gif_smart_refresh);
        title_bar_layout = findViewById(R.id.title_bar_layout);//标题栏
        title_txt = findViewById(R.id.tvTitle);//标题
        title_left = findViewById(R.id.top_left_linear);//标题左边布局
        title_right = findViewById(R.id.top_right_linear);//标题右边布局
        button_left = findViewById(R.id.title_left);//标题左边控件(按钮，可改变)
        button_right = findViewById(R.id.title_right);//标题右边控件(按钮，可改变)
        if (isAddBack) {
            if (null != title_left) {
                // The back click goes through the join point method below, which ends in finish().
                title_left.setOnClickListener(v -> _lambda$initView$0(v));
            }
        }
        if (null != title_bar_layout) {
            title_bar_layout.setBackgroundColor(themeColor);
            // The listener stays registered for every pre-draw, and measureTitleBar's flag keeps
            // the later calls from changing the stored size.
            title_bar_layout.getViewTreeObserver().addOnPreDrawListener(
                    this::measureTitleBar
            );
        }
        if (smartRefreshLayout != null)
            smartRefreshLayout.setOnSmartRefreshListener(this);
    }

    /**
     * Real back-click handler, reached through BaseActivityTitleLeftClickInvoke once the join
     * point runs; it closes the activity.
     */
    @AopKeep
    public final void _lambda$initView$0$$491e954f9bdf91b89ebd76e239835883$$AndroidAOP(View v) {
        finish();
    }

    // 返回按钮点击经 AndroidAOP 切面 ViewOnClickCut 分发
    @AopKeep
    private void _lambda$initView$0(View v) {
        // Describes the click to AndroidAOP: the cut class matched by name, the single View
        // argument, the void return, and the invoker used to run the real handler.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(BaseActivity.class, this, "lambda$initView$0",
                "lambda$initView$0$$491e954f9bdf91b89ebd76e239835883$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new BaseActivityTitleLeftClickInvoke());
        point.joinPointExecute(null);
    }

    //是否在前台运行
    public boolean isAppOnForeground() {
        // The match is against this app's package name, so only the process with exactly that name
        // counts.
        String packageName = this.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                SApplication.activityManager.getRunningAppProcesses();
        // A null list is reported as background.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    // 拦截返回键，对话框不随返回键关闭
    DialogInterface.OnKeyListener keylistener = (dialog, keyCode, event) -> isBackKeyEvent(dialog, keyCode, event);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-applying after each content change keeps the status bar matched to the new layout;
        // before onCreate sets immersionBar the call does nothing.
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

    public final void syncAndroid15StatusBarAfterContentChanged() {
        if (immersionBar != null) {
            initStatusBar(immersionBar);
        }
    }

    /**
     * 清理 ImmersionBar / RxPermissions / Glide 残留的 Fragment
     */
    public final void removeStaleFragments() {
        // Any failure during cleanup is swallowed so onDestroy still reaches super.onDestroy.
        try {
            FragmentManager fm = getSupportFragmentManager();
            for (Fragment fragment : fm.getFragments()) {
                if (fragment == null) continue;
                String tag = fragment.getTag();
                String className = fragment.getClass().getName();
                // Matches ImmersionBar and RxPermissions fragments by tag, and request-manager and
                // RxPermissions fragments by class name.
                if ((tag != null && (tag.contains("ImmersionBar") || tag.contains("RxPermissions")))
                        || className.contains("SupportRequestManagerFragment")
                        || className.contains("RxPermissionsFragment")) {
                    // State loss is allowed because this runs in onDestroy, when state may already
                    // be saved; the removals are queued and then applied together by
                    // executePendingTransactions.
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            fm.executePendingTransactions();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Static accessor that the anonymous DialogListener uses to reach the dialog of its enclosing
     * activity.
     */
    public static CommonDialog getDialog(BaseActivity context) {
        return context.dialog;
    }

    public View.OnClickListener DialogListener = new View.OnClickListener() {
        @AopKeep
        public final void onClick$$741f75204e80ef997738fc3d189ee6ce$$AndroidAOP(View v) {
            // Every button closes the dialog first; only the confirm button then opens the login
            // screen with request code 102.
            getDialog(BaseActivity.this).dismiss();
            if (v.getId() == R.id.txt_yes) {
                switchToActivityForResult(LoginOrRegisterActivity.class, 102);
            }
        }

        // 点击经 AndroidAOP 切面 ViewOnClickCut 分发
        @Override
        @AopKeep
        public void onClick(View v) {
            // Here getClass() is the anonymous listener class and this is the listener, not the
            // activity; BaseActivityDialogClickInvoke finds the handler on it by reflection.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                    "onClick$$741f75204e80ef997738fc3d189ee6ce$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new BaseActivityDialogClickInvoke());
            point.joinPointExecute(null);
        }
    };

    public void setTitle(String s) {
        if (null != title_txt) {
            title_txt.setText(s);
            // Marquee scrolling needs single-line text and focus, so the title takes focus; with a
            // repeat limit of 3, an overlong title scrolls three times and then stops.
            title_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            title_txt.setSingleLine(true);
            title_txt.setMarqueeRepeatLimit(3);
            title_txt.setFocusable(true);
            title_txt.setFocusableInTouchMode(true);
            title_txt.requestFocus();
            title_txt.setHorizontallyScrolling(true);
        }
    }

    public void setLeftText(String s) {
        if (null != button_left) {
            button_left.setText(s);
        }
    }

    public void setLeftBG(int id) {
        if (null != button_left) {
            button_left.setBackgroundResource(id);
        }
    }

    public void setRightText(String s) {
        if (null != button_right) {
            // Clears any image set by setRightBG so the text shows.
            button_right.setBackgroundResource(com.jaydenxiao.common.R.color.transparent);
            button_right.setText(s);
        }
    }

    public void setRightTextWithAndHeight(int width, int height) {
        if (null != button_right) {
            // The cast assumes button_right sits in a LinearLayout; width and height take pixels
            // or LayoutParams constants such as WRAP_CONTENT.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button_right.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            button_right.setLayoutParams(layoutParams);
        }
    }

    public void setRightBG(int id) {
        if (null != button_right) {
            // Text size 0 hides any text, so only the background image shows.
            button_right.setTextSize(0);
            button_right.setBackgroundResource(id);
        }
    }

    public void showRight() {
        if (null != title_right) {
            title_right.setVisibility(View.VISIBLE);
        }
    }

    //点击编辑框以外的区域时隐藏键盘
    public final boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focused view, or no focus, returns
        // false.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            // Screen coordinates match the raw touch coordinates used below. Example: an EditText
            // at (100, 200) sized 300x50 spans x 100..400 and y 200..250, so a tap at (250, 225)
            // keeps the keyboard and a tap at (250, 300) hides it; a tap exactly on an edge counts
            // as outside.
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击 EditText 的事件，不隐藏软键盘
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
        // Marks the application active on every resume; onStop clears the flag only when no
        // process of this package is in the foreground, so moving between this app's activities
        // keeps it active.
        if (!app.isActive) {
            app.setActive(true);
        }
    }

    @Override
    public void onStop() {
        // STOP is emitted before super.onStop, and the foreground check runs after it.
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        //应用退到后台时标记为非活跃
        if (!isAppOnForeground()) {
            app.setActive(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onPause() {
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @NonNull
    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        // Exposes the subject so lifecycle-bound streams can stop on a chosen ActivityEvent.
        return mLifecycleSubject;
    }

    /**
     * 处理通用消息：10000 登录过期，10001 网络不可用
     */
    @Override
    public void refresh(Object... msg) {
        // msg[0] must be an Integer message code; any code other than the two cases is ignored.
        int msgType = ((int) msg[0]);
        switch (msgType) {
            case DefaultConfig.TOKEN_INVILD:
                // The isShowing check keeps repeated token-expiry messages from stacking dialogs;
                // the key listener and texts are set after show, each time it opens.
                if (!dialog.isShowing()) {
                    dialog.show();
                    dialog.setOnKeyListener(keylistener);
                    dialog.setContext(getResources().getString(R.string.login_overdue));
                    dialog.setRight(getResources().getString(R.string.login_in));
                }
                break;
            case DefaultConfig.ERROR:
                try {
                    // A missing string resource only prints the stack trace.
                    ToastUtil.toastInfo(BaseActivity.this, ArmsUtils.getString(BaseActivity.this, R.string.response_error_network_unavailable));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishRefresh() {
        // Relies on initView having found the refresh layout; ends both the refresh and the
        // load-more animation.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh() {
        // A new pull-to-refresh resets the no-more-data state so loading more works again.
        smartRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        smartRefreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> activityClass) {
        // Each navigation overload hands this activity to ToActivityUtil as the starting context.
        ToActivityUtil.switchToActivity(this, activityClass);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> activityClass, Intent intent) {
        ToActivityUtil.switchToActivity(this, activityClass, intent);
    }

    @Override
    public void switchToActivity(Class<? extends Activity> activityClass, Serializable data) {
        ToActivityUtil.switchToActivity(this, activityClass, data);
    }

    @Override
    public void switchToActivity(Intent intent) {
        ToActivityUtil.switchToActivity(this, intent);
    }

    @Override
    public void switchToActivityForResult(Class<? extends Activity> activityClass, int resultCode) {
        ToActivityUtil.switchToActivityForResult(this, activityClass, resultCode);
    }

    @Override
    public void switchToActivityForResult(Class<? extends Activity> activityClass, Intent intent,
                                          int resultCode) {
        ToActivityUtil.switchToActivityForResult(this, activityClass, intent, resultCode);
    }

    @Override
    public void switchToActivityForResult(Intent intent, int resultCode) {
        ToActivityUtil.switchToActivityForResult(this, intent, resultCode);
    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragmentClass) {

    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {

    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragmentClass, Serializable data) {

    }

    @Override
    public void switchToFragment(Class<? extends Fragment> fragmentClass, String tag,
                                 Serializable data) {

    }

}
