/*
 * Shows the guide screen with a scan button and a more button, sends the user onward by
 * first-entry and login state, and handles app updates. On setup the presenter is asked for the
 * country list, the app version and event data; when updateAPK is called, a dialog offers the
 * update, and the update type decides whether the APK downloads on a worker thread, opens in the
 * store or opens as a link. Download progress comes back as messages on one of two main-looper
 * handlers: one drives a progress dialog, the other a notification. A finished file then goes
 * through checkAndroidO, an install-permission flow spread over onRequestPermissionsResult and
 * onActivityResult, and a package-name and signature match before the installer starts. Each click
 * passes through an AndroidAopJoinPoint with the ViewOnClickCut cut before its real body runs.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.mitador.ricepon.app.annotation.CheckLogin;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerGuideVideoComponent;
import com.mitador.ricepon.mvp.guidance.contract.GuideVideoContract;
import com.mitador.ricepon.mvp.guidance.presenter.GuideVideoPresenter;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.DownloadDialog;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.FcmHelper;
import com.joe.ricepon.util.PermissionUtils;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.util.UpdateManager;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.util.WebViewUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/***
 * desc：引导视频页面
 */
public class GuideVideoActivity extends ISupportActivity<GuideVideoPresenter>
        implements GuideVideoContract.View {

    /**
     * Bound in bindView; initView styles both buttons, so bindView must run before it.
     */
    TextView sweep_qrcode_ll,moreTv;
    ImageView viewBg;
    /**
     * Cached copy of the isFirstIntoApp preference (default true), read again on each more-button
     * click and in onResume.
     */
    private boolean isFirst;

    /**
     * Created on the first updateAPK call and reused afterwards; both buttons of UpdateAPKListener
     * dismiss it.
     */
    private CommonDialog updateAPKDialog;
    /**
     * Last update type passed to updateAPK: when it is 3, cancelling the download dialog exits the
     * app, and onActivityResult asks for install permission again.
     */
    private int operate;

    // 发现新版本过来的弹出框
    public class UpdateAPKListener implements View.OnClickListener {
        /**
         * Update type: 3 downloads in-app behind a progress dialog, 4 opens the store detail page,
         * 5 opens downURL as a link, and any other value downloads in-app with a dialog or, if the
         * app is in the background, with a notification.
         */
        private final int mType;
        private String downURL;

        public UpdateAPKListener(final int type, String downURL) {
            mType = type;
            this.downURL = downURL;
        }

        @AopKeep
        public final void onClick$$11f00300fe791b089d3be57bd6b1fde1$$AndroidAOP(View v) {
            int v_id = v.getId();
            if (v_id == R.id.txt_yes) {
                // Type 5 leaves the update dialog showing after yes; its no button exits the app.
                if (mType != 5) {
                    if (null != updateAPKDialog) {
                        updateAPKDialog.dismiss();
                    }
                }

                if (mType == 3) {
                    // The progress dialog and its DownloadListener are made on first use only and
                    // reused by later clicks.
                    if (downloadDialog == null) {

                        downloadListener = new DownloadListener(downURL);
                        downloadDialog = new DownloadDialog(GuideVideoActivity.this, R.style.dialog_style, downloadListener);
                        downloadDialog.setCancelable(false);
                        downloadDialog.setCanceledOnTouchOutside(false);
                    }
                    downloadDialog.show();
                    // Title and bottom text are reset each time, so a reused dialog starts from
                    // the start-download state.
                    downloadDialog.setTitle(ArmsUtils.getString(GuideVideoActivity.this, R.string.start_down));
                    downloadDialog.setBottomText(ArmsUtils.getString(GuideVideoActivity.this, R.string.cancel));
                     // downloadDialogHandler drives the on-screen dialog. Message 17 carries progress in arg1,
                     // 18 means success and 19 means failure.
                     StartUpdateAPK(downloadDialogHandler, downURL);
                } else if (mType == 4) {//去应用市场下载
                    // Passes this app's package name, the store's package name and downURL to
                    // AppUtils to open the app's store page.
                    AppUtils.launchAppDetail(GuideVideoActivity.this, "com.joe.ricepon", "com.android.vending", downURL);
                } else if (mType == 5) {//直接第三方打开google play下载地址
                    LoganManager.w_code(TAG, String.format("更新代碼:5,直接第三方打開google play下載地址:%s", downURL));
                    Uri uri = Uri.parse(downURL);
                    Intent goToGetApk = new Intent(Intent.ACTION_VIEW, uri);
                    // Starts the view only if some activity can handle the URI; otherwise it only
                    // logs, and the update dialog stays open.
                    if (goToGetApk.resolveActivity(getPackageManager()) != null) {
                        startActivity(goToGetApk);
                    } else {
                        LoganManager.w_code(TAG, String.format("無法打開網頁:%s", downURL));
                    }
                } else {
                    // Foreground state picks the feedback: a blocking progress dialog on screen,
                    // or a system notification plus a toast when in the background.
                    boolean isAppRunningForeground = Util.isRunningForeground(GuideVideoActivity.this);
                    if (isAppRunningForeground) {//前台
                        if (downloadDialog == null) {

                            downloadListener = new DownloadListener(downURL);
                            downloadDialog = new DownloadDialog(GuideVideoActivity.this, R.style.dialog_style, downloadListener);
                            downloadDialog.setCancelable(false);
                            downloadDialog.setCanceledOnTouchOutside(false);

                        }
                        downloadDialog.show();
                        downloadDialog.setTitle(ArmsUtils.getString(GuideVideoActivity.this, R.string.start_down));
                        downloadDialog.setBottomText(ArmsUtils.getString(GuideVideoActivity.this, R.string.cancel));

                        StartUpdateAPK(downloadDialogHandler, downURL);
                    } else {//后台
                        // Skips a second background download while UpdateManager reports one
                        // already running.
                        if (UpdateManager.getInstance().getIsDowning()) {
                            return;
                        }
                        // Shows the notification at 0% before the first progress message arrives.
                        SApplication.getInstance().showDownNotification(UpdateManager.DOWN_LOADING, 0);//下载开始之前先通知一次
                        ToastUtil.toastInfo(GuideVideoActivity.this, ArmsUtils.getString(GuideVideoActivity.this, R.string.start_down));

                        // Uses the notification handler rather than downloadDialogHandler, so no
                        // dialog is touched.
                        StartUpdateAPK(handler, downURL);
                    }
                }
            } else if (v_id == R.id.txt_no) {
                if (null != updateAPKDialog) {
                    updateAPKDialog.dismiss();
                }

                // For types 3 and 5, declining the update closes the whole app through ExitAPP;
                // other types only close the dialog.
                if (mType == 3 || mType == 5) {//退出APP
                    ExitAPP();
                }
            }
        }

        @Override
        @AopKeep
        public void onClick(View v) {
            // Every click goes through a join point that records this target, the body's method
            // name, the ViewOnClickCut cut, the argument type, name and value, and the void
            // return, plus the Invoke class that calls the body; joinPointExecute then runs the
            // cut around that body.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(UpdateAPKListener.class, this, "onClick",
                    "onClick$$11f00300fe791b089d3be57bd6b1fde1$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v},
                    new GuideVideoActivity$UpdateAPKListener$Invokef473e82b4ce666ffb4de54574e9add90());
            point.joinPointExecute(null);
        }

    }

    // 显示下載進度
    private DownloadDialog downloadDialog;

    /**
     * Listener for the download dialog's bottom button. Type 0 means the button reads cancel. Type
     * 1 is set by downloadDialogHandler after a failure and makes the button restart the download.
     */
    public class DownloadListener implements View.OnClickListener {
        //0取消下载 1重新下载
        private int type = 0;
        /**
         * URL fixed when the listener is made; used only when the button restarts the download
         * after a failure.
         */
        private String mDownURL;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public DownloadListener(String downURL) {
            this.mDownURL = downURL;
        }

        @AopKeep
        public final void onClick$$5c68e875013299510189bd71aac3be40$$AndroidAOP(View v) {
            int v_id = v.getId();
            if (v_id == R.id.close_btn) {
                // Type 0 cancels: the download is abandoned and the dialog closed.
                if (getType() == 0) {

                    // Clearing the queues drops only messages already posted; this flag makes
                    // downloadDialogHandler ignore any that the download thread posts afterwards.
                    downloadCanceled = true;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (downloadDialogHandler != null) {
                        downloadDialogHandler.removeCallbacksAndMessages(null);
                    }

                    downloadDialog.dismiss();
                    // A cancelled download for update type 3 exits the app, the same as declining
                    // that update.
                    if (3 == operate) {
                        ExitAPP();
                    }
                } else {

                    // Type 1 restarts: title and button return to the start state and type to 0,
                    // and StartUpdateAPK clears downloadCanceled before the same URL downloads
                    // again through the dialog handler.
                    downloadDialog.setTitle(ArmsUtils.getString(GuideVideoActivity.this, R.string.start_down));
                    downloadDialog.setBottomText(ArmsUtils.getString(GuideVideoActivity.this, R.string.cancel));
                    setType(0);
                     StartUpdateAPK(downloadDialogHandler, mDownURL);
                }
            }
        }

        @Override
        @AopKeep
        public void onClick(View v) {
            // Same join-point routing as UpdateAPKListener.onClick, ending in this listener's
            // $$AndroidAOP body through the Invoke7aa0da0db49d6d989d10911e5f278c3c class.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(DownloadListener.class, this, "onClick",
                    "onClick$$5c68e875013299510189bd71aac3be40$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v},
                    new GuideVideoActivity$DownloadListener$Invoke7aa0da0db49d6d989d10911e5f278c3c());
            point.joinPointExecute(null);
        }
    }

    /**
     * Downloaded APK, set by either handler on completion and read by every install path,
     * including the permission callbacks.
     */
    private File apkFile;
    /**
     * Request code for the REQUEST_INSTALL_PACKAGES request in checkAndroidO and onActivityResult,
     * matched in onRequestPermissionsResult.
     */
    private final int INSTALL_PACKAGES_REQUESTCODE = 12345;
    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    private final int SETTING_INSTALL_PACKAGES_REQUESTCODE = 6789;

    @CheckLogin(isToLogin = false)
    @AopKeep
    private void initUmengSdk() {
        // Wraps the call in a join point with no cut class names and no arguments;
        // Invoke1a21fd138e73c07ea77ec69014c5642a then calls the body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(GuideVideoActivity.class, this, "initUmengSdk",
                "initUmengSdk$$ad4a45731443e7b6a79061f3384d13d1$$AndroidAOP");
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[0]);
        point.setParamNames(new String[0]);
        point.setReturnClass(void.class);
        point.setArgs(null, new GuideVideoActivity$Invoke1a21fd138e73c07ea77ec69014c5642a());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void initUmengSdk$$ad4a45731443e7b6a79061f3384d13d1$$AndroidAOP() {

    }

    @Override
    public void initTheme() {

    }

    @Override
    public void initTopBar() {

    }

    /**
     * Finds the two buttons and the background image; initData calls it before initView and before
     * the click listeners are set.
     */
    private void bindView() {
        moreTv = (TextView) findViewById(R.id.more_function_tv);
        sweep_qrcode_ll = (TextView) findViewById(R.id.sweep_qrcode_tv);
        viewBg = (ImageView) findViewById(R.id.iv_bg);

    }

    /**
     * Shared with downloadDialogHandler, which sets it to type 1 on a failed download.
     */
    private DownloadListener downloadListener;

    /**
     * Theme-colored rounded fill for the scan button, built in initView.
     */
    private GradientDrawable mGrad;

    @RequiresApi(api = 21)
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // bindView comes first because initView styles the views it binds.
        bindView();
        initView();
        //獲取國家列表
        mPresenter.getCountryList();
        // Each listener calls the join-point wrapper, not the body, so ViewOnClickCut sees every
        // click.
        moreTv.setOnClickListener(v -> _lambda$initData$0(v));

        sweep_qrcode_ll.setOnClickListener(view -> _lambda$initData$1(view));
        mPresenter.checkAppVersion();
        mPresenter.getByEventTypeId();
        // Resets is_change_language to 0 every time this screen is set up.
        SPUtils.put(this, "is_change_language", 0);
        FcmHelper.INSTANCE.getFcmToken();
        // Returning false makes the idle handler run once, the first time the main queue goes
        // idle, and then be removed, so the web content setup waits for start-up work to finish.
        Looper.myQueue().addIdleHandler(() -> {
                    WebViewUtil.INSTANCE.initLatestInfo();
                    WebViewUtil.INSTANCE.initOnSale();
                    return false;
                }
        );

        initUmengSdk();
    }

    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            // A true result means the Android 15+ helper already set up the bar, so the default
            // setup below is skipped.
            if (StatusBarCompatUtils.applyAndroid15PlusTransparentStatusBar(this, immersionBar, true, false)) {
                return;
            }
            immersionBar.autoDarkModeEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true).transparentStatusBar().init();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout for this screen; the ids looked up in bindView come from it.
        return R.layout.activity_guide_video;
    }

    /**
     * 更新APK
     */
    @Override
    public void updateAPK(int event, String url) {

        // operate is updated on every call, even when the dialog below already exists with the
        // listener from its first call.
        this.operate = event;
        if (null == updateAPKDialog) {
            UpdateAPKListener updateAPKListener = new UpdateAPKListener(event, url);
            // Third argument is 2 for types 3 and 5, whose no button exits the app, and 0
            // otherwise; for example, event 4 gives 0.
            updateAPKDialog = new CommonDialog(this, R.style.dialog_style, (3 != operate && 5 != operate ? 0 : 2), 0, updateAPKListener);
            updateAPKDialog.setCancelable(false);
            updateAPKDialog.setCanceledOnTouchOutside(false);
        }
        updateAPKDialog.show();
        // App-wide flag recording that an update dialog has been shown.
        SApplication.hadShowUpdateDialog =true;
        updateAPKDialog.setContext(ArmsUtils.getString(this, R.string.discover_new_version));
        updateAPKDialog.setRight(ArmsUtils.getString(this, R.string.update));

    }

    @Override
    public void loadAdUrl(String adUrl) {
        // A null or empty URL preloads nothing.
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        // Deferred to the first idle moment and then removed, because the handler returns false.
        Looper.myQueue().addIdleHandler(() -> {
            WebViewUtil.INSTANCE.initAdHome(adUrl);
            WebViewUtil.INSTANCE.preLoadUrl("ad_home");
            return false;
        });
    }

    @AopKeep
    public final void _lambda$initData$0$$6b633c05faffafa2e3a5c06d456a96ec$$AndroidAOP(View view) {
        // Picks the next screen: first entry while logged out goes to GuideActivity, logged in
        // goes to MainActivity, and logged out after the first entry goes to
        // LoginOrRegisterActivity.
        Intent i = new Intent();
        if (SPUtils.get(GuideVideoActivity.this, "isFirstIntoApp", true) != null) {
            isFirst = (boolean) SPUtils.get(GuideVideoActivity.this, "isFirstIntoApp", true);
            if (isFirst == true && !SApplication.getLoginState()) {
                i.setClass(GuideVideoActivity.this, GuideActivity.class);
            } else if (SApplication.getLoginState()) {
                // Forwards the caller's down_flatbed_guide_image_event flag (default true);
                // CLEAR_TOP reuses a running MainActivity and drops the activities above it.
                i.putExtra("down_flatbed_guide_image_event", getIntent().getBooleanExtra("down_flatbed_guide_image_event", true));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setClass(GuideVideoActivity.this, MainActivity.class);
            } else if (!SApplication.getLoginState()) {
                i.setClass(GuideVideoActivity.this, LoginOrRegisterActivity.class);
                if ((boolean) SPUtils.get(GuideVideoActivity.this, "isFirstIntoApp", true) == false) {
                    i.putExtra("into_address", GuideVideoActivity.class.getSimpleName());
                }
                i.putExtra("into_address", getClass().getSimpleName());

            }

        }
        startActivity(i);


    }

    @AopKeep
    public final void _lambda$initData$1$$6b633c05faffafa2e3a5c06d456a96ec$$AndroidAOP(View view) {
        // Opens the scanner with request code 1; onActivityResult reacts when the scanner returns
        // result code 1.
        Intent intent = new Intent(GuideVideoActivity.this, MipcaActivityCapture.class);

        // into_address is added only after the first entry.
        if ((boolean) SPUtils.get(GuideVideoActivity.this, "isFirstIntoApp", true) == false) {
            intent.putExtra("into_address", GuideVideoActivity.class.getSimpleName());
        }
        startActivityForResult(intent, 1);

    }

    @AopKeep
    private void _lambda$initData$0(View view) {
        // Routes the more-button click through the join point with the ViewOnClickCut cut;
        // Invokec7232102214afffa7a91db5a526473ac then runs the routing body above.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(GuideVideoActivity.class, this, "lambda$initData$0",
                "lambda$initData$0$$6b633c05faffafa2e3a5c06d456a96ec$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"view"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new GuideVideoActivity$Invokec7232102214afffa7a91db5a526473ac());
        point.joinPointExecute(null);
    }

    @AopKeep
    private void _lambda$initData$1(View view) {
        // Same routing for the scan button; Invoke745c9b5306079295882866e32b0d927f runs the
        // scanner-opening body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(GuideVideoActivity.class, this, "lambda$initData$1",
                "lambda$initData$1$$6b633c05faffafa2e3a5c06d456a96ec$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"view"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new GuideVideoActivity$Invoke745c9b5306079295882866e32b0d927f());
        point.joinPointExecute(null);
    }

    private void initView() {


        // Theme color from App_Theme_Color, defaulting to the theme_color resource; it is read
        // once per setup, so a later change shows only when this screen is set up again.
        int colorHome = (int) SPUtils.get(this, "App_Theme_Color", ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_color));
        mGrad = new GradientDrawable();//创建drawable
        mGrad.setColor(colorHome);
        mGrad.setCornerRadius(getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.dp_6));
        // Scan button: solid theme color with 6dp corners.
        sweep_qrcode_ll.setBackground(mGrad);
        moreTv.setTextColor(colorHome);
        // More button: white fill, a 1dp border in the theme color and theme-colored text.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.white));
        drawable.setCornerRadius(ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_6));
        drawable.setStroke(ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_1), colorHome);
        moreTv.setBackground(drawable);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects this activity's
        // dependencies.
        DaggerGuideVideoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result code 1: its points and bill extras are forwarded to MainActivity and this
        // screen closes; without a data intent, MainActivity starts without those extras.
        if (resultCode == 1) {
            Intent intent = new Intent(GuideVideoActivity.this, MainActivity.class);
            if (data != null) {
                intent.putExtra("pointsNowOut", data.getStringExtra("pointsNowOut"));
                intent.putExtra("pointsAddOut", data.getStringExtra("pointsAddOut"));
                intent.putExtra("billAmount", data.getStringExtra("billAmount"));
            }
            startActivity(intent);
            finish();
        } else if (SETTING_INSTALL_PACKAGES_REQUESTCODE == requestCode) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        installApk(apkFile);
                    } else {//权限还是不够
                        // Asks again only for update type 3; other types stop here without
                        // installing.
                        if (3 == operate) {
                            PermissionUtils.checkPermissionArray(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
                        }

                    }
                } else {
                    installApk(apkFile);
                }
            } catch (Exception e) {
                // Any failure here is shown as an authorization-failed message.
                showMessage(ArmsUtils.getString(this, R.string.authorize_fail));
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none run after the activity is destroyed; handlerApK refers to
        // whichever of the two handlers the last download used.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // An empty result array, as after an interrupted request, is ignored.
            if (grantResults.length > 0) {
                if (INSTALL_PACKAGES_REQUESTCODE == requestCode) {
                    // When permission is granted, apkFile installs; otherwise the unknown-sources
                    // settings page opens and onActivityResult takes over with
                    // SETTING_INSTALL_PACKAGES_REQUESTCODE.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //权限申请成功
                        installApk(apkFile);
                    } else {
                        // 跳转到允许安装未知来源应用的设置页
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, SETTING_INSTALL_PACKAGES_REQUESTCODE);

                    }
                } else {
                    // Any other request: only the first permission's result is checked; a denial
                    // shows a toast and opens this app's details settings.
                    int result = grantResults[0];
                    if (result != PackageManager.PERMISSION_GRANTED && result == PackageManager.PERMISSION_DENIED) {
                        //权限申请被拒绝
                        ToastUtil.toastInfo(GuideVideoActivity.this, ArmsUtils.getString(this, R.string.application_is_not_authorized));
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(settingsIntent);
                    }
                }
            }
        } catch (Exception e) {
            showMessage(ArmsUtils.getString(this, R.string.authorize_fail));
            e.printStackTrace();

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the token again on every resume, as well as in initData.
        FcmHelper.INSTANCE.getFcmToken();
        // The label follows the same rule as the click: first entry while logged out shows the
        // more-offers text, and every other case shows the into-app text.
        if (SPUtils.get(GuideVideoActivity.this, "isFirstIntoApp", true) != null && moreTv != null) {
            isFirst = (boolean) SPUtils.get(GuideVideoActivity.this, "isFirstIntoApp", true);
            if (isFirst == true && !SApplication.getLoginState()) {
                moreTv.setText(getString(R.string.more_offers_and_features));
            } else {
                moreTv.setText(getString(R.string.into_app));

            }
        }

    }

    @Override
    public void ExitAPP() {
        // Clears the login flag and token, logs out, clears the cached foods and finishes every
        // activity; killing the process comes last because nothing after it runs.
        SPUtils.put(this, "islogin", false);
        SPUtils.put(this, "dense_token", "");
         new UserAPI().loginOut();
        SApplication.getInstance().clearTempFoodsMap();
        ActivityManager.getAppManager().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Notification-side handler for background downloads; it runs on the main looper, so it may
     * touch the UI.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        // Starts at 0, so the first progress message always passes the 1000 ms check.
        long last_time = 0;

        @Override
        public void handleMessage(Message msg) {
            int progress = msg.arg1;
            switch (msg.what) {
                case UpdateManager.DOWN_LOADING:
                    // Throttles updates to one per second: with last_time at 10,000 ms, a message
                    // at 10,600 is skipped and one at 11,001 is shown.
                    if (System.currentTimeMillis() - last_time > 1000) {

                        SApplication.getInstance().showDownNotification(UpdateManager.DOWN_LOADING, progress);
                        last_time = System.currentTimeMillis();
                    }
                    break;
                case UpdateManager.DOWN_COMPLETE:
                    SApplication.getInstance().showDownNotification(UpdateManager.DOWN_COMPLETE, 0);
                    ToastUtil.toastInfo(GuideVideoActivity.this, ArmsUtils.getString(GuideVideoActivity.this, R.string.down_success));
                    // Path reported by UpdateManager; if the file is missing, nothing is
                    // installed.
                    apkFile = new File(UpdateManager.getInstance().getApkAbsolutePath());
                    if (!apkFile.exists()) {
                        return;
                    }
                    checkAndroidO();
                    break;
                case UpdateManager.DOWN_FAULT:
                    SApplication.getInstance().showDownNotification(UpdateManager.DOWN_FAULT, progress);
                    ToastUtil.toastInfo(GuideVideoActivity.this, ArmsUtils.getString(GuideVideoActivity.this, R.string.down_fault));


                    break;
            }


        }


    };
    /**
     * Dialog-side handler for foreground downloads, with its own last_time.
     */
    Handler downloadDialogHandler = new Handler(Looper.getMainLooper()) {
        long last_time = 0;

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {

            // After a cancel, every message is dropped until StartUpdateAPK clears the flag.
            if (downloadCanceled) {
                return;
            }
            int progress = msg.arg1;
            switch (msg.what) {
                case UpdateManager.DOWN_LOADING:
                    // Same one-per-second throttle as handler; the first update that passes also
                    // switches the title from start to download.
                    if (System.currentTimeMillis() - last_time > 1000) {
                        last_time = System.currentTimeMillis();

                        if (null != downloadDialog) {
                            downloadDialog.setTitle(ArmsUtils.getString(GuideVideoActivity.this, R.string.download));
                            downloadDialog.updateProgress(progress);
                        }
                    }
                    break;
                case UpdateManager.DOWN_COMPLETE:
                    if (null != downloadDialog) {
                        downloadDialog.setTitle(ArmsUtils.getString(GuideVideoActivity.this, R.string.down_success));
                        downloadDialog.updateProgress(progress);
                        // The dialog closes before the install checks begin.
                        downloadDialog.dismiss();
                    }
                    apkFile = new File(UpdateManager.getInstance().getApkAbsolutePath());
                    if (!apkFile.exists()) {
                        return;
                    }
                    checkAndroidO();
                    break;
                case UpdateManager.DOWN_FAULT:
                    if (null != downloadDialog) {
                        downloadDialog.setTitle(ArmsUtils.getString(GuideVideoActivity.this, R.string.down_fault));
                        downloadDialog.setBottomText(ArmsUtils.getString(GuideVideoActivity.this, R.string.re_download));
                        // Makes the bottom button restart the download instead of cancelling.
                        downloadListener.setType(1);
                    }
                    break;
            }


        }


    };

    /**
     * Handler of the latest download, kept so onDestroy can clear its queue.
     */
    private Handler handlerApK;
    // Set when the user cancels the foreground download; downloadDialogHandler then ignores its messages.
    private boolean downloadCanceled;

    /**
     * 开始更新APK
     */
    private void StartUpdateAPK(Handler mhandler, String downURL) {

        // Resets the cancel flag so a restarted download reports progress again.
        handlerApK = mhandler;
        downloadCanceled = false;
        // The download runs on a new thread; messages it posts to mhandler are handled on the main
        // looper, back on the UI thread.
        new Thread() {
            public void run() {
                UpdateManager.getInstance().downloadApk(mhandler, "Ricepon/apk", "Ricepon.apk", downURL);
            }
        }.start();
    }

    private void checkAndroidO() {
        // From Android O on, installing needs the unknown-apps permission: without it a request is
        // sent and onRequestPermissionsResult continues. Older versions install straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(apkFile);
            } else {
                PermissionUtils.checkPermissionArray(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }

        } else {
            installApk(apkFile);
        }
    }

    // 通过Intent安装APK文件
    private void installApk(File file) {
        // A null or missing file does nothing.
        if (file != null && file.exists()) {
            // Rejects a file whose package name or signatures differ from this app's, showing the
            // download-failed toast.
            if (!isSignedLikeThisApp(file)) {
                ToastUtil.toastInfo(GuideVideoActivity.this, ArmsUtils.getString(GuideVideoActivity.this, R.string.down_fault));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                // 7.0+的安装需要通过FileProvider
                Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
                // The content URI above uses the package name plus .fileprovider as its authority,
                // and the read grant lets the installer open it.
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    // 校验APK的包名与签名是否与当前应用一致
    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the archive's package name and signatures without installing it; the result is
            // null if the file cannot be parsed.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Missing signatures or a different package name reject the file.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares the signatures as sets, so order does not matter: archive {A, B} and
            // installed {B, A} match, while {A} and {A, B} do not.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            // Any failure, such as the package lookup throwing, counts as not matching.
            e.printStackTrace();
            return false;
        }
    }
}
