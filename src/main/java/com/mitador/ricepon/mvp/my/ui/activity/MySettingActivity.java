/*
 * Drives the settings screen: it binds the layout views, fills in the stored language label, the
 * current cache size and the version text, and routes row clicks to other screens or to the
 * injected presenter. Presenter results come back through the contract callbacks, which open the
 * clause text screen or show an update prompt. Cache clearing goes through a confirmation dialog
 * whose listener wipes the app cache and the image-loader cache, then measures the size again. The
 * push checkbox mirrors the system notification setting, which is read again on every resume, and
 * clicking it only opens the system settings.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.NotificationUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerMySettingComponent;
import com.mitador.ricepon.di.module.MySettingModule;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.my.contract.MySettingContract;
import com.mitador.ricepon.mvp.my.presenter.MySettingPresenter;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.login.APPManageActivity;
import com.joe.ricepon.function.nearby.OrderCancelActivity;
import com.joe.ricepon.function.personal.LanguageSettingActivity;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.DataCleanManager;

public class MySettingActivity extends ISupportActivity<MySettingPresenter> implements MySettingContract.View {
    MyAppToolbar toolbar;
    LinearLayout ll_otherlogin, ll_test;
    RelativeLayout rl_otherlogin;
    RelativeLayout rl_language;
    RelativeLayout rl_clear_cache;
    RelativeLayout rl_about;
    RelativeLayout rl_toScore;
    TextView tv_language_text;
    TextView tv_clear_cache_text;
    TextView tv_about_text;
    TextView tv_test_lable;
    /**
     * Created on the first update prompt and reused after that; updateApkURL holds the link it
     * acts on.
     */
    private CommonDialog updateAPKDialog;
    /**
     * Overwritten by each updateAPK call; the dialog's click handler reads it at click time, so a
     * reused dialog uses the newest link.
     */
    private String updateApkURL;
    /**
     * Replaced by a new dialog on every clearDialog call; ExitDialogListener dismisses whichever
     * one is current.
     */
    private CommonDialog clearDialog;

    /**
     * 推送开关
     */
    CheckBox cb_open_push;
    /**
     * 切换服务器
     */
    TextView switchServer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view of the settings module and injects
        // it, which fills the mPresenter used by the click handlers.
        DaggerMySettingComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .mySettingModule(new MySettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initTopBar() {
        toolbar.initDefault(this, themeColor, getString(R.string.my_setting));
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // bindView must run first: the next two calls write to the views it looks up, and
        // initPushState replaces the listener it sets on the checkbox.
        bindView();
        initTextItem();
        initPushState();
    }

    /**
     * Shared listener for the rows bound in bindView; rows that reach the presenter get their
     * answer through the view callbacks setAppClause or updateAPK.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_language) {
            ArmsUtils.startActivity(LanguageSettingActivity.class);
        } else if (id == R.id.rl_clear_cache) {
            // Exceptions from measuring the cache are caught, so a failure leaves the
            // old size text and no dialog.
            try {
                // Measures the cache again before asking, so the dialog appears with an up-to-date
                // size text.
                tv_clear_cache_text.setText(DataCleanManager.getTotalCacheSize(MySettingActivity.this));
                clearDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.rl_about) {
            mPresenter.toCheckAppVersion();
        } else if (id == R.id.rl_toScore) {
            goGooglePlay("https://play.google.com/store/apps/details?id=com.joe.ricepon&hl=zh-TW");
        } else if (id == R.id.rl_otherlogin) {
            ArmsUtils.startActivity(OtherLoginActivity.class);
        } else if (id == R.id.ll_test) {
            ArmsUtils.startActivity(OrderCancelActivity.class);
        } else if (id == R.id.rl_clause) {
            // The two clause rows differ only in the numeric id they pass; setAppClause is the
            // callback that displays a loaded clause.
            mPresenter.getAppClause(20);
        } else if (id == R.id.rl_clause_privacy) {
            mPresenter.getAppClause(19);
        } else if (id == R.id.switch_server) {
            // initPushState hides this view, so this branch fires only if that visibility is
            // changed.
            startActivity(new Intent(this, APPManageActivity.class));
        }
    }

    private void bindView() {
        toolbar = findViewById(R.id.title_bar_setting);
        ll_otherlogin = findViewById(R.id.ll_otherlogin);
        ll_test = findViewById(R.id.ll_test);
        rl_otherlogin = findViewById(R.id.rl_otherlogin);
        rl_language = findViewById(R.id.rl_language);
        rl_clear_cache = findViewById(R.id.rl_clear_cache);
        rl_about = findViewById(R.id.rl_about);
        rl_toScore = findViewById(R.id.rl_toScore);
        tv_language_text = findViewById(R.id.tv_language_text);
        tv_clear_cache_text = findViewById(R.id.tv_clear_cache_text);
        tv_about_text = findViewById(R.id.tv_about_text);
        tv_test_lable = findViewById(R.id.tv_test_lable);
        cb_open_push = findViewById(R.id.cb_open_push);
        switchServer = findViewById(R.id.switch_server);
        rl_language.setOnClickListener(this::onClick);
        rl_clear_cache.setOnClickListener(this::onClick);
        rl_about.setOnClickListener(this::onClick);
        rl_toScore.setOnClickListener(this::onClick);
        rl_otherlogin.setOnClickListener(this::onClick);
        ll_test.setOnClickListener(this::onClick);

        switchServer.setOnClickListener(this::onClick);
        // Temporary: initPushState runs after this and replaces the listener with one that opens
        // the system notification settings; onClick has no branch for this id.
        cb_open_push.setOnClickListener(this::onClick);
        findViewById(R.id.rl_clause).setOnClickListener(this::onClick);
        findViewById(R.id.rl_clause_privacy).setOnClickListener(this::onClick);
    }

    private void initTextItem() {
        // A missing key yields "", and that value, like any value other than the three codes
        // below, falls through to the rhk label.
        String language = (String) SPUtils.get(MySettingActivity.this, "language", "");
        if (language.equals("rhk")) {
            tv_language_text.setText(ArmsUtils.getString(this, R.string.language_rhk));

        } else if (language.equals("en")) {
            tv_language_text.setText(ArmsUtils.getString(this, R.string.language_en));

        } else if (language.equals("rcn")) {
            tv_language_text.setText(ArmsUtils.getString(this, R.string.language_rcn));
        } else {
            tv_language_text.setText(ArmsUtils.getString(this, R.string.language_rhk));
        }
        // If measuring the cache fails, the error is printed and the layout's default text stays.
        try {
            tv_clear_cache_text.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The other-login block is only ever made visible here; when logged out it keeps the
        // visibility it has in the layout.
        if (SApplication.getLoginState()) {
            ll_otherlogin.setVisibility(View.VISIBLE);
        }
        // The label is "V" plus the version name, so a version name of 2.3.1 shows as V2.3.1.
        tv_about_text.setText("V" + AppUtils.getVerName(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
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
    public void onResume() {
        super.onResume();
        // Reads the system setting again on every return, so the checkbox matches whatever the
        // user chose in the settings screen the checkbox opened.
        updateNotificationPermission();
    }

    @Override
    public void showLoading() {
        // hideLoading closes this dialog through CustomProgressDialog's static cancelDialog, not
        // through a kept reference.
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void setAppClause(ClauseInfo data) {
        // Only the first entry of the response list is used; the list must hold at least one
        // element, and a null first entry opens nothing.
        ClauseInfo.DataBean dataBean = data.getData().get(0);
        if (dataBean != null) RichTextActivity.enterActivity(this, dataBean.getResourceName(), dataBean.getContent());
    }

    @Override
    public void updateAPK(String downApkURL) {
        // Stored before the dialog is touched, so the reused dialog's handler picks up this link.
        updateApkURL = downApkURL;
        if (updateAPKDialog == null) {
            // The lambda reads the field, not the parameter, when clicked, so later calls with a
            // new link need no new dialog.
            updateAPKDialog = new CommonDialog(this, R.style.dialog_style, 0, 0, v -> onUpdateApkClick(updateApkURL, v));
        }
        updateAPKDialog.show();
        updateAPKDialog.setContext(ArmsUtils.getString(this, R.string.discover_new_version));
        updateAPKDialog.setRight(ArmsUtils.getString(this, R.string.update));
    }

    private void onUpdateApkClick(String downApkURL, View v) {
        // Either button closes the dialog; only txt_yes goes on to open the store page.
        if (updateAPKDialog != null) updateAPKDialog.dismiss();
        if (v.getId() == R.id.txt_yes) {
            goGooglePlay(downApkURL);
        }
    }

    private void goGooglePlay(String downApkURL) {
        // Hands this app's package name, the store app's package and the link to AppUtils, which
        // does the launch.
        AppUtils.launchAppDetail(this, "com.joe.ricepon", "com.android.vending", downApkURL);
    }

    public void clearDialog() {
        // The shared exitDialogListener handles both buttons; each call replaces the field with a
        // fresh dialog.
        clearDialog = new CommonDialog(this, R.style.dialog_style, 0, 1, exitDialogListener);
        clearDialog.show();
        clearDialog.setContext(ArmsUtils.getString(this, R.string.is_not_clear));
        clearDialog.setRight(ArmsUtils.getString(this, R.string.sure));
    }

    /**
     * The field initialiser creates one listener that every clear-cache dialog shares.
     */
    public View.OnClickListener exitDialogListener = new ExitDialogListener();

    class ExitDialogListener implements View.OnClickListener {

        @Override
        @AopKeep
        public void onClick(View v) {
            // Dismisses whichever dialog the clearDialog field holds now, for either button.
            clearDialog.dismiss();
            if (v.getId() == R.id.txt_yes) {
                // Clears the app cache, then the image loader's cache, then measures the size
                // again so the label shows what is left after both; exceptions from the last two
                // steps are printed and leave the old text.
                DataCleanManager.clearAllCache(MySettingActivity.this);
                try {
                    ArmsUtils.obtainAppComponentFromContext(MySettingActivity.this).imageLoader().clear(MySettingActivity.this, ImageConfigImpl.builder().build());
                    tv_clear_cache_text.setText(DataCleanManager.getTotalCacheSize(MySettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断消息推送跟随系统开关的权限
     */
    private void initPushState() {
        // Sets the checkbox from the system setting once at start; onResume repeats this later.
        updateNotificationPermission();
        // Replaces the listener that bindView set, so a click opens the system settings instead of
        // reaching onClick.
        cb_open_push.setOnClickListener(v -> onPushSwitchClick(v));

        // 推送切换服务器的按钮
        switchServer.setVisibility(View.GONE);
    }

    /**
     * 点击推送开关
     *
     * @param v
     */
    private void onPushSwitchClick(View v) {
        // The click only opens the settings; the checkbox's own toggle is corrected on return by
        // onResume.
        jumpToNotificationSetting();
    }

    /**
     * 更新推送开关的状态
     */
    private void updateNotificationPermission() {
        boolean enabled = NotificationUtil.isNotificationEnabled(this);
        // The null check covers a call made before bindView has looked up the checkbox.
        if (cb_open_push != null) {
            cb_open_push.setChecked(enabled);
        }
    }

    private void updatePushState(boolean enabled) {
    }

    /**
     * 跳去系统设置应用通知的权限
     */
    @ClickLimit(limit = 600)
    private void jumpToNotificationSetting() {
        DeviceUtils.startNotificationSetting(this);
    }
}
