/*
 * Runs the sign-in screen. initData reads the extras, binds the views, picks the phone country
 * from the cached list or asks the presenter for one, and sets up the field watcher and the WeChat
 * RxBus listener. Clicks call LoginOrRegisterPresenter, and the presenter answers through the
 * LoginOrRegisterContract.View methods further down: onLogin stores the member and moves on,
 * toRegister opens RegisterActivity, and returnCountryList refills the countries. The state these
 * share is the chosen countryBean, the byVerifyCode mode and mCountryList, which the area popup
 * reads too.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.app.utils.LoginDataUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerLoginOrRegisterComponent;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity;
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse;
import com.mitador.ricepon.mvp.login.contract.LoginOrRegisterContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;
import com.mitador.ricepon.mvp.login.presenter.LoginOrRegisterPresenter;
import com.mitador.ricepon.mvp.login.ui.widget.dialog.CaptchaDialog;
import com.mitador.ricepon.mvp.login.utils.PopPhoneAreaHelper;
import com.mitador.ricepon.mvp.my.model.bean.RegisterCallCode;
import com.mitador.ricepon.mvp.my.ui.widget.CaptchaButton;
import com.mitador.ricepon.mvp.my.ui.widget.NoEmojiEditText;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.util.PhoneHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.commonutils.RxBus;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.FirebaseAnalyticsHelper;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.dialog.RegisterClauseDialog;
import com.joe.ricepon.function.scan.FixCodeScanActivity;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.thirdParty.pay.weixin.WXLogin;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.FixCodeScanUtil;
import com.joe.ricepon.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sign in, and the way into registration: the member signs in with phone and password, with
 * phone and an SMS code, or by dialling the number the server gives for the phone; a code sign-in
 * for a phone nobody has yet leads to RegisterActivity with that phone and code. Facebook and WeChat sign-in go through the third-party login, which leads
 * to RegisterActivity (binding a phone) when the account is new.
 * <p>
 * Extras: "into_address" (the simple name of the screen that sent the member here: from
 * GuideVideoActivity the app's main screen opens after signing in, from the fixed-code scan the
 * scan is resumed), "qrData" (a scanned code handed on to MainActivity), "fromType" (passed on to
 * RegisterActivity). A successful sign-in returns {@link DefaultConfig#LOGIN_RESULT_CODE} (100).
 */
public class LoginOrRegisterActivity extends ISupportActivity<LoginOrRegisterPresenter> implements LoginOrRegisterContract.View {

    /** Request codes of the screens opened from here. */
    private static final int REQUEST_REGISTER = 2;
    private static final int REQUEST_FORGET_PWD = 4;

    /**
     * These views are looked up in bindView, so they stay null until initData has run it;
     * everything below that touches them runs after that.
     */
    TextView tvPhoneCountry;
    ImageView ivCountry;
    NoEmojiEditText edMobile;
    NoEmojiEditText edPassword;
    NoEmojiEditText edVerifyCode;
    ImageView ivPasswordVisibility;
    CaptchaButton btnGetVerifyCode;
    RoundButton btnLogin;
    TextView tvSwitchLoginType;
    View llPassword;
    View llVerifyCode;

    /** True while signing in with an SMS code, false with the password. */
    private boolean byVerifyCode = false;
    /**
     * True while the password shows as plain text; only the eye icon flips it.
     */
    private boolean passwordVisibility = false;
    /**
     * Holds the "into_address" extra. onLogin, toRegister and onActivityResult compare it with
     * simple class names; null matches none of them and leads to the plain finish path.
     */
    private String intoAddress;
    /**
     * Defaults to 0 when the extra is absent; toRegister forwards it unchanged unless the caller
     * was the scan.
     */
    private int fromType;

    /**
     * Only cleared and refilled, never reassigned, because the same list object is given to
     * PopPhoneAreaHelper when the popup is first built.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();
    /**
     * The selected country. selectCountry sets it during initData and never leaves it null, so the
     * click handlers read its id and code without a check.
     */
    private CountryBean countryBean;
    /**
     * Built on the first tap on the country and reused after that; released in onDestroy.
     */
    private PopPhoneAreaHelper popPhoneAreaHelper;
    private RegisterClauseDialog clauseDialog;
    private RxPermissions rxPermissions;

    /**
     * Registered while the activity is being constructed, because AndroidX requires result
     * launchers to be registered before the activity starts.
     */
    private final ActivityResultLauncher<Intent> facebookLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only a result carrying the user's data signs in; a cancel or a failure has
                // already been shown by FacebookLoginActivity.
                if (result.getData() != null) {
                    ThirdLoginInfoBean bean = result.getData().getParcelableExtra("userInfo");
                    if (bean != null) {
                        mPresenter.thirdLogin(bean);
                    }
                }
            });

    /**
     * Launched from onLogin when the scan sent the member here.
     */
    private final ActivityResultLauncher<Intent> fixCodeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    // Acts on the scanned code, with this activity as context, before the screen
                    // closes.
                    FixCodeResponse fixCodeResp = (FixCodeResponse) result.getData().getSerializableExtra("fixCodeResp");
                    FixCodeScanUtil.INSTANCE.actionFixCode(LoginOrRegisterActivity.this, fixCodeResp);
                }
                // Closes the sign-in screen in every case once the scan screen returns, with or
                // without data.
                finish();
            });

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component from the app component with this activity as the view and
        // injects mPresenter, which initData and every click handler call.
        DaggerLoginOrRegisterComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_or_register;
    }

    @Override
    public void initTheme() {

    }

    /**
     * Makes the status bar transparent with dark icons and lays content out under it, since
     * fitsSystemWindows is off; a null bar is ignored.
     */
    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            immersionBar.autoDarkModeEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .transparentStatusBar()
                    .init();
        }
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both extras are read once here and kept for the navigation choices made after sign-in.
        intoAddress = getIntent().getStringExtra("into_address");
        fromType = getIntent().getIntExtra("fromType", 0);
        // The order matters. bindView must run first, because initCountry writes the country views
        // and initListener and showLoginType read the text fields. showLoginType(false) starts in
        // password mode and sets the button's first state.
        bindView();
        initCountry();
        initListener();
        showLoginType(false);
        initRxBus();
    }

    private void bindView() {
        tvPhoneCountry = findViewById(R.id.tv_phone_country);
        ivCountry = findViewById(R.id.iv_country);
        edMobile = findViewById(R.id.ed_mobile);
        edPassword = findViewById(R.id.ed_login_pwd);
        edVerifyCode = findViewById(R.id.ed_login_verify);
        ivPasswordVisibility = findViewById(R.id.iv_password_visibility);
        btnGetVerifyCode = findViewById(R.id.btn_get_verify_code);
        btnLogin = findViewById(R.id.btn_login);
        tvSwitchLoginType = findViewById(R.id.tv_switch_login_type);
        llPassword = findViewById(R.id.ll_login_pwd);
        llVerifyCode = findViewById(R.id.ll_login_verify);

        // Every control routes to onClick, which tells them apart by view id.
        findViewById(R.id.iv_left_back).setOnClickListener(this::onClick);
        tvPhoneCountry.setOnClickListener(this::onClick);
        ivCountry.setOnClickListener(this::onClick);
        ivPasswordVisibility.setOnClickListener(this::onClick);
        btnGetVerifyCode.setOnClickListener(this::onClick);
        btnLogin.setOnClickListener(this::onClick);
        tvSwitchLoginType.setOnClickListener(this::onClick);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this::onClick);
        findViewById(R.id.tv_register).setOnClickListener(this::onClick);
        findViewById(R.id.tv_clause).setOnClickListener(this::onClick);
        findViewById(R.id.tv_call_login).setOnClickListener(this::onClick);
        findViewById(R.id.iv_facebook_login).setOnClickListener(this::onClick);
        findViewById(R.id.iv_wechat_login).setOnClickListener(this::onClick);
    }

    /**
     * The countries come from the list GuideVideoActivity stored under "phoneCountry"; without it
     * they are asked for. The country chosen last time ("currentCountryId") is preselected.
     */
    private void initCountry() {
        // A stored list that is empty or parses to null leaves mCountryList empty, which triggers
        // the request below.
        String phoneCountry = (String) SPUtils.get(this, "phoneCountry", "");
        if (!TextUtils.isEmpty(phoneCountry)) {
            List<CountryBean> list = JsonUtils.parseArray(phoneCountry, CountryBean.class);
            if (list != null) {
                mCountryList.addAll(list);
            }
        }
        if (mCountryList.isEmpty()) {
            // The reply comes later through returnCountryList, which selects the country again;
            // until then selectCountry below uses its fallback.
            mPresenter.getCountryList();
        }
        selectCountry();
    }

    private void selectCountry() {
        // With nothing stored the id is 1. For example, a stored id of 3 with list ids 1, 2, 3
        // selects the third entry; an id of 7 that is not in the list selects the first entry. An
        // empty list gives a country built on the spot with id 1 and code 852.
        int currentId = (int) SPUtils.get(this, "currentCountryId", 1);
        countryBean = null;
        // The loop does not stop at a match, so with repeated ids the last one wins.
        for (CountryBean bean : mCountryList) {
            if (bean.getId() == currentId) {
                countryBean = bean;
            }
        }
        if (countryBean == null) {
            countryBean = mCountryList.isEmpty() ? new CountryBean(1, 852, "") : mCountryList.get(0);
        }
        showCountry();
    }

    private void showCountry() {
        // Shows the dialing code with a plus sign, so code 852 appears as "+852".
        tvPhoneCountry.setText(String.format("+%s", countryBean.getCode()));
        // The bundled image replaces a flag that can't be loaded.
        Glide.with(this)
                .load(countryBean.getImgUrl())
                .apply(new RequestOptions().error(R.drawable.icon_area_china_hong_kong))
                .into(ivCountry);
    }

    private void initListener() {
        // Sets the mask character used while the password is hidden.
        edPassword.setPwdChar(DefaultConfig.pwdChar);
        // One watcher serves the mobile, password and code fields, so any edit re-evaluates both
        // buttons.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the countdown runs, the code button is left alone so typing can't
                // re-enable it early; otherwise it is enabled once the trimmed phone is non-empty.
                if (!btnGetVerifyCode.isTimerStarted()) {
                    btnGetVerifyCode.changeState(edMobile.getText().toString().trim().length() > 0);
                }
                changeLoginBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        edMobile.addTextChangedListener(watcher);
        edPassword.addTextChangedListener(watcher);
        edVerifyCode.addTextChangedListener(watcher);
        // Starts disabled because the phone field is still empty at this point.
        btnGetVerifyCode.changeState(false);
    }

    /**
     * Shows the password or the SMS code fields, and the text of the switch that leads to the
     * other way.
     */
    private void showLoginType(boolean verifyCode) {
        byVerifyCode = verifyCode;
        llPassword.setVisibility(verifyCode ? View.GONE : View.VISIBLE);
        llVerifyCode.setVisibility(verifyCode ? View.VISIBLE : View.GONE);
        tvSwitchLoginType.setText(verifyCode ? R.string.str_login_by_password : R.string.str_login_by_verify_code);
        changeLoginBtn();
    }

    /** The sign-in button is solid and clickable only when the fields it needs are filled. */
    private void changeLoginBtn() {
        // Trimmed text is what counts, so a field of spaces is empty. For example, phone "9123"
        // with an empty code in code mode keeps the button grey and unclickable.
        boolean enabled = edMobile.getText().toString().trim().length() > 0
                && (byVerifyCode ? edVerifyCode.getText().toString().trim().length() > 0
                : edPassword.getText().toString().trim().length() > 0);
        // The disabled colour is mid grey at alpha 153 of 255, about 60 percent opacity.
        btnLogin.setSolidColors(enabled ? themeColor : Color.argb(153, 128, 128, 128));
        btnLogin.setClickable(enabled);
    }

    private String mobile() {
        return edMobile.getText().toString().trim();
    }

    private boolean checkPhone() {
        // Validation depends on the chosen country; callers stop when this returns false.
        return PhoneHelper.INSTANCE.checkPhone(mobile(), countryBean);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_back) {
            onBackPressed();
        } else if (id == R.id.tv_phone_country || id == R.id.iv_country) {
            showPopupPhoneArea();
        } else if (id == R.id.iv_password_visibility) {
            passwordVisibility = !passwordVisibility;
            if (passwordVisibility) {
                ivPasswordVisibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.ic_password_show));
                // HideReturnsTransformationMethod shows the text as typed; the else branch masks
                // it again.
                edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivPasswordVisibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.ic_password_hide));
                edPassword.setTransformationMethod(edPassword.getAsteriskPasswordTransformationMethod());
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            edPassword.setSelection(edPassword.getText().toString().length());
        } else if (id == R.id.tv_switch_login_type) {
            showLoginType(!byVerifyCode);
        } else if (id == R.id.tv_register) {
            // A new member registers through a code sign-in: the code proves the phone, and the
            // backend's "not registered" answer opens RegisterActivity.
            showLoginType(true);
            showMessage(ArmsUtils.getString(this, R.string.login_register_by_code_tips));
        } else if (id == R.id.btn_get_verify_code) {
            // The captcha opens only for a phone that is valid for the chosen country.
            if (checkPhone()) {
                showCaptchaDialog();
            }
        } else if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_forget_pwd) {
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            intent.putExtra("phone", mobile());
            // indexOf gives -1 when countryBean is the built-in fallback that is not in the list;
            // Math.max turns that into index 0.
            intent.putExtra("selectedCountryIndex", Math.max(0, mCountryList.indexOf(countryBean)));
            startActivityForResult(intent, REQUEST_FORGET_PWD);
        } else if (id == R.id.tv_clause) {
            mPresenter.getAppClause();
        } else if (id == R.id.tv_call_login) {
            mPresenter.callPhone();
        } else if (id == R.id.iv_facebook_login) {
            facebookLaunch.launch(new Intent(this, FacebookLoginActivity.class));
        } else if (id == R.id.iv_wechat_login) {
            // Without the WeChat app, a message is shown instead; with it, the user data returns
            // through the RxBus listener set up in initRxBus.
            if (!AppUtils.isWechatInstalled(this)) {
                showMessage(ArmsUtils.getString(this, R.string.ssdk_wechat_client_inavailable));
            } else {
                WXLogin.INSTANCE.wxLogin(this);
            }
        }
    }

    private void login() {
        if (!checkPhone()) {
            return;
        }
        // The presenter receives the country's id as text, not its dialing code.
        String countryId = String.valueOf(countryBean.getId());
        // The mode decides which field is checked and which request is sent; a blank field shows a
        // prompt and sends nothing.
        if (byVerifyCode) {
            String code = edVerifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showMessage(ArmsUtils.getString(this, R.string.please_input_verify_code));
                return;
            }
            mPresenter.loginByVerifyCode(mobile(), code, countryId);
        } else {
            String pwd = edPassword.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showMessage(ArmsUtils.getString(this, R.string.please_input_pwd));
                return;
            }
            mPresenter.login(mobile(), pwd, countryId);
        }
    }

    /** The slide captcha comes first; once passed, the countdown starts and the code is sent. */
    private void showCaptchaDialog() {
        LoganManager.wb_login(TAG, "顯示滑動驗證碼彈窗");
        // Runs only after the slide captcha is passed. The countdown starts before the request,
        // then a progress dialog opens; getVerifyCodeSuccess and getVerifyCodeFail both call
        // hideLoading.
        new CaptchaDialog(this, () -> {
            btnGetVerifyCode.startTimer();
            CustomProgressDialog.createDialog(LoginOrRegisterActivity.this)
                    .setMessage(ArmsUtils.getString(LoginOrRegisterActivity.this, R.string.now_loading))
                    .show();
            mPresenter.getVerifyCode(mobile(), String.valueOf(countryBean.getId()));
            return null;
        }).show();
    }

    private void showPopupPhoneArea() {
        if (popPhoneAreaHelper == null) {
            // Weak references keep the helper's hold on the activity and the flag view from
            // keeping them alive; the list is the shared mCountryList.
            popPhoneAreaHelper = new PopPhoneAreaHelper(new WeakReference<>(this), new WeakReference<>(ivCountry), mCountryList);
            popPhoneAreaHelper.setCallback(bean -> {
                countryBean = bean;
                // Saving the id makes the same country preselected on the next visit and by
                // selectCountry after a list reload.
                SPUtils.put(this, "currentCountryId", bean.getId());
                showCountry();
            });
        }
        popPhoneAreaHelper.showPopupPhoneArea();
    }

    /** WeChat's user data comes back from WXEntryActivity through RxBus. */
    @SuppressLint("CheckResult")
    private void initRxBus() {
        // The subscription is not kept, hence the CheckResult suppression. Only maps holding
        // "wechat_use_info" lead to a third-party sign-in, and stream errors are only printed.
        RxBus.getDefault().toObservable(this, HashMap.class)
                .subscribe(eventMap -> {
                    if (eventMap != null && eventMap.containsKey("wechat_use_info")) {
                        ThirdLoginInfoBean bean = (ThirdLoginInfoBean) eventMap.get("wechat_use_info");
                        if (bean != null) {
                            mPresenter.thirdLogin(bean);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    // ---- LoginOrRegisterContract.View ----

    @Override
    public void showLoading() {
        // The parameterless form uses the standard loading text.
        showLoading(ArmsUtils.getString(this, R.string.now_loading));
    }

    @Override
    public void showLoading(String msg) {
        CustomProgressDialog.createDialog(this).setMessage(msg).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here with an exception instead of reaching the toast.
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

    /**
     * Stores the member as LoginDataUtil keeps it, tells the open screens, then goes on: to the
     * main screen when the member came from the guide, back to the fixed-code scan when it sent
     * the member here, otherwise back to the caller with {@link DefaultConfig#LOGIN_RESULT_CODE}.
     */
    @Override
    public void onLogin(MemberInfoBean memberInfoBean) {
        LoganManager.wb_login(TAG, "登入成功");
        // A null bean or member skips the analytics user but is still passed to LoginDataUtil.
        MemberInfoBean.MemberInfo memberInfo = memberInfoBean == null ? null : memberInfoBean.getMemberInfo();
        if (memberInfo != null) {
            FirebaseAnalyticsHelper.INSTANCE.setUserInfo(String.valueOf(memberInfo.getMemberId()), memberInfo.getPhone(), memberInfo.getMemberName());
        }
        LoginDataUtil.saveUserData(this, memberInfoBean);
        // The country used to sign in becomes the one preselected next time.
        if (countryBean != null) {
            SPUtils.put(this, "currentCountryId", countryBean.getId());
        }

        // Tells other listening parts of the app about the sign-in through two broadcasts and an
        // RxBus post.
        Intent stateIntent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        stateIntent.putExtra("type", 0);
        sendBroadcast(stateIntent);
        sendBroadcast(new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"));
        RxBus.getDefault().post("action_reload_on_sale");

        // The result is set before any branch, so the caller receives it whichever way the screen
        // closes.
        setResult(DefaultConfig.LOGIN_RESULT_CODE);
        String qrData = getIntent().getStringExtra("qrData");
        // From the guide, MainActivity is opened, or brought forward with the screens above it
        // cleared, and the scanned qrData, if any, is handed to it.
        if (GuideVideoActivity.class.getSimpleName().equals(intoAddress)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (qrData != null) {
                intent.putExtra("qrData", qrData);
            }
            startActivity(intent);
            finish();
        } else if (MipcaActivityCapture.class.getSimpleName().equals(intoAddress)) {
            // From the scan, MainActivity is started only if it is not already open. The scan
            // screen is then launched, and this screen stays until fixCodeLaunch closes it.
            if (!ActivityManager.getAppManager().containActivity(MainActivity.class)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            fixCodeLaunch.launch(new Intent(this, FixCodeScanActivity.class));
        } else {
            finish();
        }
    }

    /**
     * A new member: a third-party account binds a phone on RegisterActivity; a phone proved by its
     * SMS code goes on with that phone and code to setting the password.
     */
    @Override
    public void toRegister(boolean isNewRegister, ThirdLoginInfoBean thirdLoginInfoBean) {
        // countryBean goes as a Serializable extra; a caller coming from the scan gets fromType 3
        // in place of the value received.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("countryBean", countryBean);
        intent.putExtra("fromType", MipcaActivityCapture.class.getSimpleName().equals(intoAddress) ? 3 : fromType);
        intent.putExtra("qrData", getIntent().getStringExtra("qrData"));
        // A third-party account sends its info and type; otherwise the phone and the code typed in
        // the code field go along.
        if (thirdLoginInfoBean != null) {
            intent.putExtra("thirdLoginInfoBean", thirdLoginInfoBean);
            intent.putExtra("type", thirdLoginInfoBean.getType());
        } else {
            intent.putExtra("phone", mobile());
            intent.putExtra("code", edVerifyCode.getText().toString().trim());
        }
        // A sign-in completed there comes back in onActivityResult under REQUEST_REGISTER.
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    @Override
    public void returnCountryList(List<CountryBean> data) {
        // Refilled in place so the popup helper's list stays the same object. A null reply empties
        // it, and selectCountry then falls back to the built-in country.
        mCountryList.clear();
        if (data != null) {
            mCountryList.addAll(data);
        }
        selectCountry();
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Created once and reused for all permission requests.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    /** The number to dial for signing in by a call: it is dialled at once. */
    @Override
    public void checkCallCodeSuccess(RegisterCallCode.DataBean dataBean) {
        // A missing or empty number means nothing is dialled.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getCallPhone())) {
            Util.callPhone(this, dataBean.getCallPhone());
        }
    }

    @Override
    public void checkCallCodePhone() {
        // Asks the presenter only for a phone that is valid for the chosen country;
        // checkCallCodePhoneSuccess then asks for the code with the same phone.
        if (checkPhone()) {
            mPresenter.checkCallCodePhone(mobile());
        }
    }

    @Override
    public void checkCallCodePhoneSuccess() {
        mPresenter.checkCallCode(mobile());
    }

    @Override
    public void getVerifyCodeSuccess() {
        // Calls hideLoading because the captcha callback opened a progress dialog before the
        // request.
        hideLoading();
        showMessage(ArmsUtils.getString(this, R.string.message_send_success));
    }

    @Override
    public void getVerifyCodeFail(String msg) {
        hideLoading();
        // An empty message shows nothing and keeps the countdown running; a non-empty message
        // stops the countdown so a new code can be requested at once.
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
            btnGetVerifyCode.stopTimer();
        }
    }

    @Override
    public void setAppClause(ClauseInfo clause) {
        // Only the first clause in the reply is shown.
        ClauseInfo.DataBean data = clause.getData().get(0);
        if (clauseDialog == null) {
            clauseDialog = RegisterClauseDialog.createDialog(this);
            // The dialog is built once. Its listener closes it on any message the dialog posts,
            // and returning true marks the message as handled.
            clauseDialog.setListener(new Handler(Looper.getMainLooper(), msg -> {
                clauseDialog.dismiss();
                return true;
            }));
        }
        clauseDialog.show();
        clauseDialog.setTitle(data.getResourceName());
        clauseDialog.setContent(data.getDescription());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration signs the new member in and stores them itself: pass the result on.
        if (requestCode == REQUEST_REGISTER && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            setResult(DefaultConfig.LOGIN_RESULT_CODE);
            // A member who came from the guide is taken to MainActivity, with the screens above it
            // cleared, before this screen closes.
            if (GuideVideoActivity.class.getSimpleName().equals(intoAddress)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, because a dialog still showing when the activity is
        // destroyed would leak its window.
        if (popPhoneAreaHelper != null) {
            popPhoneAreaHelper.destroy();
        }
        if (clauseDialog != null && clauseDialog.isShowing()) {
            clauseDialog.dismiss();
        }
        super.onDestroy();
    }
}
