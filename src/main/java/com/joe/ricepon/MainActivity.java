/*
 * Hosts the home screen: a bottom bar of up to five function tabs built at runtime from stored
 * settings, where each tab shows a tagged fragment in R.id.fragment, plus a draggable scan-order
 * button with a ripple behind it and a draggable game icon. refresh(Object...) switches on its
 * first parameter, which matches the trailing code given to the UserAPI calls here (1 version
 * check, 2 scan-order state, 3 scan-order detail, 5 QR binding, 7 settings, 8 country list).
 * Broadcasts, RxBus and EventBus events update the same fields. Update downloads report through
 * main-looper Handlers, and a finished APK passes the install-permission check before it is
 * installed.
 */
package com.joe.ricepon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.manage.OrderingProcessManager;
import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.NotificationUtil;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.threadPool.ThreadPoolManager;
import com.mitador.ricepon.mvp.game.ui.activity.GameListActivity;
import com.mitador.ricepon.mvp.game.ui.activity.RouletteActivity;
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.fragment.MemberCardListFragment;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.ui.fragment.MemberCenterFragment;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.commonutils.RxBus;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.oaId.DeviceID;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.FirebaseAnalyticsHelper;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragmentActivity;
import com.joe.ricepon.common.BaseWebFragment;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.APPConfigureInfo;
import com.joe.ricepon.entity.AdvertisementInfo;
import com.joe.ricepon.entity.HKCitySecondModel;
import com.joe.ricepon.function.dialog.AdDialog;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.DownloadDialog;
import com.joe.ricepon.function.dialog.NoSupportDialog;
import com.joe.ricepon.function.dialog.RadioChooseDialog;
import com.joe.ricepon.function.dialog.ScanStateDialog;
import com.joe.ricepon.function.google.GoogleLocationUtil;
import com.joe.ricepon.function.nearby.NearbyRestaurantListIndex;
import com.joe.ricepon.function.outhermodule.Module6;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.function.service.CountDownServicePlaceOrder;
import com.joe.ricepon.function.ticket.OnSaleWebFragment;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.util.AppConfigHelper;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.CompatUtil;
import com.joe.ricepon.util.FcmHelper;
import com.joe.ricepon.util.NoDoubleClickListener;
import com.joe.ricepon.util.PermissionUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.util.UpdateManager;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.util.WebViewUtil;
import com.joe.ricepon.view.FlakeView;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能：主畫面
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * On API 30 and above this reads the live window bounds, which follow multi-window and
     * rotation. Older releases fall back to the screen height captured once in onCreate.
     */
    private int getCurrentWindowHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return getWindowManager().getCurrentWindowMetrics().getBounds().height();
        return this.screenHeight;
    }

    /**
     * Returns how many pixels of bottom space the layout must add itself for the navigation bar.
     * Below API 35 it is 0, matching applyMainBottomNavigationInsets, which does nothing there. A
     * null view or a bar height of 0 or less also gives 0.
     */
    private int resolveManualBottomNavigationInset(View v, int navHeight) {
        if (navHeight <= 0 || v == null) return 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return 0;

        int currentHeight = getCurrentWindowHeight();
        // If the measured root plus the bar still fits inside the window, the view already stops
        // above the bar, so no extra space is added. Example: window 2400, view 2280, bar 120
        // gives 2400 ≤ 2400, so 0; a view of 2400 gives 2520 > 2400, so the full 120. Both heights
        // must be above 0, so an unmeasured view (height 0) gets the full inset.
        if (currentHeight > 0 && v.getHeight() > 0 && v.getHeight() + navHeight <= currentHeight) return 0;
        return navHeight;
    }

    /**
     * Integer.MIN_VALUE marks a margin that has not been read yet. The first call reads the view's
     * bottomMargin, or 0 when its params carry no margins; later calls return the cached value
     * unchanged. This keeps the layout's own margin as the base even after setBottomMargin has
     * raised it by the inset.
     */
    private int cacheBottomMargin(@Nullable View view, int currentMargin) {
        if (currentMargin != Integer.MIN_VALUE || view == null) return currentMargin;
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        if (rawParams instanceof ViewGroup.MarginLayoutParams) return ((ViewGroup.MarginLayoutParams) rawParams).bottomMargin;
        return 0;
    }

    private void cacheMainBottomLayoutValues() {
        // Runs before the insets listener is installed, so each base value is the layout margin
        // and not one already raised by the navigation inset.
        this.btnScanMarginBottom = cacheBottomMargin(this.btn_scan, this.btnScanMarginBottom);
        this.ripViewMarginBottom = cacheBottomMargin(this.rip_view, this.ripViewMarginBottom);
        this.ivGameMarginBottom = cacheBottomMargin(this.iv_game, this.ivGameMarginBottom);
    }

    /**
     * Skips null views and params without margins. Returning early when the margin is already
     * equal avoids asking for a new layout pass.
     */
    private void setBottomMargin(@Nullable View view, int bottomMargin) {
        if (view == null) return;
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        if (!(rawParams instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rawParams;
        if (params.bottomMargin == bottomMargin) return;
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
    }

    /**
     * Skips null views, missing params and an unchanged height, so setLayoutParams runs only when
     * the height really changes.
     */
    private void setViewHeight(@Nullable View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params.height == height) return;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * On API 35 and above the window is drawn edge to edge, so this turns off decor fitting and
     * moves the bottom controls up by the navigation-bar height itself. It must run after initView
     * has found the views, because the listener writes to main_navigation_bar_space, btn_scan,
     * rip_view and iv_game.
     */
    private void applyMainBottomNavigationInsets() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return;
        View root = findViewById(R.id.main);
        if (root == null) return;

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        cacheMainBottomLayoutValues();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // The listener acts once. After mainBottomNavigationInsetApplied is set, later inset
            // passes go through unchanged, so a bar that changes size afterwards is not
            // re-applied.
            if (this.mainBottomNavigationInsetApplied) return insets;

            // Negative bottom insets are clamped to 0 before deciding whether the bar overlaps the
            // view.
            int resolvedNavHeight = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
            this.bottomNavigationInset = resolveManualBottomNavigationInset(v, resolvedNavHeight);
            // The spacer takes the inset height. Each floating control gets its cached base margin
            // plus the same inset, e.g. a base of 48 px plus 120 px becomes 168 px.
            setViewHeight(this.main_navigation_bar_space, this.bottomNavigationInset);
            setBottomMargin(this.btn_scan, this.btnScanMarginBottom + this.bottomNavigationInset);
            setBottomMargin(this.rip_view, this.ripViewMarginBottom + this.bottomNavigationInset);
            setBottomMargin(this.iv_game, this.ivGameMarginBottom + this.bottomNavigationInset);
            this.mainBottomNavigationInsetApplied = true;
            return insets;
        });
        // Posted so the request runs after the root is attached and laid out.
        // resolveManualBottomNavigationInset needs a non-zero view height to see that the bar is
        // already outside the view.
        root.post(() -> ViewCompat.requestApplyInsets(root));
    }

    /**
     * Lowest y the dragged buttons may reach: screen height minus the applied inset, floored at 0,
     * e.g. 2400 − 120 = 2280. Until the listener runs, bottomNavigationInset is 0 and the full
     * screen height is used.
     */
    private int getSafeScreenBottom() {
        return Math.max(0, this.screenHeight - this.bottomNavigationInset);
    }

    private ImageView iv_game;
    private ImageButton iv_refresh;
    private LinearLayout ll_bottom; // 導航列

    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Pixels kept free for the navigation bar. It is written once by the insets listener and read
     * by getSafeScreenBottom and the bottom snap in onTouch.
     */
    private int bottomNavigationInset;
    /**
     * These three bases start at Integer.MIN_VALUE so cacheBottomMargin can tell a margin not yet
     * read apart from a real margin of 0.
     */
    private int btnScanMarginBottom = Integer.MIN_VALUE;
    /**
     * Once true, later inset passes leave the bottom controls as they are.
     */
    private boolean mainBottomNavigationInsetApplied;
    private int ripViewMarginBottom = Integer.MIN_VALUE;
    private int ivGameMarginBottom = Integer.MIN_VALUE;
    /**
     * Request code checked in onActivityResult. The returned data intent is handled again by
     * initIntent.
     */
    private static final int JOIN_MEMBER = 1001;
    private GradientDrawable mGrad;
    /**
     * Same object as this, set at the start of onCreate and used as the Context for SPUtils and
     * the dialogs.
     */
    private MainActivity mainActivity;
    private FlakeView flakeView; //雪花飄動的view
    private PopupWindow pop;//回饋的pop_window
    private UserAPI api;
    /**
     * Bundle keys written in onSaveInstanceState and read back in initSavedInstanceState.
     */
    private String SAVE_TAG = "save_tag"; // 储存Fragment的Tag
    private String SAVE_ID = "save_id"; // 储存按钮的Index
    /**
     * Tag of the fragment now shown. updateFragment hides the fragment with this tag before it
     * shows the next one, and the tag is kept across recreation through the saved state.
     */
    private String currentContentFragmentTag = null;
    /**
     * 申请sdcard读写权限的requestCode
     */
    public static final int PERMISSION_REQUEST_CODE_DOWNLOAD_APK = 1;
    /**
     * Tab types numbered 1 to 6. They equal the literal cases in updateFragment and the ids listed
     * as text in Home_Bottom_Function.
     */
    public static final int VIP_CARD = 1;
    public static final int NEAR = VIP_CARD + 1; //本页面的常量
    public static final int ON_SALE = VIP_CARD + 2;
    public static final int LATEST_NEWS = VIP_CARD + 3; //最新资讯
    public static final int MY_ACCOUNT = VIP_CARD + 4;

    public static final int MORE = VIP_CARD + 5;
    private int screenWidth;
    private int screenHeight;
    /**
     * Extra dp by which the ripple is moved out past the scan button when it snaps: 35 on tablets
     * and 25 otherwise, set in onCreate.
     */
    private int superfluousMarginsDp;
    /**
     * Stored setting. When true, onResume registers the accelerometer listener.
     */
    private boolean openShake;
    private SensorManager sensorManager;
    private BaseWebFragment onSaleFragment;//活动
    private BaseWebFragment latestInfoFragment;//最新資訊
    private MemberCenterFragment fragmentMemberCenter; //我的
    private MemberCardListFragment fragmentMemberCard; //会员卡
    private NearbyRestaurantListIndex fragmentNearby;
    private Module6 fragmentModule6;
    private Space space_bottom_line;
    private Space main_navigation_bar_space;
    private View view_bg_bottom;
    private View view_bg_bottom_line;
    /**
     * The ids initHomeFunction accepts. Any id in Home_Bottom_Function outside 1 to 6 is dropped.
     */
    private int[] functionType = {1, 2, 3, 4, 5, 6};
    private ShapeRipple rip_view;
    private Intent scanOrderIntent = null;
    private MainBroadcast mainBroadcast;

    private Button btn_scan;
    /**
     * INSTALL_PACKAGES_REQUESTCODE is used for the runtime install-permission request.
     * SETTING_INSTALL_PACKAGES_REQUESTCODE is used for the unknown-sources settings screen that
     * opens when that request is denied.
     */
    private final int INSTALL_PACKAGES_REQUESTCODE = 12345;
    private final int SETTING_INSTALL_PACKAGES_REQUESTCODE = 6789;
    /**
     * Set when a download completes. checkAndroidO, onActivityResult and
     * onRequestPermissionsResult read it to install the package.
     */
    private File apkFile;
    /**
     * Update mode from the last version-check reply. When it is 3, cancelling a download exits the
     * app, and onActivityResult asks again for install permission.
     */
    private int operate;
    /**
     * Code of the latest scan-order reply (refresh codes 2 and 3), or -1 before any reply. An
     * UPDATE_SCANORDER_STATE broadcast with type 1 keeps the scan button only while this is 1.
     */
    private int lastStatus = -1;
    private DownloadListener downloadListener;
    /**
     * Handler used by the latest StartUpdateAPK call, kept so onDestroy can clear its message
     * queue.
     */
    private Handler handlerApK;
    // Set when the user cancels the download; downloadDialogHandler then ignores its messages.
    private boolean downloadCanceled;

    /**
     * True when the stored flatbed_login_status is anything other than -1. It cuts the bottom bar
     * down to the member-card tab, plus latest info when discountShowStatus is 1.
     */
    private boolean flatbedLoginStatus;
    private int discountShowStatus;

    /**
     * Stored nearbyType, 0 or 1. It chooses the label and icon of function 2, and the dialog
     * listener compares against it to skip a choice that changes nothing.
     */
    private int currentNearbyType;

    /**
     * Set from outside through setGameCount. A tap on iv_game opens the roulette at 1 and the game
     * list above 1, and does nothing at 0.
     */
    private int gameCount = 0;

    /**
     * Selected and unselected tab text colors applied by changeUI.
     */
    private int onColor;
    private int downColor;

    /**
     * Checked by onResume before it queries the scan-order state.
     */
    private boolean canLoadCheckScan = true;

    private CommonDialog commonDialog;

    /**
     * Last QR payload sent for binding. It is reused when the server answers -5 and the member
     * must join the brand first.
     */
    private String qr_data;

    private AdDialog adDialog;

    private DownloadDialog downloadDialog;
    private RadioChooseDialog nearbyTypeDialog;

    private CommonDialog updateAPKDialog;
    private CommonDialog msgDialog;
    private CommonDialog locDialog;
    /**
     * Created lazily on first use and shared by getOrderType, refresh code 3 and
     * showWelcomeDialog. It holds the activity through a WeakReference.
     */
    private ScanStateDialog.DialogHelper dialogHelper;

    private int brandId;

    /**
     * Registered in onCreate on API 33 and above so back gestures reach onBackPressed;
     * unregistered in onDestroy.
     */
    private OnBackInvokedCallback backInvokedCallback ;

    /****************************************************************************/
    Handler downloadDialogHandler = new Handler(Looper.getMainLooper()) {
        // Progress target for foreground downloads: updates the DownloadDialog on the main thread,
        // with msg.arg1 carrying the value given to updateProgress. lastNotifyTime starts at 0, so
        // the first progress message is shown at once.
        long lastNotifyTime;

        @Override
        public void handleMessage(Message msg) {
            // After the user cancels, messages still posted by the running download thread are
            // dropped, so no progress, install or failure text follows a cancel.
            if (downloadCanceled) {
                return;
            }
            int bytes = msg.arg1;
            switch (msg.what) {
                case UpdateManager.DOWN_LOADING://下載中
                    /*********
                     *間隔1s後才顯示進度 解決快速下載進度視窗閃現的問題
                     */
                    if (System.currentTimeMillis() - lastNotifyTime > 1000) {
                        lastNotifyTime = System.currentTimeMillis();
                        if (downloadDialog != null) {
                            downloadDialog.setTitle(ArmsUtils.getString(MainActivity.this, R.string.download));
                            downloadDialog.updateProgress(bytes);
                        }
                    }
                    break;
                case UpdateManager.DOWN_COMPLETE://下載完畢
                    if (downloadDialog != null) {
                        downloadDialog.setTitle(ArmsUtils.getString(MainActivity.this, R.string.down_success));
                        downloadDialog.updateProgress(bytes);
                        downloadDialog.dismiss();
                    }
                    // The path is read again from UpdateManager. If the file is missing, the
                    // handler stops here without installing.
                    apkFile = new File(UpdateManager.getInstance().getApkAbsolutePath());
                    if (!apkFile.exists()) return;
                    checkAndroidO();
                    break;
                case UpdateManager.DOWN_FAULT://下載失敗
                    if (downloadDialog != null) {
                        downloadDialog.setTitle(ArmsUtils.getString(MainActivity.this, R.string.down_fault));
                        downloadDialog.setBottomText(ArmsUtils.getString(MainActivity.this, R.string.re_download));
                        // Progress 1 turns DownloadListener's close button from cancel into
                        // re-download, because its onClick treats 0 as cancel. This runs only when
                        // the dialog exists.
                        downloadListener.setProgress(1);
                    }
                    break;
            }
        }
    };

    /****************************************************************************/
    Handler handler = new Handler(Looper.getMainLooper()) {
        // Progress target for background downloads: it reports through the app's download
        // notification and toasts instead of a dialog. It does not read downloadCanceled.
        long lastNotifyTime;

        @Override
        public void handleMessage(Message msg) {
            int bytes = msg.arg1;
            switch (msg.what) {
                case UpdateManager.DOWN_LOADING://下載中
                    /*********
                     *間隔1s後才推送下載進度 過快耗資源
                     */
                    if (System.currentTimeMillis() - lastNotifyTime > 1000) {
                        SApplication.getInstance().showDownNotification(UpdateManager.DOWN_LOADING, bytes);
                        lastNotifyTime = System.currentTimeMillis();
                    }
                    break;
                case UpdateManager.DOWN_COMPLETE://下載完畢
                    SApplication.getInstance().showDownNotification(UpdateManager.DOWN_COMPLETE, 0);
                    ToastUtil.toastInfo(mainActivity, ArmsUtils.getString(MainActivity.this, R.string.down_success));
                    // On completion it takes the same install path as the foreground handler:
                    // checkAndroidO decides between installing now and asking for install
                    // permission.
                    apkFile = new File(UpdateManager.getInstance().getApkAbsolutePath());
                    if (!apkFile.exists()) return;
                    checkAndroidO();
                    break;
                case UpdateManager.DOWN_FAULT://下載失敗
                    SApplication.getInstance().showDownNotification(UpdateManager.DOWN_FAULT, bytes);
                    ToastUtil.toastInfo(mainActivity, ArmsUtils.getString(MainActivity.this, R.string.down_fault));
                    break;
            }
        }
    };

    private ArrayList<String> functionList;//储存选择显示的功能
    private HashMap<String, String> menuNames; //储存功能名称
    private ArrayList<MenuIcon> bottomMenuIcons; //储存当前bottombar显示的图标
    private ArrayList<MenuIcon> menuIcons;
    private Resources resources;
    private int selectedTabIndex = -1;
    private long exitTime = 0;
    private static final int SENSOR_SHAKE = 10; //检测到摇一摇

    // 摇一摇检测: 任一轴加速度超过阈值即发出消息
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        // Accelerometer values are in m/s². The threshold of 19 is about twice gravity, so a
        // device lying still (about 9.8 on one axis) does not trigger. Example: x = 21 sends
        // SENSOR_SHAKE. One strong shake can send several messages, because every event over the
        // threshold posts one.
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            float threshold = 19;
            if (Math.abs(x) > threshold || Math.abs(y) > threshold || Math.abs(z) > threshold) {
                Message msg = new Message();
                msg.what = SENSOR_SHAKE;
                sensorHandler.sendMessage(msg);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static final int CATEGORY_REQUEST_CODE = 2;
    public static final int SORT_REQUEST_CODE = 3;
    public static final int TITLE_REQUEST_CODE = 4;
    public static final int LOCATION_REQUEST_CODE = 5;

    /**
     * A shake opens login only while the user is logged out; when logged in it has no effect. The
     * handler is cleared and set to null in onDestroy.
     */
    Handler sensorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SENSOR_SHAKE && !SApplication.getLoginState()) {
                switchToActivity(LoginOrRegisterActivity.class);
            }
        }
    };

    private Gson gson;

    /**
     * 申请定位权限
     */
    private void getLocation() {
        // After fine-location permission is granted, this fetches one location, stores it in the
        // application object and posts the action_reload_on_sale string on RxBus. A null location
        // is ignored, and a denial is only logged.
        PermissionUtil.fineLcation(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                LoganManager.w_code(TAG, "定位權限獲取成功,獲取最新定位");
                GoogleLocationUtil.INSTANCE
                        .getLocation(MainActivity.this, location -> {
                            if (location != null) {
                                SApplication.getInstance().setLocation(location);
                                RxBus.getDefault().post("action_reload_on_sale");
                            }
                        });
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                LoganManager.w_code(TAG, "定位權限獲取失敗");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                LoganManager.w_code(TAG, "定位權限獲取失敗,用護永久拒絕獲取定位權限");
            }

        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler());
    }

    /**
     * Runs as an idle handler, so the request waits until the main queue is idle after onCreate;
     * returning false removes the handler after one run. On API 33 and above it asks for
     * POST_NOTIFICATIONS and shows the reminder dialog on denial. Older releases go straight to
     * tipOpenNotificationEnabled, which first checks whether notifications are on.
     */
    private void reqPostNotificationPermission() {

        // android 13 通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Looper.myQueue().addIdleHandler(() -> {
                LoganManager.w_code(TAG, ">=android13, 請求通知權限");
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        LoganManager.w_code(TAG, ">=android13, 請求通知權限拒絕");
                        tipOpenNotificationEnabled();
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        LoganManager.w_code(TAG, ">=android13, 請求通知權限永久拒絕");
                        tipOpenNotificationEnabled();
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        LoganManager.w_code(TAG, ">=android13, 請求通知權限成功");
                    }

                }, new RxPermissions(this), RxErrorHandler.builder().with(SApplication.getAppContext())
                        .responseErrorListener((context, t) -> {
                            t.printStackTrace();
                        }).build(), Manifest.permission.POST_NOTIFICATIONS);
                return false;
            });
        } else {
            Looper.myQueue().addIdleHandler(() -> {
                tipOpenNotificationEnabled();
                return false;
            });
        }
    }

    /**
     * 登出并结束程序
     */
    private void ExitAPP() {
        // Hard exit used by forced updates: clears the login flags, calls api.loginOut, finishes
        // every activity and then kills the process, so no code after a call to ExitAPP runs.
        // exitAPP, by contrast, logs out but keeps the app running.
        LoganManager.wb_home(TAG, "退出程序");
        SPUtils.put(mainActivity, "islogin", false);
        SPUtils.put(mainActivity, "dense_token", "");
        SPUtils.remove(mainActivity, "isShowSkyOrder");
        api.loginOut();
        SApplication.getInstance().clearTempFoodsMap();
        ActivityManager.getAppManager().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 登出并清除会员资料
     */
    private void exitAPP() {
        // Soft logout: cancels reminders, logs out, removes the stored session and member keys,
        // then broadcasts UPDATE_SCANORDER_STATE with type 0, the same action with type 2, and
        // REFRESH_MEMBERCARD_LIST. In MainBroadcast, type 0 queries the scan-order state again and
        // type 2 stops the place-order countdown and hides the scan button.
        SApplication.getInstance().cancelReminder();
        if (api == null) {
            api = new UserAPI();
        }
        api.loginOut();
        LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
        Intent intent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intent.putExtra("type", 0);
        sendBroadcast(intent);
        SPUtils.remove(this, "islogin");
        SPUtils.remove(this, "dense_token");
        SPUtils.remove(this, "qrBoundUserId");
        SPUtils.remove(this, "memberId");
        SPUtils.remove(this, "primary_user");
        SPUtils.remove(this, "brandId");
        SPUtils.remove(this, "memberName");
        SPUtils.remove(this, "isShowSkyOrder");
        SApplication.getInstance().clearTempFoodsMap();
        LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
        Intent closeIntent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        closeIntent.putExtra("type", 2);
        sendBroadcast(closeIntent);
        sendBroadcast(new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"));
    }

    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
    }

    /**
     * 跳转到扫码点餐中
     */
    private void ToScanningspotPage(double platformFeeRate) {
        //跳转扫码点餐中
        int restaurantIdTemp = (int) SPUtils.get(mainActivity, "restaurantId", 0);
        // restaurantId and orderId are the values refresh code 3 stored just before calling this.
        // A restaurant id of 0 means there is no live order, so the floating scan UI is removed
        // instead. platformFeeRate is the reply's serviceCharge, or 0.0 when the reply text lacks
        // it.
        int orderIdTemp = (int) SPUtils.get(mainActivity, "orderId", 0);
        //有id才去跳转
        if (restaurantIdTemp > 0) {
            //这里要跳进页面 捞资料 session中有订单id 到菜单页才可以发送请求
            RestaurantActivity.startRestaurantActivityFromScanOrder2(this, restaurantIdTemp, orderIdTemp, platformFeeRate);
        } else {
            cancelAnim();
        }
    }

    /**
     * 查询扫码点餐订单状态
     */
    private void queryScanOrder() {
        // Queries under the QR-bound member id and falls back to the member id when that is 0. The
        // reply comes back in refresh as code 2.
        int qrMemberId = SApplication.getInstance().getQRBoundMemberId();
        int qrBoundUserId = SApplication.getInstance().getMemberId();
        if (qrMemberId == 0) {
            qrMemberId = qrBoundUserId;
        }
        api.queryScanOrder(qrMemberId + "", false, "", this, 2);
    }

    /**
     * Setup order matters: saved state is restored before the views and the bottom menu are built,
     * the views exist before the intent is handled, and the network requests go out last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        api = new UserAPI();
        gson = new Gson();
        // Sticky registration also delivers an update_function_by_device_event posted before this
        // activity existed. updateFunctionByDeviceEvent removes that sticky event after handling
        // it.
        EventBus.getDefault().registerSticky(this);

        //获取屏幕宽度
        screenWidth = ArmsUtils.getScreenWidth(this);
        // Captured once. They serve as drag bounds in onTouch, as the scan-slot width base in
        // createScanView and as the fallback window height.
        screenHeight = ArmsUtils.getScreenHeight(this);

        //重置当前点餐的状态
        OrderingProcessManager.getInstance().resetCurrentOrderingProcess(MainActivity.this);

        // The shake setting is read only here, so a change made while this activity is alive takes
        // effect after it is recreated.
        openShake = (boolean) SPUtils.get(this, DefaultConfig.IS_OPEN_SHAKE, false);//获取选项设置

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); //得到传感器管理器
        // Any stored value other than -1 counts as tablet login. Both flags are read before
        // initBottomMenu, which filters the tabs by them.
        flatbedLoginStatus = ((int) SPUtils.get(this, "flatbed_login_status", -1) != -1); // 判断平板模式登入状态
        discountShowStatus = (int) SPUtils.get(this, "discount_show_status", 0);
        if (QMUIDeviceHelper.isTablet(this)) { //当前是平板
            //冗余边
            superfluousMarginsDp = 35;
        } else {
            superfluousMarginsDp = 25;
        }

        // The try keeps a failed back-callback registration from stopping the rest of onCreate.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                backInvokedCallback = this::onBackPressed;
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokedCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs before initView and initBottomMenu. It restores the tab index and tag and removes
        // fragments the system re-attached, so updateFragment then builds fresh ones under the
        // same tags.
        initSavedInstanceState(savedInstanceState);

        initBroadcast();
        initView();

        // setDefaultFunction inside initBottomMenu sets selectedTabIndex, or -1 when no function
        // is configured. changeUI is skipped at -1 because there is no tab to show.
        initBottomMenu();
        if (selectedTabIndex != -1) {
            changeUI(selectedTabIndex);
        }

        // Code 7 loads server settings, and its reply rebuilds the bottom menu. Code 8 fetches the
        // country list that refresh stores as phoneCountry.
        api.getSettingSection(SApplication.getInstance().getMemberId(),"API", false, "", this, 7);
        api.getCountryList(false, "", this, 8);
        checkAppVersion();
        SApplication.isUpdateScanOrderState = false;
        // Created once and moved into each reward popup by showPopWindows. onResume and onPause
        // resume and pause it.
        flakeView = new FlakeView(this);
        // The launching intent is handled after the views exist, because getOrderType may show
        // rip_view and a dialog.
        initIntent(getIntent());
        initRxEvent();
        WebViewUtil.INSTANCE.initLatestInfo();
        WebViewUtil.INSTANCE.initOnSale();
        FcmHelper.INSTANCE.getFcmToken();
        getLocation();
        reqPostNotificationPermission();
        // Runs on a pool thread. It passes the stored member id, phone and name to the analytics
        // helper only while the user is logged in.
        ThreadPoolManager.getInstence().putExecutableTasks(()->{
            if (SApplication.getLoginState()){
                String memberId = SPUtils.get(this, "memberId", 0).toString();
                String phone = SPUtils.get(this, "phone", "").toString();
                String memberName =  SPUtils.get(this, "memberName", "").toString();
                FirebaseAnalyticsHelper.INSTANCE.setUserInfo(memberId,phone, memberName);
            }

        });
    }

    /**
     * Listens on RxBus for HashMap events, subscribing on the io scheduler. An event with
     * upload_error_log has its text tagged with the device id and a phone-memberId union id, then
     * written to the crash log. Other maps are ignored, and stream errors are only printed.
     */
    @SuppressLint("CheckResult")
    private void initRxEvent() {
        Consumer<HashMap> consumer = (map) -> {
            if (map.containsKey("upload_error_log")) {
                String t = (String) map.get("upload_error_log");
                // Example: phone value P with member id 42 gives the union id P-42. A missing
                // phone gives -42.
                String unionId = String.format("%1$s-%2$s", SPUtils.get(this, "phone", ""), SPUtils.get(this, "memberId", 0));
                LoganManager.w_code(TAG, "上傳錯誤日誌到接口");
                String errorData = String.format("設備標識:%1$s,unionId:%2$s,errorData->%3$s", DeviceID.getDeviceId(this), unionId, t);
                LoganManager.w_code(TAG, "上傳錯誤日誌到Logan");
                LoganManager.w_crash(this, errorData);
            }
        };

        Consumer<Throwable> consumerThrowable = Throwable::printStackTrace;

        Action action = () -> {
        };

        RxBus.getDefault().toObservable(this, HashMap.class)
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, consumerThrowable, action);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running instance get the same extra handling as the launching
        // intent in onCreate.
        initIntent(intent);
    }

    /**
     * Removes every tab fragment the FragmentManager brought back, found by the same tags
     * updateFragment uses. commitAllowingStateLoss does not throw if the state has already been
     * saved.
     */
    private void removeAllFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // 1.会员卡
        Fragment fragment_cardList = fm.findFragmentByTag(MemberCardListFragment.class.getSimpleName());
        if (fragment_cardList != null && fragment_cardList.isAdded()) {
            transaction.hide(fragment_cardList);
            transaction.remove(fragment_cardList);
        }
        //2.附近
        Fragment fragment_near = fm.findFragmentByTag(NearbyRestaurantListIndex.class.getSimpleName());
        if (fragment_near != null && fragment_near.isAdded()) {
            transaction.hide(fragment_near);
            transaction.remove(fragment_near);
        }
        //3.最新资讯
        Fragment fragment_latest_info = fm.findFragmentByTag("latest_info");
        if (fragment_latest_info != null && fragment_latest_info.isAdded()) {
            transaction.hide(fragment_latest_info);
            transaction.remove(fragment_latest_info);
        }
        //4.活动
        Fragment fragment_on_sale = fm.findFragmentByTag("on_sale");
        if (fragment_on_sale != null && fragment_on_sale.isAdded()) {
            transaction.hide(fragment_on_sale);
            transaction.remove(fragment_on_sale);
        }
        //5.我的
        Fragment fragment_member_center = fm.findFragmentByTag(MemberCenterFragment.class.getSimpleName());
        if (fragment_member_center != null && fragment_member_center.isAdded()) {
            transaction.hide(fragment_member_center);
            transaction.remove(fragment_member_center);
        }

        //6.更多
        Fragment fragment_module_6 = fm.findFragmentByTag(Module6.class.getSimpleName());
        if (fragment_module_6 != null && fragment_module_6.isAdded()) {
            transaction.hide(fragment_module_6);
            transaction.remove(fragment_module_6);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 根據 Intent 中的 scanOrderType 查看扫码点餐的状态再后续动作
     * @param I Intent
     */
    private void getOrderType(Intent I) {
        // scanOrderType 0 means the intent carries no scan result and nothing happens. -11 shows
        // the ripple view. A dialog appears only when errMsg is not empty, and it uses the lazily
        // created dialogHelper.
        Log.e(TAG, "getOrderType：" + I.getIntExtra("scanOrderType", 0));
        int scanOrderType = I.getIntExtra("scanOrderType", 0);
        if (scanOrderType == 0) {
            return;
        }
        String hotelName = I.getStringExtra("hotelName");
        String tableName = I.getStringExtra("tableName");
        String errorMsg = I.getStringExtra("errMsg");
        if (-11 == scanOrderType) {
            rip_view.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(errorMsg)) {
            //没有错误信息不弹窗
            return;
        }
        if (null == dialogHelper) {
            dialogHelper = new ScanStateDialog.DialogHelper(new WeakReference<>(MainActivity.this));
        }
        dialogHelper.showScanStateDialog(scanOrderType, hotelName, tableName, errorMsg);
    }

    /**
     * Handles extras from the launch intent, onNewIntent and JOIN_MEMBER results. Each block is
     * checked on its own, so one intent can trigger several. pointsNowOut is re-broadcast as
     * SHOW_BINDENCASH_SUCCESS so MainBroadcast shows the reward popup. qrData starts a binding
     * whose reply is code 5. into_address from the guide video opens the join page for the
     * intent's brandId. scanOrderType is handled last.
     */
    private void initIntent(Intent param) {
        if (param == null) return;

        if (param.getStringExtra("pointsNowOut") != null) {
            Intent intent = new Intent();
            intent.setAction("com.joe.ricepon.SHOW_BINDENCASH_SUCCESS");
            intent.putExtra("pointsNowOut", param.getStringExtra("pointsNowOut"));
            intent.putExtra("pointsAddOut", param.getStringExtra("pointsAddOut"));
            intent.putExtra("billAmount", param.getStringExtra("billAmount"));
            sendBroadcast(intent);
        }

        if (param.getStringExtra("qrData") != null) {
            qr_data = param.getStringExtra("qrData");
            api.bindEncashQRcode(SApplication.getInstance().getMemberId(), param.getStringExtra("qrData"), true, ArmsUtils.getString(this, R.string.please_wait), this, 5);
        }

        if (param.getStringExtra("into_address") != null && param.getStringExtra("into_address").equals(GuideVideoActivity.class.getSimpleName())) {
            // 引導影片跳轉
            String memberId = (int) SPUtils.get(this, "memberId", 0) + "";
            JoinMemberCardWebActivity.enterActivity(this, String.valueOf(param.getIntExtra("brandId", 0)), memberId, 0, "", "");
        }
        getOrderType(param);
    }

    /**
     * Only runs when the activity is recreated. The restored tab index may still be replaced later
     * by setDefaultFunction inside initBottomMenu.
     */
    private void initSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedTabIndex = savedInstanceState.getInt(SAVE_ID);
            currentContentFragmentTag = savedInstanceState.getString(SAVE_TAG);
            removeAllFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVE_ID, selectedTabIndex);
        outState.putString(SAVE_TAG, currentContentFragmentTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化底部菜单
     */
    private void initBottomMenu() {
        // Order matters: functionList must be built before createBottomView adds the tabs, and the
        // tabs must exist before addMenuText and addMenuIcon fill them by position.
        downColor = ContextCompat.getColor(this, R.color.action_down);
        currentNearbyType = (int) SPUtils.get(this, "nearbyType", 0);

        onColor = getThemeColor();

        initHomeFunction();

        createBottomView(); //这里添加了空位
        initMenuNames();

        addMenuText(menuNames);

        initMenuIcon();

        addMenuIcon(bottomMenuIcons);

        setDefaultFunction();
    }

    private void createBottomView() {
        // In tablet mode with discount display off, the bar is left as it is and not rebuilt.
        if (flatbedLoginStatus && discountShowStatus == 0) {
            return;
        }

        // Removes children from the end one at a time, so the bar is rebuilt from nothing.
        while (ll_bottom.getChildCount() > 0) {
            ll_bottom.removeView(ll_bottom.getChildAt(ll_bottom.getChildCount() - 1));
        }
        // scanbutton.position is the slot before which the scan view is inserted, clamped to the
        // tab count. Example with 4 tabs: position 2 gives tab, tab, scan, tab, tab; position 0
        // puts scan first; position 9 clamps to 4, the loop adds no scan view, and the check below
        // appends it last.
        int bottomButtonIndex = (int) SPUtils.get(this, "scanbutton.position", 0);
        int btnCount = functionList.size();
        int maxdelta = bottomButtonIndex;
        if (btnCount < bottomButtonIndex) {
            maxdelta = btnCount;
        }
        //添加空的占位顺便初始化scanbtn的位置

        int menuIndex = 0;
        for (int i = 0; i < btnCount; i++) {
            if (maxdelta == i) {
                int viewPos = 1;
                //0 在第一个
                //1 在中间
                //2 在最后一个
                if (i == 0) {
                    viewPos = 0;
                }
                ll_bottom.addView(createScanView(viewPos));
            }
            ll_bottom.addView(createBottomLL(menuIndex));
            menuIndex++;
        }
        //扫码位置在所有功能之后时 补一个扫码按钮放在最后
        if (btnCount <= maxdelta && btnCount > 0) {
            // With no tabs the bar stays empty, because both this append and the loop need at
            // least one tab.
            ll_bottom.addView(createScanView(2));
        }

    }


    /**
     * Builds one tab as a vertical LinearLayout with the icon as child 0 and the label as child 1.
     * changeUI, addMenuIcon and addMenuText depend on that order. Width 0 with weight 1 shares the
     * space left after the scan view evenly among the tabs.
     */
    private LinearLayout createBottomLL(int tabIndex) {
        int margin = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_2);
        int pandding = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_8);
        LinearLayout tab = new LinearLayout(this);
        TextView tv = new TextView(this);
        ImageView iv = new ImageView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                (0, ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_48));//dp_48
        param.gravity = Gravity.CENTER;//.CENTER;
        param.topMargin = pandding; //8
        param.weight = 1;
        tab.setLayoutParams(param);
        tab.setGravity(Gravity.CENTER);
        tab.setOrientation(LinearLayout.VERTICAL);
        iv.setLayoutParams(new LinearLayout.LayoutParams(ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_46), ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_31)));
        iv.setClickable(false);
        iv.setFocusable(false);
        iv.setPadding(0, margin, 0, margin);
        tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(Color.parseColor("#bfbfbf"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.font_tiny));
        tv.setIncludeFontPadding(false);
        tab.addView(iv);
        tab.addView(tv);
        // tabIndex is the tab's position in functionList, captured by the lambda. The tap goes
        // through the join-point wrapper below.
        tab.setOnClickListener(v -> _lambda$createBottomLL$11(tabIndex, v));

        return tab;
    }

    /**
     * Passes the tab tap to an AndroidAopJoinPoint matched by the ViewOnClickCut class, naming the
     * body method below as the target that receives tabIndex and the view.
     */
    @AopKeep
    private void _lambda$createBottomLL$11(int tabIndex, View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainActivity.class, this, "lambda$createBottomLL$11",
                "_lambda$createBottomLL$11$$f4642f525dd85d2fef6ac43477f0eecf$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{int.class, View.class});
        point.setParamNames(new String[]{"tabIndex", "v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{tabIndex, v}, new MainActivity$Invokef9502b193f74d5ef079db859e3abe221());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void _lambda$createBottomLL$11$$f4642f525dd85d2fef6ac43477f0eecf$$AndroidAOP(int tabIndex, View v) {
        // changeUI runs before selectedTabIndex is updated, so updateFragment still sees the old
        // index and can detect a second tap on the current tab. Such a tap scrolls the card list
        // to the top or opens the nearby-type dialog.
        changeUI(tabIndex);
        selectedTabIndex = tabIndex;
    }

    /**
     * 底部导航中的扫码按钮
     *
     * @param position 0:在第一个 1:在中间 2:在最后一个
     */
    private View createScanView(int position) {
        int minWidth = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_53);
        int iconAreaWidth = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_46);
        int height = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_61);
        int iconTopMargin = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_14);
        int iconSize = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_39);
        // Width is the screen split across the tabs plus the scan slot, floored at 53dp. Example:
        // 1080 px with 4 tabs gives 1080 / 5 = 216. Side padding is a quarter of the width left
        // beyond the 46dp icon area, e.g. (216 − 138) / 4 = 19 at 3x density. It goes on the left
        // for the first slot and on the right for the last.
        int width = Math.max(minWidth, screenWidth / (functionList.size() + 1));
        FrameLayout scanView = new FrameLayout(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int sidePadding = Math.max(0, (width - iconAreaWidth) / 4);
        if (position == 0) {
            scanView.setPadding(sidePadding, 0, 0, 0);
        } else if (2 == position) {
            scanView.setPadding(0, 0, sidePadding, 0);
        }
        scanView.setLayoutParams(param);
        ImageView bg = new ImageView(this);
        FrameLayout.LayoutParams bgParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        bg.setLayoutParams(bgParam);
        bg.setImageResource(R.drawable.ic_bottom_qr_bg);
        scanView.addView(bg);
        ImageView icon = new ImageView(this);
        FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParam.gravity = Gravity.CENTER_HORIZONTAL;
        iconParam.topMargin = iconTopMargin;
        icon.setLayoutParams(iconParam);
        icon.setImageResource(R.drawable.ic_qr_code_white);
        scanView.addView(icon);
        // A tap on the scan slot goes through the join-point wrapper and then toScanActivity.
        scanView.setOnClickListener(v -> _lambda$createScanView$12(v));
        return scanView;
    }

    /**
     * Passes the scan-slot tap to an AndroidAopJoinPoint with the ViewOnClickCut matcher. The body
     * below only calls toScanActivity.
     */
    @AopKeep
    private void _lambda$createScanView$12(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainActivity.class, this, "lambda$createScanView$12",
                "_lambda$createScanView$12$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new MainActivity$Invokea6b455b853b1e5580884076981426608());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void _lambda$createScanView$12$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP(View v) {
        toScanActivity();
    }

    /**
     * Opens the scanner through an AndroidAopJoinPoint whose cut list is empty. The body below
     * starts MipcaActivityCapture.
     */
    @ClickLimit(limit = 1000L)
    @AopKeep
    private void toScanActivity() {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainActivity.class, this, "toScanActivity",
                "toScanActivity$$21dad6fabe190934396044af5c23dffa$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{});
        point.setArgClasses(new Class[]{});
        point.setParamNames(new String[]{});
        point.setReturnClass(void.class);
        point.setArgs(null, new MainActivity$Invokea36eb08913935547ad04572b20c46fe4());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void toScanActivity$$21dad6fabe190934396044af5c23dffa$$AndroidAOP() {
        Intent intent = new Intent(MainActivity.this, MipcaActivityCapture.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 設置成為一個新的任務
        startActivity(intent);
    }


    //检查版本更新
    public void checkAppVersion() {
        // The check is skipped once SApplication.hadShowUpdateDialog is set. The reply comes back
        // in refresh as code 1.
        if (!SApplication.hadShowUpdateDialog) {
            api.checkAppVersion(false, "", this, 1);
        }
    }

    //用来处理接收到的 此程序是后台执行的 要切回页面同步数据
    public class MainBroadcast extends BroadcastReceiver {

        /**
         * Extra key and values of the system close-dialogs broadcast, one for the home key and one
         * for recent apps.
         */
        public String reasonKey = "reason";
        public String homeKeyValue = "homekey";
        public String recentAppsKeyValue = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Everything runs in one try, so a bad extra, such as a missing chooseLocation, is
            // logged instead of crashing the receiver.
            try {
                String action = intent.getAction();
                // Meaning of type: 1 keeps the scan button when the last reply code was 1, and
                // otherwise ends the order (stops the countdown service, removes the ripple UI,
                // clears the food count and sets the person count back to 1). 2 ends the order
                // whatever the last reply was. Any other value queries the server again.
                if (action.equals("com.joe.ricepon.UPDATE_SCANORDER_STATE")) {
                    int type = intent.getIntExtra("type", 0);
                    LoganManager.w_broadcast("掃碼點餐訂單狀態改變,type:" + type);
                    if (type == 1) {
                        if (lastStatus == 1) {
                            btn_scan.setVisibility(View.VISIBLE);
                        } else {
                            LoganManager.w_broadcast("關閉掃碼點餐，再次送單倒計時,type==1");
                            stopService(new Intent(MainActivity.this, CountDownServicePlaceOrder.class));
                            cancelAnim();
                            SApplication.getInstance().setOrderFoodNumber(null);
                            SApplication.personNumber = 1;
                        }
                    } else if (type == 2) {
                        LoganManager.w_broadcast("關閉掃碼點餐，再次送單倒計時,type==2");
                        stopService(new Intent(MainActivity.this, CountDownServicePlaceOrder.class));
                        SPUtils.remove(mainActivity, "isFirstScanCodeOrder");
                        if (rip_view.getVisibility() == View.VISIBLE) {
                            rip_view.stopRipple();
                            btn_scan.setVisibility(View.GONE);
                            rip_view.setVisibility(View.GONE);
                        }
                        SApplication.getInstance().setOrderFoodNumber(null);
                        SApplication.personNumber = 1;
                    } else {
                        // The flag is cleared only for the length of this synchronous call and set
                        // back right after it.
                        canLoadCheckScan = false;
                        queryScanOrder();
                        canLoadCheckScan = true;
                    }
                } else if (action.equals("com.joe.ricepon.NETWORK_ERROR")) {
                    LoganManager.w_broadcast("網酪錯誤");
                    SPUtils.remove(mainActivity, "isFirstScanCodeOrderToMenu");
                } else if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra(reasonKey);
                    if (TextUtils.equals(reason, homeKeyValue)) {
                    } else if (TextUtils.equals(reason, recentAppsKeyValue)) {
                    }
                } else if (action.equals("com.joe.ricepon.REFRESH_MEMBERCARD_LIST")) {
                    LoganManager.w_broadcast("刷新會員卡列表");
                    // Type 2 also carries encashQRcode, which starts the same binding request as a
                    // qrData extra, with reply code 5.
                    int type = intent.getIntExtra("type", 0);
                    if (fragmentMemberCard != null) {
                        LogUtil.d("fragmentMemberCard != null");
                        fragmentMemberCard.initPage();
                    }
                    if (type == 2) {
                        String qrCode = intent.getStringExtra("encashQRcode");
                        qr_data = qrCode;
                        api.bindEncashQRcode(SApplication.getInstance().getMemberId(), qrCode, false, ArmsUtils.getString(MainActivity.this, R.string.please_wait), MainActivity.this, 5);
                    }
                } else if (intent.getAction().equals("com.joe.ricepon.UPDATE_MY_LOCATION")) {
                } else if (intent.getAction().equals("com.joe.ricepon.NEARBY_UPDATE_BY_FILTER")) { //附近排序之后的改变
                    // Type 0 is an area choice: the chosen HKCitySecondModel becomes the nearby
                    // list's location and title, then the list refreshes. fragmentNearby must
                    // already exist at this point.
                    if (intent.getIntExtra("type", -1) == 0) {// 區域選擇
                        HKCitySecondModel chooseLoc = (HKCitySecondModel) intent.getSerializableExtra("chooseLocation");
                        NearbyRestaurantListIndex.setChooseLoc(fragmentNearby, chooseLoc);
                        fragmentNearby.setTitle(chooseLoc.getNameTw());
                        fragmentNearby.onRefresh();
                    }
                } else if (intent.getAction().equals("com.joe.ricepon.SHOW_BINDENCASH_SUCCESS")) {
                    LoganManager.w_broadcast("邦定兌現成功");
                    String pointsNowOut = intent.getStringExtra("pointsNowOut");
                    String pointsAddOut = intent.getStringExtra("pointsAddOut");
                    String billAmount = intent.getStringExtra("billAmount");
                    // Shows the reward popup over the root view with the points added and the bill
                    // amount.
                    showPopWindows(findViewById(R.id.main), pointsAddOut, billAmount, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoganManager.w_error(String.format("MainBroadcast error:%s", e.getMessage()));
            }
        }
    }

    @Override
    public void onResume() {
        if (flakeView != null) {
            flakeView.resume();
        }
        super.onResume();

        //设置主题色显示
        int themeColor = (int) SPUtils.get(MainActivity.this, "App_Theme_Color", getResources().getColor(com.jaydenxiao.common.R.color.theme_color));
        mGrad = new GradientDrawable();//创建drawable
        mGrad.setColor(themeColor);
        //设置圆角
        mGrad.setCornerRadius(360);
        btn_scan.setBackground(mGrad);
        FcmHelper.INSTANCE.getFcmToken();

        //注册加速度传感器
        if (openShake && sensorManager != null) {//sensorManager为null时设备可能不支持该传感器
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
        //专门检测订单的
        if (canLoadCheckScan) {
            // Each resume checks the scan-order state again (reply code 2), so an order started
            // elsewhere brings the scan button back when the user returns.
            queryScanOrder();
        }
        MyOrderManager.getInstance().clearTakeawayData();
    }

    @Override
    public void onPause() {
        if (flakeView != null) {
            flakeView.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registered in onResume but released in onStop, so shaking still works while the activity
        // is paused but visible.
        if (sensorManager != null) sensorManager.unregisterListener(sensorEventListener);
    }

    /**
     * The refresh button and the bottom bar are never both shown: showing refresh hides the bar,
     * its backgrounds and its divider space.
     */
    private void isShowRefreshBtn(boolean isShow) {
        if (isShow) {
            iv_refresh.setVisibility(View.VISIBLE);
            isHideBottomBar(true);
        } else {
            iv_refresh.setVisibility(View.GONE);
            isHideBottomBar(false);
        }
    }

    public void isHideBottomBar(boolean isHide) {
        ll_bottom.setVisibility(isHide ? View.GONE : View.VISIBLE);
        view_bg_bottom_line.setVisibility(isHide ? View.GONE : View.VISIBLE);
        view_bg_bottom.setVisibility(isHide ? View.GONE : View.VISIBLE);
        space_bottom_line.setVisibility(isHide ? View.GONE : View.VISIBLE);

    }

    private void initView() {
        resources = getResources();
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        iv_refresh = (ImageButton) findViewById(R.id.iv_refresh);
        // Sends the settings request (code 7) again. A successful reply rebuilds the bottom bar
        // and hides this button.
        iv_refresh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                api.getSettingSection(SApplication.getInstance().getMemberId(),"API", false, "", MainActivity.this, 7);
            }
        });

        // Returning false leaves the long press unconsumed, so the tap listener may also fire when
        // the finger lifts.
        iv_refresh.setOnLongClickListener(view -> {
            switchToActivity(LoginOrRegisterActivity.class);
            return false;
        });

        btn_scan = (Button) findViewById(R.id.btn_scan);
        iv_game = (ImageView) findViewById(R.id.iv_game);
        view_bg_bottom_line = findViewById(R.id.view_bg_bottom_line);
        view_bg_bottom = findViewById(R.id.view_bg_bottom);
        space_bottom_line = (Space) findViewById(R.id.space_bottom_line);
        main_navigation_bar_space = (Space) findViewById(R.id.main_navigation_bar_space);
        rip_view = findViewById(R.id.rip_view);

        initRipView();
        //scan的点击处理
        btn_scan.setOnClickListener(this);
        iv_game.setOnClickListener(this);
        //按钮可拖动 这里针对触摸事件做了重写处理
        btn_scan.setOnTouchListener(this);
        iv_game.setOnTouchListener(this);
        // Called last, after every view it adjusts has been found.
        applyMainBottomNavigationInsets();
    }

    //扫码按钮背后的水波纹
    private void initRipView() {
        // Six outlined circles grow over 6000 ms up to radius 180 in the theme color. Drawing
        // starts only when refresh code 2 calls startRipple.
        rip_view.setRippleShape(new Circle());
        rip_view.setRippleColor(getThemeColor());
        rip_view.setEnableStrokeStyle(true);
        rip_view.setRippleDuration(6000);
        rip_view.setRippleCount(6);
        rip_view.setRippleMaximumRadius(180);
    }


    /**
     * A visible bottom bar means a tab screen is showing, so back goes to the double-press exit.
     * With the bar hidden, back goes first to the fragment tagged on_sale, and only falls back to
     * the exit logic when that fragment is not a BaseWebFragment.
     */
    @Override
    public void onBackPressed() {
        // 如果为当前菜单,则退出程序
        if (ll_bottom.getVisibility() == View.VISIBLE) {
            doBackAction();
        } else {
            Fragment findFragment = getSupportFragmentManager().findFragmentByTag("on_sale"); // 现在显示的是活动
            if (findFragment instanceof BaseWebFragment) {
                ((BaseWebFragment) findFragment).back();
            } else {
                LoganManager.w_error("onKeyDown, WebViewUtil.WebViewKey.on_sale 無法找到該實例執行back方法");
                doBackAction();
            }
        }
    }

    /**
     * Two presses within 1600 ms send the task to the back instead of finishing it. Example:
     * presses at 0 and 1200 ms leave; presses at 0 and 2000 ms only show the hint again. exitTime
     * starts at 0, so the first press always shows the hint.
     */
    private void doBackAction() {
        // 双击退出
        if (System.currentTimeMillis() - exitTime > 1600) {
            ToastUtil.toastInfo(getApplicationContext(), getString(R.string.press_one_more_time_and_quit));
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Passes clicks on both floating buttons to an AndroidAopJoinPoint with the ViewOnClickCut
     * matcher. The body method follows.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainActivity.class, this, "onClick",
                "onClick$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new MainActivity$Invokeee624f37005eaa7a7003e2ac94d25f5f());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP(View v) {
        // btn_scan with a stored orderQR fetches the order (reply code 3). Without one, the stale
        // scan UI is removed, the welcome dialog is shown and isShowSkyOrder is reset to 0.
        // iv_game depends on gameCount.
        int id = v.getId();
        if (id == R.id.btn_scan) {
            //如果没有扫码数据 就不进去 扫码页面
            String qrCodeOrder = (String) SPUtils.get(mainActivity, "orderQR", "");
            if (!qrCodeOrder.isEmpty()) {
                api.querygetRestaurantScanById(qrCodeOrder, true, ArmsUtils.getString(this, R.string.loading), this, 3);
            } else {
                cancelAnim();
                showWelcomeDialog();
                SPUtils.put(this, "isShowSkyOrder", 0);
            }
        } else if (id == R.id.iv_game) {
            if (gameCount == 1) {
                Intent intent = new Intent(this, RouletteActivity.class);
                intent.putExtra("brandId", brandId);
                intent.putExtra("fromType", 0);
                startActivity(intent);
            } else if (gameCount > 1) {
                startActivity(new Intent(this, GameListActivity.class));
            }

        }
    }

    /**
     * Drags btn_scan or iv_game with the finger and snaps them when released. DOWN stores the
     * finger position twice: start is moved on each MOVE to give step-by-step deltas, while temp
     * stays fixed for the tap test on UP. Returning false on DOWN and MOVE leaves the click
     * listener in the chain, so a short tap still reaches onClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        FrameLayout.LayoutParams params;
        int id = v.getId();
        int left;
        int top;
        int right;
        int bottom;
        int safeScreenBottom;
        if (id == R.id.btn_scan) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 获得当前所在的位置
                    scan_startX = event.getRawX();
                    scan_startY = event.getRawY();
                    scan_tempX = event.getRawX();
                    scan_tempY = event.getRawY();
                    scan_btnHeight = btn_scan.getHeight();
                    scan_ripHeight = rip_view.getHeight();
                    break;
                // Example: a view at left 100 dragged 30 px right gets left 130. If that pushes
                // right past screenWidth, right is pinned to the edge and left is worked out again
                // from the view width. The bottom is held at getSafeScreenBottom in the same way.
                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getRawX() - scan_startX;
                    float deltaY = event.getRawY() - scan_startY;
                    left = (int) (v.getLeft() + deltaX);
                    bottom = (int) (v.getBottom() + deltaY);
                    right = (int) (v.getRight() + deltaX);
                    top = (int) (v.getTop() + deltaY);
                    // 不能移出屏幕范围
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (right > this.screenWidth) {
                        right = this.screenWidth;
                        left = right - v.getWidth();
                    }
                    safeScreenBottom = getSafeScreenBottom();
                    if (bottom > safeScreenBottom) {
                        bottom = safeScreenBottom;
                        top = bottom - v.getHeight();
                    }
                    //这里要先隐藏掉
                    rip_view.setVisibility(View.INVISIBLE);
                    // v.layout moves the view only until the next layout pass; ACTION_UP writes
                    // layout params so the new position stays.
                    v.layout(left, top, right, bottom);
                    scan_startX = event.getRawX();
                    scan_startY = event.getRawY();
                    // 重新绘制控件
                    v.postInvalidate();
                    break;
                // On release the button snaps by half and band. The left or right half is decided
                // by left < screenWidth / 2. Within 100 px of the top it sticks to the top; within
                // 50 px of the safe bottom it sticks to the bottom above the navigation inset;
                // otherwise it sits against its side edge at the current height.
                case MotionEvent.ACTION_UP:
                    // 记录最后控件移动的位置
                    float deltaXUp = event.getRawX() - scan_startX;
                    float deltaYUp = event.getRawY() - scan_startY;
                    left = (int) (v.getLeft() + deltaXUp);
                    top = (int) (v.getTop() + deltaYUp);
                    right = (int) (v.getRight() + deltaXUp);
                    bottom = (int) (v.getBottom() + deltaYUp);
                    params = (FrameLayout.LayoutParams) btn_scan.getLayoutParams();
                    FrameLayout.LayoutParams ripParms = (FrameLayout.LayoutParams) rip_view.getLayoutParams();
                    int showRight, showLeft, showTop, showBottom;

                    // 起始位置 到屏幕的中间为左边,其他为右边 且跟随当前点击计算
                    // 靠上、靠下或贴左右边
                    safeScreenBottom = getSafeScreenBottom();
                    // Example on a 1080 × 2400 screen with no inset: releasing at left 300, top
                    // 900 falls in the left half and the middle band, so the button sits against
                    // the left edge with top margin 900.
                    if (left < this.screenWidth / 2) {
                        if (top < 100) {
                            showRight = right;
                            showLeft = left;
                            showBottom = scan_btnHeight;
                            showTop = 0;
                            params.setMargins(left, 0, right, scan_btnHeight);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                            // The ripple's margins are moved up and to the left by
                            // superfluousMarginsDp, 25 or 35 dp, relative to the button's own
                            // position.
                            ripParms.setMargins(showLeft - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp), showTop - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    showRight, scan_ripHeight);
                            ripParms.gravity = Gravity.LEFT | Gravity.TOP;
                        } else if (bottom > safeScreenBottom - 50) {
                            showRight = right;
                            showLeft = left;
                            showBottom = bottomNavigationInset;
                            // Bottom snap: top = safe bottom minus the button height, e.g. 2280 −
                            // 150 = 2130, with LEFT|BOTTOM gravity and the inset as the bottom
                            // margin.
                            showTop = safeScreenBottom - scan_btnHeight;
                            params.setMargins(left, showTop, right, bottomNavigationInset);
                            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                            ripParms.setMargins(showLeft - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    safeScreenBottom - scan_ripHeight - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp)
                                    , showRight, bottomNavigationInset);
                            ripParms.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        } else {
                            showTop = top;
                            showLeft = 0;
                            showRight = scan_btnHeight;
                            showBottom = bottom;
                            params.setMargins(showLeft, top, showRight, bottom);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                            ripParms.setMargins(showLeft - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    showTop-ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    scan_ripHeight, bottom);
                            ripParms.gravity = Gravity.LEFT | Gravity.TOP;
                        }

                    } else {
                        // The right half mirrors the left, except the ripple's left margin is
                        // moved to the right by superfluousMarginsDp.
                        if (top < 100) {
                            showLeft = left;
                            showRight = right;
                            showBottom = this.scan_btnHeight;
                            showTop = 0;
                            params.setMargins(left, 0, right, this.scan_btnHeight);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                            ripParms.setMargins(showLeft + ArmsUtils.dip2px(mainActivity, superfluousMarginsDp), showTop - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp), showRight, scan_ripHeight);
                            ripParms.gravity = Gravity.LEFT | Gravity.TOP;
                        } else if (bottom > safeScreenBottom - 50) {
                            showLeft = left;
                            showRight = right;
                            showBottom = bottomNavigationInset;
                            showTop = safeScreenBottom - scan_btnHeight;
                            params.setMargins(left, showTop, right, bottomNavigationInset);
                            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                            ripParms.setMargins(showLeft + ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    safeScreenBottom - scan_ripHeight - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    showRight, showBottom);
                            ripParms.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        } else {
                            // Side snap on the right uses the button height for the horizontal
                            // extent: left = screenWidth − scan_btnHeight, e.g. 1080 − 150 = 930.
                            showRight = this.screenWidth;
                            showLeft = this.screenWidth - scan_btnHeight;
                            showTop = top;
                            showBottom = bottom;
                            params.setMargins(showLeft, top, showRight, bottom);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                            ripParms.setMargins(this.screenWidth - scan_ripHeight + ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    showTop - ArmsUtils.dip2px(mainActivity, superfluousMarginsDp),
                                    showRight, showBottom);
                            ripParms.gravity = Gravity.LEFT | Gravity.TOP;
                        }
                    }
                    //重新显示
                    rip_view.setVisibility(View.VISIBLE);
                    // Made visible again after the drag hid it. The new params replace the
                    // position that v.layout set during MOVE.
                    rip_view.setLayoutParams(ripParms);
                    btn_scan.setLayoutParams(params);

                    // 降低灵敏度 移动距离大于此值才不当作点击
                    float endX = event.getRawX();
                    float endY = event.getRawY();
                    // 6 px tolerance on either axis. A tap that drifts 4 px still counts as a
                    // click; one that moves 10 px counts as a drag, and returning true keeps
                    // onClick from firing.
                    if ((Math.abs(endX - scan_tempX) > 6.0f) || (Math.abs(endY - scan_tempY) > 6.0f)) {
                        return true;
                    }

                    break;
            }
        } else if (id == R.id.iv_game) {
            // Same drag and snap as btn_scan, with the same bands, but with no ripple to move.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 获得当前所在的位置
                    game_startX = event.getRawX();
                    game_startY = event.getRawY();
                    game_tempX = event.getRawX();
                    game_tempY = event.getRawY();
                    game_btnHeight = iv_game.getHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getRawX() - game_startX;
                    float deltaY = event.getRawY() - game_startY;
                    left = (int) (v.getLeft() + deltaX);
                    bottom = (int) (v.getBottom() + deltaY);
                    right = (int) (v.getRight() + deltaX);
                    top = (int) (v.getTop() + deltaY);
                    // 不能移出屏幕范围
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (right > this.screenWidth) {
                        right = this.screenWidth;
                        left = right - v.getWidth();
                    }
                    safeScreenBottom = getSafeScreenBottom();
                    if (bottom > safeScreenBottom) {
                        bottom = safeScreenBottom;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);

                    game_startX = event.getRawX();
                    game_startY = event.getRawY();
                    // 重新绘制控件
                    v.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // 记录最后控件移动的位置
                    float deltaXUp = event.getRawX() - game_startX;
                    float deltaYUp = event.getRawY() - game_startY;
                    left = (int) (v.getLeft() + deltaXUp);
                    top = (int) (v.getTop() + deltaYUp);
                    right = (int) (v.getRight() + deltaXUp);
                    bottom = (int) (v.getBottom() + deltaYUp);
                    params = (FrameLayout.LayoutParams) iv_game.getLayoutParams();
                    int showRight, showLeft, showTop, showBottom;

                    // 起始位置 到屏幕的中间为左边,其他为右边 且跟随当前点击计算
                    // 靠上、靠下或贴左右边
                    safeScreenBottom = getSafeScreenBottom();
                    if (left < this.screenWidth / 2) {
                        if (top < 100) {
                            showRight = right;
                            showLeft = left;
                            showBottom = game_btnHeight;
                            showTop = 0;
                            params.setMargins(left, 0, right, game_btnHeight);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                        } else if (bottom > safeScreenBottom - 50) {
                            showRight = right;
                            showLeft = left;
                            showBottom = bottomNavigationInset;
                            showTop = safeScreenBottom - game_btnHeight;
                            params.setMargins(left, showTop, right, bottomNavigationInset);
                            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        } else {
                            showTop = top;
                            showLeft = 0;
                            showRight = game_btnHeight;
                            showBottom = bottom;
                            params.setMargins(showLeft, top, showRight, bottom);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                        }

                    } else {
                        if (top < 100) {
                            showLeft = left;
                            showRight = right;
                            showBottom = this.game_btnHeight;
                            showTop = 0;
                            params.setMargins(left, 0, right, this.game_btnHeight);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                        } else if (bottom > safeScreenBottom - 50) {
                            showLeft = left;
                            showRight = right;
                            showBottom = bottomNavigationInset;
                            showTop = safeScreenBottom - game_btnHeight;
                            params.setMargins(left, showTop, right, bottomNavigationInset);
                            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        } else {
                            showRight = this.screenWidth;
                            showLeft = this.screenWidth - game_btnHeight;
                            showTop = top;
                            showBottom = bottom;
                            params.setMargins(showLeft, top, showRight, bottom);
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                        }
                    }
                    iv_game.setLayoutParams(params);

                    // 降低灵敏度 移动距离大于此值才不当作点击
                    float endX = event.getRawX();
                    float endY = event.getRawY();
                    if ((Math.abs(endX - game_tempX) > 6.0f) || (Math.abs(endY - game_tempY) > 6.0f)) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Drag state per button: start fields hold the last finger position, temp fields the
     * ACTION_DOWN point, and the heights are sampled on DOWN for the snap calculations.
     */
    float scan_startX = 0f, scan_startY = 0f, scan_tempX = 0f, scan_tempY = 0f;
    int scan_btnHeight = 0;
    int scan_ripHeight = 0;
    float game_startX = 0f, game_startY = 0f, game_tempX = 0f, game_tempY = 0f;
    int game_btnHeight = 0;

    /**
     * The button and ripple are hidden only when the ripple is visible, but the
     * isFirstScanCodeOrder flag is cleared either way.
     */
    private void cancelAnim() {
        SPUtils.remove(mainActivity, "isFirstScanCodeOrder");
        Log.e(TAG, "顯示狀態" + rip_view.getVisibility());
        if (rip_view.getVisibility() == View.VISIBLE) {
            rip_view.stopRipple();
            btn_scan.setVisibility(View.GONE);
            rip_view.setVisibility(View.GONE);
        }
    }


    /**
     * Scan views are skipped because only LinearLayout children are tabs, so selectedIndex counts
     * tabs and not children. bottomMenuIcons was built in functionList order, so position lines
     * up. Example: functionList [1, 4, 2] with which 2 selects type 2, titled with menuNames["2"].
     */
    private void changeUI(int which) {
        int count = ll_bottom.getChildCount();
        int selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            View view = ll_bottom.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout viewGroup = (LinearLayout) view;
                int buttonColor = selectedIndex == which ? onColor : downColor;
                MenuIcon menuIcon = bottomMenuIcons.get(selectedIndex);
                int iconResId = selectedIndex == which ? menuIcon.getSelectedIcon() : menuIcon.getDefaultIcon();

                ((ImageView) viewGroup.getChildAt(0)).setImageResource(iconResId);
                ((TextView) viewGroup.getChildAt(1)).setTextColor(buttonColor);
                selectedIndex++;
            }
        }
        String menuId = functionList.get(which);
        String type = menuNames.get(menuId);

        updateFragment(Integer.parseInt(menuId), type, which);

    }

    /**
     * A stored nearbyType of 0 maps to radio choice 1 and 1 maps to choice 2; the dialog listener
     * maps them back. The title and both labels are set after show().
     */
    public void showChooseNearbyTypeDialog() {
        LoganManager.wb_home(TAG, "選擇附近類型彈窗");
        int type = (int) SPUtils.get(this, "nearbyType", 0);
        currentNearbyType = type;
        int choosedType = 1;
        if (currentNearbyType == 0) {
            choosedType = 1;
        } else if (currentNearbyType == 1) {
            choosedType = 2;
        }
        this.nearbyTypeDialog = new RadioChooseDialog(this, R.style.addialog, choosedType, nearbyTypeDialogListener); // 创建Dialog并设置样式主题
        this.nearbyTypeDialog.show(); // 显示Diloag
        this.nearbyTypeDialog.setTitle(this.getString(R.string.choose_nearby_type));
        this.nearbyTypeDialog.setleftText(this.getString(R.string.nearby_takeout));
        this.nearbyTypeDialog.setRigthText(this.getString(R.string.nearby_queue));
        this.nearbyTypeDialog.setRbRonfidentialityShow(View.GONE);
    }

    // 處理選擇附近類型的事件
    public View.OnClickListener nearbyTypeDialogListener = new View.OnClickListener() {
        // Passes the dialog's clicks to an AndroidAopJoinPoint with the ViewOnClickCut matcher.
        // Only the confirm button acts in the body.
        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                    "onClick$$d23ed5e97e27c29334e3042863f20b2d$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new MainActivity$4$Invoke9ecf03950aa075a80079e3249e7bfbcb());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$d23ed5e97e27c29334e3042863f20b2d$$AndroidAOP(View v) {
            // On confirm, radio 1 becomes type 0 and radio 2 becomes type 1. A choice equal to
            // currentNearbyType changes nothing.
            if (v.getId() == R.id.txt_yes) {
                    if (null != nearbyTypeDialog) {
                        nearbyTypeDialog.dismiss();
                        int ischoice = nearbyTypeDialog.getRadioType(); // 获取按鈕被選中的類型
                        if (ischoice == 1) {
                            ischoice = 0;
                        } else if (ischoice == 2) {
                            ischoice = 1;
                        }
                        // 判断是否跟現在选择的type一样
                        if (currentNearbyType != ischoice) {
                            // The new type is saved, the label for function 2 is replaced, and
                            // addMenuText relabels every tab.
                            SPUtils.put(MainActivity.this, "nearbyType", ischoice);
                            menuNames.remove("2");

                            if (0 == ischoice) {
                                menuNames.put("2", resources.getString(R.string.module2_hint));
                            } else {
                                menuNames.put("2", resources.getString(R.string.nearby_queue));
                            }

                            addMenuText(menuNames);

                            // Only the MenuIcon objects with id 2 are changed here; the image on
                            // screen is updated the next time changeUI runs.
                            for (int i = 0; i < bottomMenuIcons.size(); i++) {
                                MenuIcon menuIcon = bottomMenuIcons.get(i);
                                if (menuIcon.getId() == 2) {
                                    if (ischoice == 0) {
                                        menuIcon.setDefaultIcon(R.drawable.menu1_default2);
                                        menuIcon.setSelectedIcon(R.drawable.menu1_selected2);
                                    } else {
                                        menuIcon.setDefaultIcon(R.drawable.ic_on_sale_unselected);
                                        menuIcon.setSelectedIcon(R.drawable.ic_on_sale_selected);
                                    }
                                }
                            }

                            // The nearby fragment reloads for the chosen type. fragmentNearby is
                            // the instance set by updateFragment when the dialog was opened from
                            // that tab.
                            fragmentNearby.UpDatePage(ischoice);
                        }
                    }
            }
        }
    };

    /**
     * Only dismisses the notice. locDialog exists because showMessageGPS creates it before this
     * listener can fire.
     */
    public View.OnClickListener locationListener = new View.OnClickListener() {
        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                    "onClick$$95928c0f76efff7ac1defe80ee6bf914$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new MainActivity$9$Invokecee5bb4e14200fe2e6f5f03bbc8ede8d());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$95928c0f76efff7ac1defe80ee6bf914$$AndroidAOP(View v) {
            locDialog.dismiss();
        }
    };

    public View.OnClickListener msgListener = new View.OnClickListener() {
        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                    "onClick$$c553aa8a8a6a9916e2356556eac9d077$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new MainActivity$10$Invokeae928019d12c6bb5b6c8308bb113d40e());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$c553aa8a8a6a9916e2356556eac9d077$$AndroidAOP(View v) {
            // Only dismisses the dialog created by showMessage.
            msgDialog.dismiss();
        }
    };

    /**
     * One dialog is reused for every message; the text is set after show().
     */
    public void showMessage(String message) {
        if (msgDialog == null) {
            msgDialog = new CommonDialog(mainActivity, R.style.dialog_style, 1, 0, msgListener);
        }
        msgDialog.show();
        msgDialog.setContext(message);
        msgDialog.setLeft(ArmsUtils.getString(this, R.string.sure));
    }

    /**
     * Created once and reused. The key listener below swallows the back-key release, so back does
     * not close the notice.
     */
    public void showMessageGPS() {
        if (locDialog == null) {
            locDialog = new CommonDialog(mainActivity, R.style.dialog_style, 1, 0, locationListener);
        }
        locDialog.show();
        locDialog.setContext("未開啟定位服務");
        locDialog.setLeft(ArmsUtils.getString(this, R.string.sure));
        // 拦截返回键
        locDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super receives only the low 16 bits of requestCode, e.g. 0x103E9 becomes 0x3E9 (1001).
        // The checks below compare the unmasked value.
        super.onActivityResult(requestCode & 0xffff, resultCode, data);
        // Data returned from joining a member card goes through the same extra handling as a new
        // intent. A null data is ignored by initIntent.
        if (requestCode == JOIN_MEMBER) {
            initIntent(data);
        } else if (SETTING_INSTALL_PACKAGES_REQUESTCODE == requestCode) {
            // Back from the unknown-sources settings screen: installs if that is now allowed.
            // Otherwise only a forced update (operate 3) asks again, and a denial reopens the
            // settings screen from onRequestPermissionsResult.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        installApk(apkFile);
                    } else {
                        if (3 == operate) {
                            PermissionUtils.checkPermissionArray(this,
                                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
                        }
                    }
                } else {
                    installApk(apkFile);
                }
            } catch (Exception e) {
                ToastUtils.showShort(ArmsUtils.getString(MainActivity.this, R.string.authorize_fail));
                e.printStackTrace();
            }
        }
    }

    /**
     * params[0] is either DefaultConfig.ERROR or the request code, and params[1] is the reply,
     * usually a JSON string. An ERROR with data 5 opens NoSupportDialog.
     */
    @Override
    public void refresh(Object... params) {
        if (params[0].equals(DefaultConfig.ERROR)) {
            if (params.length > 1) {
                Object data = params[1];
                if (data != null && data instanceof Integer) {
                    Integer code = (Integer) data;
                    if (5 == code) {
                        showNoSupportDialog();
                    }
                }
            }
        } else if (params[0].equals(7)) {
            // Settings are saved through AppConfigHelper. For Home_Default_Function, an intent
            // extra of the same name replaces the server value.
            if (params.length > 1) {
                Object data = params[1];
                if (data != null && data instanceof String) {
                    StatusBean statusBean = GsonUtils.GsonToBean(data.toString(), StatusBean.class);
                    if (statusBean != null && statusBean.isSuccess()) {
                        AppConfigHelper.INSTANCE.saveAppConfigToSp(this, GsonUtils.GsonToList(JsonUtils.toJson(statusBean.getData()), APPConfigureInfo.class), info -> {
                            if (info.getSettingName().equals("Home_Default_Function")) {
                                int value = info.getValueInt();
                                if (getIntent().getIntExtra("Home_Default_Function", -1) == -1) {
                                    SPUtils.put(this, "Home_Default_Function", value);
                                } else {
                                    SPUtils.put(this, "Home_Default_Function", getIntent().getIntExtra("Home_Default_Function", 0));
                                }

                            }

                            return Unit.INSTANCE;
                        });
                        //1.配置信息改变重新初始化底部菜单栏
                        initBottomMenu();

                        // The bar is rebuilt first, which also chooses the default tab, so
                        // changeUI shows the new configuration.
                        if (selectedTabIndex != -1) {
                            changeUI(selectedTabIndex);
                        }
                    }
                }
            }
        } else if (params[0].equals(8)) {
            if (params.length > 1) {
                Object data = params[1];
                if (data != null && data instanceof String) {
                    StatusBean statusBean = GsonUtils.GsonToBean(data.toString(), StatusBean.class);
                    // Saved only when the country list is present and not empty, so an empty reply
                    // keeps the previous phoneCountry.
                    if (statusBean != null && statusBean.isSuccess() && statusBean.getData() != null && !((List) statusBean.getData()).isEmpty()) {
                        SPUtils.put(this, "phoneCountry", JsonUtils.toJson(statusBean.getData()));
                    }
                }
            }
        } else if (params[0].equals(3)) {
            //扫码点餐中的订单资料
            if (params.length > 1) {
                Object data = params[1];
                if (data != null && data instanceof String) {
                    String jsonStr = data.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String errorMsg = jsonObject.optString("errorMsg");
                        int statusCode = jsonObject.optInt("code");
                        // lastStatus is updated before any check, so an early return below still
                        // records the code.
                        lastStatus = statusCode;
                        if (statusCode == 1) {
                            int restaurantId = jsonObject.optInt("restaurantId");
                            int orderId = jsonObject.optInt("orderId");
                            int summaryId = jsonObject.optInt("summaryId");
                            int isOwner = jsonObject.optInt("isOwner");
                            int person = jsonObject.optInt("person");
                            int isTimeOut = jsonObject.optInt("isTimeOut");
                            String qrCode = jsonObject.optString("qrcode");
                            String shareUrl = jsonObject.optString("shareUrl");
                            String shareCodeContent = jsonObject.optString("shareCodeContent");
                            String shareContext = jsonObject.optString("shareContext");
                            double serviceCharge = jsonObject.toString().contains("serviceCharge")
                                    ? jsonObject.optDouble("serviceCharge") : 0.0;
                            // A restaurantId of 0 or an empty qrcode stops before any UI change or
                            // stored value.
                            if (restaurantId == 0 || TextUtils.isEmpty(qrCode)) {
                                return;
                            }
                            btn_scan.setVisibility(View.VISIBLE);
                            if (jsonObject.optInt("registerShare") == 1) {
                                SPUtils.put(mainActivity, "isShowQRCode_btn", true);
                            } else {
                                SPUtils.remove(mainActivity, "isShowQRCode_btn");
                            }
                            SApplication.personNumber = person;
                            SPUtils.put(mainActivity, "primary_user", isOwner);
                            SPUtils.put(mainActivity, "orderId", orderId);
                            SPUtils.put(mainActivity, "restaurantId", restaurantId);
                            SPUtils.put(mainActivity, "qrImageUrl", shareUrl);
                            SPUtils.put(mainActivity, "shareCode", shareCodeContent);
                            SPUtils.put(mainActivity, "qrImageDesc", shareContext);
                            SPUtils.put(mainActivity, "scanQRMenuType", summaryId);
                            int orderType = jsonObject.optInt("orderType");
                            // orderType 3 selects the scan ordering process and 5 the ready
                            // process; other values leave the current process unchanged.
                            if (orderType == 3) {
                                OrderingProcessManager.getInstance().setCurrentOrderingProcess(this, DefaultConfig.MENU_TYPE_SCAN);
                            } else if (orderType == 5) {
                                OrderingProcessManager.getInstance().setCurrentOrderingProcess(this, DefaultConfig.MENU_TYPE_READY);
                            }
                            SPUtils.put(this, "isTimeOut", isTimeOut);
                            //这里拿到码 ，然后就进扫码点餐中
                            ToScanningspotPage(serviceCharge);
                        } else {
                            // Codes -11, -12 and -3 also clear the stored orderQR, so the next tap
                            // on the scan button shows the welcome dialog instead of fetching an
                            // order. Every non-1 code shows the scan-state dialog with errorMsg.
                            if (statusCode == -11 || statusCode == -12 || statusCode == -3) {
                                cancelAnim();
                                SPUtils.put(this, "orderQR", "");
                            }
                            if (null == dialogHelper) {
                                dialogHelper = new ScanStateDialog.DialogHelper(new WeakReference<>(MainActivity.this));
                            }
                            dialogHelper.showScanStateDialog(statusCode, "", "", errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (params[0].equals(2)) {
            //status决定是否展示扫码图标 按钮 气泡
            if (params.length > 1) {
                Object data = params[1];
                if (data != null && data instanceof String) {
                    String jsonStr = data.toString();
                    try {
                        Log.e(TAG, "sky：" + jsonStr);
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String errorMsg = jsonObject.optString("errorMsg");
                        int statusCode = jsonObject.optInt("code");
                        // Read before the reply is applied. For any code other than 1, this stored
                        // flag decides, so a failed query keeps what was shown last.
                        int isShowSkyOrder = (int) SPUtils.get(this, "isShowSkyOrder", 0);
                        lastStatus = statusCode;
                        if (statusCode == 1) {
                            // status above 1 shows the button and the running ripple and saves the
                            // order QR. Status 0 or 1 clears the stored QR and removes the UI.
                            int orderStatus = jsonObject.optInt("status");
                            if (orderStatus > 1) {
                                btn_scan.setVisibility(View.VISIBLE);
                                rip_view.setVisibility(View.VISIBLE);
                                rip_view.startRipple();
                                String qrCode = jsonObject.optString("qrcode");
                                SPUtils.put(mainActivity, "orderQR", qrCode);
                                SPUtils.put(mainActivity, "isShowSkyOrder", 1);
                            } else {
                                SPUtils.put(mainActivity, "orderQR", "");
                                SPUtils.put(mainActivity, "isShowSkyOrder", 0);
                                cancelAnim();
                            }
                        } else if (isShowSkyOrder == 0) {
                            cancelAnim();
                        } else {
                            btn_scan.setVisibility(View.VISIBLE);
                            rip_view.setVisibility(View.VISIBLE);
                            rip_view.startRipple();
                        }
                        // The update flag is cleared on every parsed reply, whatever the code.
                        SApplication.isUpdateScanOrderState = false;
                        if (null != scanOrderIntent) {
                            stopService(scanOrderIntent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (params[0].equals(1)) {
            if (params.length > 1) {
                Object data = params[1];
                if (data != null && data instanceof String) {
                    String jsonStr = data.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String errorMsg = jsonObject.optString("errorMsg");
                        int statusCode = jsonObject.optInt("code");
                        // operate 2 to 5 means an update is offered. With no usable updatePath,
                        // only a forced update (3) exits; otherwise the update dialog opens. Other
                        // operate values do nothing.
                        if (statusCode == 1) {
                            operate = jsonObject.optInt("operate");
                            if (operate == 2 || operate == 3 || operate == 4 || operate == 5) {
                                String updatePath = jsonObject.optString("updatePath");
                                // The literal text "null" is treated the same as an empty path.
                                if (TextUtils.isEmpty(updatePath) || updatePath.equals("null")) {
                                    if (operate == 3) {
                                        ExitAPP();
                                    }
                                } else {
                                    updateAPK(operate, updatePath);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (params[0].equals(5)) {
            // -5 means the member must join the brand first: the join page opens with the pending
            // QR, falling back to the launching intent's qrData. 1 shows the reward popup with the
            // points and amount. Any other code shows errorMsg as a toast.
            Object data = params[1];
            if (data != null && data instanceof String) {
                String jsonStr = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String errorMsg = jsonObject.optString("errorMsg");
                    int statusCode = jsonObject.optInt("code");
                    if (statusCode == -5) {
                        //需要先加入会员
                        String brandIdStr = jsonObject.optJSONObject("data").optString("brandId");
                        if (!TextUtils.isEmpty(brandIdStr) && !brandIdStr.equals("null")) {
                            int brandId = Integer.valueOf(brandIdStr);
                            if (TextUtils.isEmpty(qr_data)) qr_data = getIntent().getStringExtra("qrData");
                            String memberId = (int) SPUtils.get(this, "memberId", 0) + "";
                            JoinMemberCardWebActivity.enterActivity(this, String.valueOf(brandId), memberId, 2, null, qr_data);
                        }
                    } else if (statusCode == 1) {
                        //解析兑现的积分和金额信息
                        JSONObject pointsJson = jsonObject.optJSONObject("data");
                        String pointsNowOut = pointsJson.optString("pointsNowOut");
                        String pointsAddOut = pointsJson.optString("pointsAddOut");
                        String billAmount = pointsJson.optString("billAmount");
                        showPopWindows(findViewById(R.id.main), pointsAddOut, billAmount, false);
                    } else {
                        //显示错误信息
                        ToastUtil.toastInfo(this, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (params[0].equals(0)) {
            //广告
            if (params.length > 1) {
                Object data = params[1];
                if (data != null && data instanceof String) {
                    String jsonStr = data.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String errorMsg = jsonObject.optString("errorMsg");
                        // Ads are parsed one by one with Gson, and the dialog opens only when at
                        // least one ad is present.
                        if (jsonObject.optInt("code") == 1) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            ArrayList<AdvertisementInfo> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                list.add(gson.fromJson(array.optString(i), AdvertisementInfo.class));
                            }
                            if (list.size() > 0) {
                                adDialog = AdDialog.createDialog(this, list);
                                adDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Passes the popup's close tap to an AndroidAopJoinPoint with the ViewOnClickCut matcher. The
     * body dismisses the popup if it is showing.
     */
    @AopKeep
    private void _lambda$showPopWindows$13(View v1) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainActivity.class, this, "lambda$showPopWindows$13",
                "_lambda$showPopWindows$13$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v1"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v1}, new MainActivity$Invoke62d9cdd708f173c8a2513a47ce0b667d());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void _lambda$showPopWindows$13$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP(View v1) {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * Full-screen reward popup. The points and amount rows become visible only for values above 0
     * after MoneyUtils scaling. Text that cannot be parsed is written raw, but its row's
     * visibility is not changed in that case.
     */
    private PopupWindow showPopWindows(View parentView, String pointsAddOut, String billAmount, boolean isApplePay) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_encash_dialog, null, false);
        ImageView iv_colse = (ImageView) contentView.findViewById(R.id.iv_colse);
        TextView tv_integral = (TextView) contentView.findViewById(R.id.tv_integral);
        TextView tv_amount = (TextView) contentView.findViewById(R.id.tv_amount);
        LinearLayout ll_integral = (LinearLayout) contentView.findViewById(R.id.ll_integral); // 颗数的控件
        LinearLayout ll_amount = (LinearLayout) contentView.findViewById(R.id.ll_amount); // 金额的控件

        iv_colse.setOnClickListener(v1 -> _lambda$showPopWindows$13(v1));

        // Example: pointsAddOut "12.5" shows "+12.5" once scaled; "0" leaves the row as laid out.
        if (!TextUtil.isEmptyOrNullOrUndefined(pointsAddOut)) { //获得的积分
            try {
                double num = MoneyUtils.getScaleAmount(Double.valueOf(pointsAddOut));
                if (num > 0) {
                    ll_integral.setVisibility(View.VISIBLE);
                    tv_integral.setText("+" + num);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_integral.setText("+" + pointsAddOut);
            }
        }
        if (!TextUtil.isEmptyOrNullOrUndefined(billAmount)) { //金额
            try {
                double amount = MoneyUtils.getScaleAmount(Double.valueOf(billAmount));
                if (amount > 0) {
                    ll_amount.setVisibility(View.VISIBLE);
                    tv_amount.setText("$" + amount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_amount.setText("$" + billAmount);
            }
        }

        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
        // A View can have only one parent, so the shared flakeView is taken out of the previous
        // popup before it is added here.
        if (flakeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) flakeView.getParent()).removeView(flakeView);
        }
        container.addView(flakeView);
        flakeView.addFlakes(10);
        flakeView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Outside touches close the popup, and focusable lets it take the back key.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);//显示的位置
        MediaPlayer mp = MediaPlayer.create(MainActivity.this, R.raw.alipay);
        Handler handler = new Handler();
        // After 3 s the flakes are removed, but the popup stays until it is closed or touched
        // outside.
        handler.postDelayed(() -> {
            container.removeAllViews();
        }, 3000);
        mp.start();
        // The player stops and releases itself when the sound ends.
        mp.setOnCompletionListener(mp1 -> {
            mp1.stop();
            mp1.release();
        });
        return pop;
    }

    /**
     * 更新apk弹窗按钮的监听
     */
    public class UpdateAPKListener implements View.OnClickListener {
        /**
         * updateType is the server's operate value: 3 downloads inside the app and exits on
         * cancel, 4 opens the app-store page, 5 opens apkUrl in a viewer while the dialog stays
         * up, and any other value downloads inside the app.
         */
        public String apkUrl;
        public final int updateType;

        public UpdateAPKListener(int updateType, String apkUrl) {
            this.updateType = updateType;
            this.apkUrl = apkUrl;
        }

        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(UpdateAPKListener.class, this, "onClick",
                    "onClick$$b79285c2e2a8eb63c3cf2ee166afb7d4$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new MainActivity$UpdateAPKListener$Invoke73e1aca4d711cd96d99ccdbc58010143());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$b79285c2e2a8eb63c3cf2ee166afb7d4$$AndroidAOP(View v) {
            int id = v.getId();
            if (id == R.id.txt_yes) {
                    // Type 5 keeps the dialog open, so the user cannot get past a forced update.
                    if (updateType != 5 && updateAPKDialog != null) {
                        updateAPKDialog.dismiss();
                    }
                    switch (updateType) {
                        case 3:
                            LoganManager.wb_home(TAG, "3,強制更新,內部下載apk安裝");
                            // The download dialog is created once and reused. Its listener keeps
                            // the URL from that first creation.
                            if (downloadDialog == null) {
                                downloadListener = new DownloadListener(apkUrl);
                                downloadDialog = new DownloadDialog(MainActivity.this, R.style.dialog_style, downloadListener);
                                downloadDialog.setCancelable(false);
                                downloadDialog.setCanceledOnTouchOutside(false);
                            }
                            downloadDialog.show();
                            downloadDialog.setTitle(ArmsUtils.getString(MainActivity.this, R.string.start_down));
                            downloadDialog.setBottomText(ArmsUtils.getString(MainActivity.this, R.string.cancel));
                            StartUpdateAPK(downloadDialogHandler, apkUrl);
                            break;
                        case 4:
                            LoganManager.wb_home(TAG, "4,跳轉google商店");
                            AppUtils.launchAppDetail(MainActivity.this, "com.joe.ricepon", "com.android.vending", apkUrl);
                            break;
                        case 5:
                            LoganManager.wb_home(TAG, "5,強制更新,不關閉更新彈窗,直接第三方打開google play下載地址");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                            startActivity(intent);
                            break;
                        default:
                            LoganManager.wb_home(TAG, "其他更新code,不強制更新,內部下載");
                            // In the foreground, progress shows in the dialog. In the background
                            // it goes to the notification, and a download already running is not
                            // started again.
                            if (Util.isRunningForeground(MainActivity.this)) { // 前台
                                if (downloadDialog == null) {
                                    downloadListener = new DownloadListener(apkUrl);
                                    downloadDialog = new DownloadDialog(MainActivity.this, R.style.dialog_style, downloadListener);
                                    downloadDialog.setCancelable(false);
                                    downloadDialog.setCanceledOnTouchOutside(false);
                                }
                                downloadDialog.show();
                                downloadDialog.setTitle(ArmsUtils.getString(MainActivity.this, R.string.start_down));
                                downloadDialog.setBottomText(ArmsUtils.getString(MainActivity.this, R.string.cancel));
                                StartUpdateAPK(downloadDialogHandler, apkUrl);
                            } else {
                                // 后台: 已在下载中则不重复下载
                                if (UpdateManager.getInstance().getIsDowning())
                                    return;
                                SApplication.getInstance().showDownNotification(UpdateManager.DOWN_LOADING, 0);
                                ToastUtil.toastInfo(MainActivity.this, ArmsUtils.getString(MainActivity.this, R.string.start_down));
                                StartUpdateAPK(handler, apkUrl);
                            }
                    }
            } else if (id == R.id.txt_no) {
                    if (updateAPKDialog != null) {
                        updateAPKDialog.dismiss();
                    }
                    // Declining a forced update (3 or 5) exits the app.
                    if (updateType == 3 || updateType == 5) {
                        ExitAPP();
                    }
            }
        }
    }

    /**
     * 更新apk弹窗
     *
     * @param operate
     * @param updatePath
     */
    public void updateAPK(int operate, String updatePath) {
        // The dialog and its listener are built on the first call only, so later calls with
        // another operate or updatePath still use the first values. Type 2 is passed to the dialog
        // for the forced modes 3 and 5.
        LoganManager.wb_home(TAG, "更新APK,顯示更新彈窗");
        if (updateAPKDialog == null) {
            int type = 0;
            if (operate == 3) {
                type = 2;//close
            } else if (operate == 5) {
                type = 2;
            }
            updateAPKDialog = new CommonDialog(MainActivity.this, R.style.dialog_style, type,
                    0, new UpdateAPKListener(operate, updatePath));
            updateAPKDialog.setCancelable(false);
            updateAPKDialog.setCanceledOnTouchOutside(false);
        }
        updateAPKDialog.show();
        updateAPKDialog.setContext(ArmsUtils.getString(MainActivity.this, R.string.discover_new_version));
        updateAPKDialog.setRight(ArmsUtils.getString(MainActivity.this, R.string.update));
    }

    /**
     * start down apk
     *
     * @param handler
     * @param apkUrl
     */
    private void StartUpdateAPK(Handler handler, String apkUrl) {
        // Remembers the handler for onDestroy and resets downloadCanceled, so a retry after a
        // cancel reports again.
        handlerApK = handler;
        downloadCanceled = false;
        new Thread() {
            @Override
            public void run() {
                // Runs the download on a new thread. UpdateManager posts DOWN_LOADING,
                // DOWN_COMPLETE or DOWN_FAULT messages to the given handler.
                UpdateManager.getInstance().downloadApk(handler, "Ricepon/apk", "Ricepon.apk", apkUrl);
            }
        }.start();
    }

    /**
     * 监听down listener
     * 1.下载中关闭弹窗
     * 2.下載失敗點選重新下載
     */
    public class DownloadListener implements View.OnClickListener {
        /**
         * progress works only as a mode flag: 0 while downloading, when close means cancel, and 1
         * after a failure, when close means retry.
         */
        public int progress = 0;
        public String apkUrl;

        public DownloadListener(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        @Override
        @AopKeep
        public void onClick(View view) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(DownloadListener.class, this, "onClick",
                    "onClick$$0a632ce24d7f1b183c8e5b3bc9f1c2e1$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"view"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{view}, new MainActivity$DownloadListener$Invoke7366bae6f7dfaf4288fca13c2a985d45());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$0a632ce24d7f1b183c8e5b3bc9f1c2e1$$AndroidAOP(View view) {
            int id = view.getId();
            if (id == R.id.close_btn) {
                //0代表是等待下载中
                if (getProgress() == 0) {
                    // Cancelling sets the flag and clears queued messages from both download
                    // handlers. The download thread keeps running, and its later messages are
                    // dropped by the downloadCanceled check.
                    downloadCanceled = true;
                    if (null != handler) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (null != downloadDialogHandler) {
                        downloadDialogHandler.removeCallbacksAndMessages(null);
                    }
                    downloadDialog.dismiss();
                    if (operate == 3) {
                        ExitAPP();
                    }
                } else {
                    //重新下载
                    downloadDialog.setTitle(ArmsUtils.getString(MainActivity.this, R.string.start_down));
                    downloadDialog.setBottomText(ArmsUtils.getString(MainActivity.this, R.string.cancel));
                    setProgress(0);
                    StartUpdateAPK(downloadDialogHandler, apkUrl);
                }
            }
        }
    }

    /**
     * On API 26 and above it installs directly when installing unknown apps is allowed, and
     * otherwise asks for REQUEST_INSTALL_PACKAGES; the answer arrives in
     * onRequestPermissionsResult. Older releases install at once.
     */
    private void checkAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   //8.0
            //先获取是否有安装未知来源应用的权限
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(apkFile);
            } else {
                PermissionUtils.checkPermissionArray(this,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }
        } else {
            installApk(apkFile);
        }
    }


    //安装应用的额外方法
    private void installApk(File apkFile) {
        // A null or missing file is logged and skipped.
        LoganManager.wb_home(TAG, "更新APK,安裝apk");
        if (apkFile == null || !apkFile.exists()) {
            LoganManager.wb_home(TAG, "更新APK,安裝apk,apk不存在");
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //判断版本大于等于7.0
            Uri contentUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileprovider", apkFile);
            installIntent.addCategory(Intent.CATEGORY_DEFAULT);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else { //7.0以下
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(installIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // An empty result (a cancelled request) is ignored. For the install request, a denial
            // opens the unknown-sources settings, whose result comes back to onActivityResult. A
            // denial of any other request shows a toast and opens the app's details settings.
            if (grantResults.length > 0) {
                if (INSTALL_PACKAGES_REQUESTCODE == requestCode) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        installApk(apkFile);
                    } else {
                        //跳轉安裝權限頁
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, SETTING_INSTALL_PACKAGES_REQUESTCODE);
                    }
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.application_is_not_authorized));
                        //跳轉應用詳情設定頁
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }
            }

        } catch (Exception e) {
            ToastUtils.showShort(ArmsUtils.getString(MainActivity.this, R.string.authorize_fail));
            e.printStackTrace();
        }
    }

    /**
     * Reuses the scan-state dialog with code -11 and empty texts.
     */
    private void showWelcomeDialog() {
        if (null == dialogHelper) {
            dialogHelper = new ScanStateDialog.DialogHelper(new WeakReference<>(MainActivity.this));
        }
        dialogHelper.showScanStateDialog(-11, "", "", "");
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate and later steps attached: the back callback, EventBus, the
        // receiver, the shake handler, open dialogs and popups, the fragment fields and the queues
        // of the download handlers.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mainBroadcast != null) {
            unregisterReceiver(mainBroadcast);
            mainBroadcast = null;
        }
        if (null != sensorHandler) {
            sensorHandler.removeCallbacksAndMessages(null);
            sensorHandler = null;
        }
        if (scanOrderIntent != null) {
            stopService(scanOrderIntent);
            scanOrderIntent = null;
        }
        if (null != adDialog && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        if (fragmentMemberCard != null) {
            fragmentMemberCard = null;
        }
        if (fragmentNearby != null) {
            fragmentNearby = null;
        }
        if (onSaleFragment != null) {
            onSaleFragment = null;
        }
        if (latestInfoFragment != null) {
            latestInfoFragment = null;
        }
        if (fragmentMemberCenter != null) {
            fragmentMemberCenter = null;
        }
        if (fragmentModule6 != null) {
            fragmentModule6 = null;
        }

        if (pop != null && pop.isShowing()) {
            pop.dismiss();//消失
        }
        if (mGrad != null) {
            mGrad = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != downloadDialogHandler) {
            downloadDialogHandler.removeCallbacksAndMessages(null);
        }
        if (null != handlerApK) {
            handlerApK.removeCallbacksAndMessages(null);
        }
    }

    private void jumpToAdActivity() {
    }

    /**
     * Pairs a function id from 1 to 6 with its unselected and selected drawables. The same objects
     * sit in menuIcons and bottomMenuIcons, so the nearby-type listener's changes to the id 2
     * entry reach both lists.
     */
    public static class MenuIcon implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public int defaultIcon;
        public int selectedIcon;

        public MenuIcon(int id, int defaultIcon, int selectedIcon) {
            super();
            this.id = id;
            this.defaultIcon = defaultIcon;
            this.selectedIcon = selectedIcon;
        }

        public int getDefaultIcon() {
            return this.defaultIcon;
        }

        public int getId() {
            return this.id;
        }

        public int getSelectedIcon() {
            return this.selectedIcon;
        }

        public void setDefaultIcon(int defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public void setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
        }

    }

    public boolean isFlatbedloginStatus() {
        return flatbedLoginStatus;
    }

    /**
     * 初始化功能
     */
    public void initHomeFunction() {
        // Rebuilds functionList in place from the comma-separated Home_Bottom_Function: duplicates
        // are dropped keeping first order, ids outside 1 to 6 are dropped, tablet login keeps only
        // 1 (and 4 when discountShowStatus is 1), and the result is capped at the first five.
        // Example: "4,1,4,9,2,3,5,6" gives 4, 1, 2, 3, 5. An empty setting shows only the refresh
        // button.
        if (functionList == null) {
            functionList = new ArrayList<>();
        } else {
            functionList.clear();
        }
        String Home_Bottom_Function = (String) SPUtils.get(this, "Home_Bottom_Function", "");
        if (TextUtils.isEmpty(Home_Bottom_Function)) {
            isShowRefreshBtn(true);
            return;
        }
        // trim only strips the two ends. In "1, 2" the part " 2" matches no id and is dropped.
        String[] functionArr = Home_Bottom_Function.trim().split(",");
        ArrayList<String> functions = new ArrayList<>();
        ArrayList<String> functionsAfterDistinct = new ArrayList<>();
        ArrayList<String> functionsAfterFilter = new ArrayList<>();
        // A value made only of commas, such as ",,", splits into an empty array and shows the
        // refresh button.
        if (functionArr.length == 0) {
            isShowRefreshBtn(true);
        } else {
            isShowRefreshBtn(false);
            Collections.addAll(functions, functionArr);
        }
        //去重
        int functionsSize = functions.size();
        for (int i = 0; i < functionsSize; i++) {
            String functionTemp = functions.get(i);
            if (!functionsAfterDistinct.contains(functionTemp)) {
                functionsAfterDistinct.add(functionTemp);
            }
        }
        //过滤功能
        int functionsAfterDistinctSize = functionsAfterDistinct.size();
        for (int i = 0; i < functionsAfterDistinctSize; i++) {
            for (int function : functionType) {
                if (TextUtils.equals(functionsAfterDistinct.get(i), String.valueOf(function))) {
                    //平板登入时只保留会员卡, 以及开启折扣显示时的最新资讯
                    if (flatbedLoginStatus) {
                        if (functionsAfterDistinct.get(i).equals("1")) {
                            functionsAfterFilter.add(functionsAfterDistinct.get(i));
                        } else if (functionsAfterDistinct.get(i).equals("4") && discountShowStatus == 1) {
                            functionsAfterFilter.add(functionsAfterDistinct.get(i));
                        }
                    } else {
                        functionsAfterFilter.add(functionsAfterDistinct.get(i));
                    }
                }
            }
        }
        //过滤完后超过5个 只显示前5个
        if (functionsAfterFilter.size() > 5) {
            // Keeps the first five in their filtered order; the rest are not shown.
            for (int i = 0; i < 5; i++) {
                functionList.add(functionsAfterFilter.get(i));
            }
        } else {
            functionList.addAll(functionsAfterFilter);
        }
    }

    /**
     * 激活当前功能
     */
    public void setDefaultFunction() {
        // Home_Default_Function holds a function id, not a position. 0 or an id missing from the
        // bar selects the first tab. Example: id 4 with functionList [1, 4, 2] selects index 1.
        if (functionList.size() == 0) {
            selectedTabIndex = -1;
            isShowRefreshBtn(true);
        } else {
            isShowRefreshBtn(false);
            int defaultFuntion = (int) SPUtils.get(this, "Home_Default_Function", 0);
            if (defaultFuntion == 0) {
                selectedTabIndex = 0;
            } else {
                int defaultFuntionInx = functionList.indexOf(defaultFuntion + "");
                if (defaultFuntionInx > -1) {
                    selectedTabIndex = defaultFuntionInx;
                } else {
                    selectedTabIndex = 0;
                }
            }
        }
    }

    /**
     * 在更新功能后更新首页
     */
    @SuppressLint("CheckResult")
    @Subscriber(tag = "update_function_by_device_event")
    private void updateFunctionByDeviceEvent(Boolean flag) {
        // The sticky event is removed first, so it is not delivered again at the next
        // registration. The tablet flags are read again before the bar is rebuilt.
        EventBus.getDefault().removeStickyEvent(flag.getClass(), "update_function_by_device_event");
        flatbedLoginStatus = ((int) SPUtils.get(this, "flatbed_login_status", -1) != -1);
        discountShowStatus = (int) SPUtils.get(this, "discount_show_status", 0);
        initBottomMenu();
        if (selectedTabIndex != -1) {
            changeUI(selectedTabIndex);
        }
    }


    /**
     * 显示遊戲入口動畫
     *
     * @param isOpen 動畫開關
     */
    public void showGameButton(boolean isOpen) {
        // Shows iv_game spinning with rotate_nonstop at a constant rate. Hiding it clears the
        // animation first.
        if (isOpen) {
            iv_game.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_nonstop);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            iv_game.setAnimation(animation);
        } else {
            if (iv_game.getAnimation() != null) {
                iv_game.clearAnimation();
            }
            iv_game.setVisibility(View.GONE);
        }
    }

    /**
     * 加底部菜单图标
     *
     * @param menuIcons
     */
    private void addMenuIcon(ArrayList<MenuIcon> menuIcons) {
        // Like changeUI, it counts only LinearLayout children, so entry i of menuIcons matches tab
        // i; the list must hold one entry per tab. Id 5 removes the vertical padding
        // createBottomLL set.
        int count = ll_bottom.getChildCount();
        int selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            View view = ll_bottom.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout viewGroup = (LinearLayout) view;
                ImageView imageView = (ImageView) viewGroup.getChildAt(0);
                if (5 == menuIcons.get(selectedIndex).getId()) {
                    imageView.setPadding(0, 0, 0, 0);
                }
                imageView.setImageResource(menuIcons.get(selectedIndex).getDefaultIcon());
                selectedIndex++;
            }
        }
    }

    /**
     * 加底部菜单文字
     *
     * @param menuNames
     */
    private void addMenuText(HashMap<String, String> menuNames) {
        // Labels each tab from menuNames by its function id. An id with no name gets null, which
        // shows as empty text.
        int count = ll_bottom.getChildCount();
        int selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            View view = ll_bottom.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout viewGroup = (LinearLayout) view;
                TextView textView = (TextView) viewGroup.getChildAt(1);
                textView.setText(menuNames.get(functionList.get(selectedIndex)));
                selectedIndex++;
            }
        }
    }

    /**
     * The catalogue menuIcons is built once, so its id 2 icons follow the nearby type only at that
     * first build. The nearby-type listener applies later changes. bottomMenuIcons is rebuilt on
     * every call in functionList order.
     */
    private void initMenuIcon() {
        if (menuIcons == null) {
            menuIcons = new ArrayList<>();
            menuIcons.add(new MenuIcon(1, R.drawable.ic_member_card_unselected, R.drawable.ic_member_card_selected));
            if (currentNearbyType == 0) {
                menuIcons.add(new MenuIcon(2, R.drawable.menu1_default2, R.drawable.menu1_selected2));
            } else {
                menuIcons.add(new MenuIcon(2, R.drawable.ic_zhuoshuzhuanqu_moren, R.drawable.ic_zhuoshuzhuanqu));
            }
            menuIcons.add(new MenuIcon(3, R.drawable.ic_zhuoshuzhuanqu_moren, R.drawable.ic_zhuoshuzhuanqu));
            menuIcons.add(new MenuIcon(4, R.drawable.ic_news_unselected, R.drawable.ic_news_selected));
            menuIcons.add(new MenuIcon(5, R.drawable.ic_logo_unselected, R.drawable.ic_logo_selected));
            menuIcons.add(new MenuIcon(6, R.drawable.menu1_default6, R.drawable.menu1_selected6));
        }
        if (bottomMenuIcons == null) {
            bottomMenuIcons = new ArrayList<MenuIcon>();
        } else {
            bottomMenuIcons.clear();
        }
        int functionSize = functionList.size();
        int menuIconSize = menuIcons.size();

        for (int i = 0; i < functionSize; i++) {
            int functionName = Integer.parseInt(functionList.get(i));
            for (int j = 0; j < menuIconSize; j++) {
                MenuIcon menuIcon = menuIcons.get(j);
                if (menuIcon.getId() == functionName) {
                    bottomMenuIcons.add(menuIcon);
                }
            }
        }
    }


    /**
     * Rebuilt on every call: the label of function 1 depends on tablet login, and the label of
     * function 2 on the nearby type.
     */
    private void initMenuNames() {
        menuNames = new HashMap<>();
        if (flatbedLoginStatus) {
            menuNames.put("1", resources.getString(R.string.module0_hint));
        } else {
            menuNames.put("1", resources.getString(R.string.module1_hint));
        }

        if (currentNearbyType == 0) {
            menuNames.put("2", resources.getString(R.string.module2_hint));
        } else {
            menuNames.put("2", resources.getString(R.string.nearby_queue));
        }

        menuNames.put("3", resources.getString(R.string.module3_hint));
        menuNames.put("4", resources.getString(R.string.module4_hint));
        menuNames.put("5", resources.getString(R.string.module5_hint));
        menuNames.put("6", resources.getString(R.string.module6_hint));
    }

    /**
     * 获取游戏数量
     *
     * @return
     */
    public int getGameCount() {
        return this.gameCount;
    }

    /**
     * 设置游戏数量
     */
    public void setGameCount(int count) {
        this.gameCount = count;
    }

    /**
     * Passes the reminder dialog's clicks to an AndroidAopJoinPoint with the ViewOnClickCut
     * matcher.
     */
    @AopKeep
    private void _lambda$tipOpenNotificationEnabled$0(View view) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainActivity.class, this, "lambda$tipOpenNotificationEnabled$0",
                "_lambda$tipOpenNotificationEnabled$0$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"view"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new MainActivity$Invoke5d5ef56bd90745212556b929dd889b7c());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void _lambda$tipOpenNotificationEnabled$0$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP(View view) {
        // Yes opens the notification settings; both buttons close the dialog.
        if (view.getId() == R.id.txt_yes) {
            DeviceUtils.startNotificationSetting(mainActivity);
            commonDialog.cancel();
        } else if (view.getId() == R.id.txt_no) {
            commonDialog.cancel();
        }
    }

    /**
     * While notifications are off, this reminds at most once per 30 days. The stored value is the
     * earliest time, in ms, for the next reminder, and its default "0" lets the first check pass.
     */
    public void tipOpenNotificationEnabled() {
        LogUtil.d("tipOpenNotificationEnabled: " + NotificationUtil.isNotificationEnabled(this));
        if (!NotificationUtil.isNotificationEnabled(this)) {
            String last_reminder = (String) SPUtils.get(this, "open_notification_last_reminder", "0");
            long timeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimeUtil.dateFormatYMD);
            try {
                if (last_reminder != null) {
                    if (timeMillis >= Long.parseLong(last_reminder)) {
                        commonDialog = new CommonDialog(this, R.style.dialog_style, 0, 1, view -> _lambda$tipOpenNotificationEnabled$0(view));
                        LoganManager.wb_home(TAG, "提示打開通知權限");
                        commonDialog.show();
                        commonDialog.setContext(ArmsUtils.getString(this, R.string.set_notification_tip));

                        // The current time is formatted and parsed back with
                        // TimeUtil.dateFormatYMD, then 30 calendar days are added. Example: shown
                        // on day D, the next reminder is possible from D + 30 in that format.
                        Date date = simpleDateFormat.parse(TimeUtil.StampToData(TimeUtil.dateFormatYMD, timeMillis));
                        Calendar calendar = Calendar.getInstance();
                        if (date != null) {
                            calendar.setTime(date);
                            //提示30天后再次提示开启通知权限
                            calendar.add(Calendar.DATE, 30);
                            SPUtils.put(this, "open_notification_last_reminder", calendar.getTime().getTime() + "");
                        }
                    }
                }
            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }
        }
    }

    /**
     * Opens NoSupportDialog through an AndroidAopJoinPoint whose cut list is empty. refresh calls
     * it for an ERROR reply with data 5.
     */
    @ClickLimit(limit = 2000)
    @AopKeep
    private void showNoSupportDialog() {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainActivity.class, this, "showNoSupportDialog",
                "showNoSupportDialog$$21dad6fabe190934396044af5c23dffa$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{});
        point.setArgClasses(new Class[]{});
        point.setParamNames(new String[]{});
        point.setReturnClass(void.class);
        point.setArgs(null, new MainActivity$Invoke69255c70b6f6caa02c0a36b703f0a57f());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void showNoSupportDialog$$21dad6fabe190934396044af5c23dffa$$AndroidAOP() {
        new NoSupportDialog(this, "", false).show();
    }

    /**
     * Registers MainBroadcast for the app's own actions and for the system close-dialogs action.
     * onDestroy unregisters it.
     */
    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intentFilter.addAction("com.joe.ricepon.REFRESH_MEMBERCARD_LIST");
        intentFilter.addAction("com.joe.ricepon.UPDATE_MY_LOCATION");
        intentFilter.addAction("com.joe.ricepon.NEARBY_UPDATE_BY_FILTER");
        intentFilter.addAction("com.joe.ricepon.NETWORK_ERROR");
        intentFilter.addAction("com.joe.ricepon.SHOW_BINDENCASH_SUCCESS");
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // Home
        mainBroadcast = new MainBroadcast();
        CompatUtil.registerBroadcastReceiver(this, mainBroadcast, intentFilter, null);
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * 显示选项对应的功能页面
     *
     * @param type      功能类型 1~6
     * @param title     功能名称
     * @param menuIndex 当前导航列表位置
     */
    public void updateFragment(int type, String title, int menuIndex) {
        // Hides the fragment under currentContentFragmentTag, then shows or adds the one for type
        // under a fixed tag. An existing instance found by tag is reused, so its state survives
        // tab switches. A type outside 1 to 6 only hides the current fragment and sets the tag to
        // null. Errors are printed and swallowed.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Fragment hideFragment = null;
            Fragment showFragment = null;

            if (null != this.currentContentFragmentTag) {
                hideFragment = fragmentManager.findFragmentByTag(this.currentContentFragmentTag);
                if (null != hideFragment) {
                    // 隐藏上一个fragment
                    fragmentTransaction.hide(hideFragment);
                }
            }
            String currentContentFragmentTag_menuItem = null;
            switch (type) {
                case 1:
                    currentContentFragmentTag_menuItem = MemberCardListFragment.class.getSimpleName();
                    Fragment fragment_cardList = fragmentManager.findFragmentByTag(currentContentFragmentTag_menuItem); // 這里显示的是会员卡
                    if (fragment_cardList != null) {
                        fragmentMemberCard = (MemberCardListFragment) fragment_cardList;
                        // menuIndex equal to selectedTabIndex means the current tab was tapped
                        // again, so the card list scrolls to the top.
                        if (this.selectedTabIndex == menuIndex) {
                            fragmentMemberCard.listSlideToTop();
                        }
                    } else {
                        fragmentMemberCard = new MemberCardListFragment();
                    }
                    fragmentMemberCard.titleStr = title + "";
                    showFragment = fragmentMemberCard;
                    break;
                case 2:
                    currentContentFragmentTag_menuItem = NearbyRestaurantListIndex.class.getSimpleName();
                    Fragment fragment_near = fragmentManager.findFragmentByTag(currentContentFragmentTag_menuItem);

                    if (fragment_near != null) {
                        fragmentNearby = (NearbyRestaurantListIndex) fragment_near;
                        // A second tap on the nearby tab opens the nearby-type dialog.
                        if (this.selectedTabIndex == menuIndex) {
                            showChooseNearbyTypeDialog();
                        }
                    } else {
                        fragmentNearby = new NearbyRestaurantListIndex();
                    }
                    showFragment = fragmentNearby;
                    break;
                case 3:
                    currentContentFragmentTag_menuItem = "on_sale";
                    Fragment fragment_on_sale = fragmentManager.findFragmentByTag(currentContentFragmentTag_menuItem); // 现在显示活动

                    if (fragment_on_sale != null) {
                        onSaleFragment = (OnSaleWebFragment) fragment_on_sale;
                    } else {
                        onSaleFragment = OnSaleWebFragment.newInstance(currentContentFragmentTag_menuItem);
                    }
                    showFragment = onSaleFragment;
                    break;
                case 4:
                    currentContentFragmentTag_menuItem = "latest_info";
                    Fragment fragment_latest_info = fragmentManager.findFragmentByTag(currentContentFragmentTag_menuItem); // 最新资讯
                    if (fragment_latest_info != null) {
                        latestInfoFragment = (BaseWebFragment) fragment_latest_info;
                    } else {
                        latestInfoFragment = BaseWebFragment.newInstance(currentContentFragmentTag_menuItem);
                    }
                    showFragment = latestInfoFragment;
                    break;
                case 5:
                    currentContentFragmentTag_menuItem = MemberCenterFragment.class.getSimpleName();
                    Fragment fragment_member_center = fragmentManager.findFragmentByTag(currentContentFragmentTag_menuItem);
                    if (fragment_member_center != null) {
                        fragmentMemberCenter = (MemberCenterFragment) fragment_member_center;
                    } else {
                        fragmentMemberCenter = new MemberCenterFragment();
                    }
                    showFragment = fragmentMemberCenter;
                    break;
                case 6:
                    currentContentFragmentTag_menuItem = Module6.class.getSimpleName();
                    Fragment fragment_module_6 = fragmentManager.findFragmentByTag(currentContentFragmentTag_menuItem);
                    if (fragment_module_6 != null) {
                        fragmentModule6 = (Module6) fragment_module_6;
                    } else {
                        fragmentModule6 = new Module6();
                    }
                    fragmentModule6.titleStr = title + "";
                    showFragment = fragmentModule6;
                    break;
            }
            if (null != showFragment) {
                if (showFragment.isAdded()) {
                    // 显示当前fragment
                    fragmentTransaction.show(showFragment);
                } else {
                    // Added into R.id.fragment with its tag, so later calls and removeAllFragment
                    // find it by that tag.
                    fragmentTransaction.add(R.id.fragment, showFragment, currentContentFragmentTag_menuItem);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
            // Recorded after the commit, so the next call knows which fragment to hide.
            this.currentContentFragmentTag = currentContentFragmentTag_menuItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
