/*
 * Runs the registration screen in one of two modes, chosen by whether a "phone" extra arrives.
 * With a phone, the number is locked, the user sets and confirms a password, and registration
 * continues in CompletePersonalDataActivity. Without one, the user types a phone, passes a
 * captcha, gets an SMS code, and the presenter binds that phone to a third-party login. Text
 * watchers set four boolean flags that changeBtn combines per mode to enable the register button,
 * while clicks and the captcha dialog pass through AndroidAopJoinPoint before reaching their
 * $$AndroidAOP handlers. initData must call bindView before initView and initListener, which use
 * the bound views.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.app.utils.LoginDataUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerRegisterComponent;
import com.mitador.ricepon.di.module.RegisterModule;
import com.mitador.ricepon.mvp.guidance.ui.activity.AlreadyVipActivity;
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse;
import com.mitador.ricepon.mvp.login.contract.RegisterContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.RegisterReqBean;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;
import com.mitador.ricepon.mvp.login.presenter.RegisterPresenter;
import com.mitador.ricepon.mvp.login.ui.widget.dialog.CaptchaDialog;
import com.mitador.ricepon.mvp.login.utils.BlurHelper;
import com.mitador.ricepon.mvp.login.utils.PopPhoneAreaHelper;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.ui.widget.CaptchaButton;
import com.mitador.ricepon.mvp.my.ui.widget.NoEmojiEditText;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.util.PhoneHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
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
import com.joe.ricepon.util.FixCodeScanUtil;
import com.joe.ricepon.util.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * description:注册
 */
public class RegisterActivity extends ISupportActivity<RegisterPresenter> implements RegisterContract.View {


    /**
     * View references filled by bindView at the start of initData; any use before that sees null.
     */
    TextView tvPhoneCountry;
    RoundButton btnRegister;
    NoEmojiEditText edRegisterPwd;
    NoEmojiEditText edMobile;
    ImageView ivCountry;
    NoEmojiEditText edRegisterVerify;
    CaptchaButton btnGetVerifyCode;
    TextView tvRegisterPwdAgain;
    NoEmojiEditText edRegisterPwdAgain;
    ImageView ivPasswordVisibility;
    ImageView ivPasswordAgainVisibility;

    Group groupSurePwdAgain;
    Group groupCode;


    ImageView ivBlur;


    /**
     * When set, changeRegisterBtnStyle keeps its checked state in step with whether the register
     * button is enabled.
     */
    private RegisterClauseDialog dialog = null;

    /**
     * Non-empty flags for the phone, code, password and confirmation fields; EditTextListener
     * writes them through the static setters, and changeBtn reads them.
     */
    private boolean mobileState = false;
    private boolean verifyState = false;
    private boolean pwdState = false;
    private boolean pwdAgainState = false;
    /**
     * Whether each password field currently shows plain text; the eye icons flip these in the
     * click handler.
     */
    private boolean passwordVisibility = false;
    private boolean passwordAgainVisibility = false;


    /**
     * Countries restored from the JSON cached under the "phoneCountry" preference; the list stays
     * empty if nothing is cached or the parse returns null, and it is handed to PopPhoneAreaHelper
     * when the popup first opens.
     */
    private List<CountryBean> mCountryList;
    /**
     * Replaced in initData by the "phone" extra, which may be null; TextUtils.isEmpty treats null
     * as empty, so a non-empty value means set-password mode and anything else means bind-phone
     * mode.
     */
    private String registerMobile = "";
    /**
     * Caller mode from the "fromType" extra: 2 clears the saved memberId when leaving, and 3 sends
     * a successful registration on to the fixed-code scan.
     */
    private int fromType;
    /**
     * Created afresh in initData and filled only on a set-password register click, then passed to
     * CompletePersonalDataActivity.
     */
    private RegisterReqBean registerReqBean;
    private ThirdLoginInfoBean thirdLoginInfoBean;
    /**
     * Sent as a string to thirdCheckPhone when a verification code is requested.
     */
    private int type;
    /**
     * Copied into registerReqBean in set-password mode.
     */
    private String code;
    /**
     * Selected country: its id goes with the bind and check-phone requests, and the popup callback
     * replaces it.
     */
    private CountryBean countryBean;


    /**
     * Created on the first showPopupPhoneArea call and destroyed in onDestroy.
     */
    private PopPhoneAreaHelper popPhoneAreaHelper;

    private ActivityResultLauncher<Intent> fixCodeLaunch;

    /**
     * registerForActivityResult has to be called before the activity is started, so the launcher
     * is registered here and not at launch time. Whatever result comes back, the activity
     * finishes; if the result carries data, its "fixCodeResp" extra is handed to FixCodeScanUtil
     * first.
     */
    public RegisterActivity() {
        fixCodeLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null) {
                FixCodeResponse fixCodeResp = (FixCodeResponse) result.getData().getSerializableExtra("fixCodeResp");
                FixCodeScanUtil.INSTANCE.actionFixCode(RegisterActivity.this, fixCodeResp);
            }
            finish();
        });
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void initStatusBar(ImmersionBar mImmersionBar) {
        // Makes the status bar transparent with fitsSystemWindows(false), so content is drawn
        // beneath it; initTopBar compensates for that.
        if (mImmersionBar != null) {
            mImmersionBar
                    .autoDarkModeEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .transparentStatusBar()
                    .init();
        }
    }


    @Override
    public void initTopBar() {
        // Pushes the title bar down by the status bar height so it clears the transparent bar. The
        // cast requires include_title to sit inside a ConstraintLayout.
        View viewById = findViewById(R.id.include_title);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewById.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        viewById.requestLayout();
    }

    /**
     * Every clickable view is routed to onClick, so each click first goes through the AOP join
     * point before the real handler runs.
     */
    private void bindView() {
        tvPhoneCountry = findViewById(R.id.tv_phone_country);
        btnRegister = findViewById(R.id.btn_register);
        edRegisterPwd = findViewById(R.id.ed_register_pwd);
        ivPasswordVisibility = findViewById(R.id.iv_password_visibility);
        ivPasswordAgainVisibility = findViewById(R.id.iv_password_again_visibility);
        edMobile = findViewById(R.id.ed_mobile);
        edRegisterPwdAgain = findViewById(R.id.ed_register_pwd_again);
        ivCountry = findViewById(R.id.iv_country);
        edRegisterVerify = findViewById(R.id.ed_register_verify);
        btnGetVerifyCode = findViewById(R.id.btn_get_verify_code);
        tvRegisterPwdAgain = findViewById(R.id.tv_register_pwd_again);
        groupSurePwdAgain = findViewById(R.id.group_sure_pwd_again);
        groupCode = findViewById(R.id.group_code);
        ivBlur = findViewById(R.id.iv_blur);

        findViewById(R.id.iv_left_back).setOnClickListener(this::onClick);
        ivPasswordVisibility.setOnClickListener(this::onClick);
        ivPasswordAgainVisibility.setOnClickListener(this::onClick);
        findViewById(R.id.tv_right_title).setOnClickListener(this::onClick);
        btnRegister.setOnClickListener(this::onClick);
        tvPhoneCountry.setOnClickListener(this::onClick);
        ivCountry.setOnClickListener(this::onClick);
        btnGetVerifyCode.setOnClickListener(this::onClick);


    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    /**
     * 改變註冊確定按鈕狀態
     */
    private void changeBtn() {
        // Set-password mode needs phone, password and confirmation filled; bind-phone mode needs
        // phone, code and password. For example, in bind-phone mode with phone and password typed
        // but the code empty, verifyState is false, so the button stays disabled. Only emptiness
        // is tested here; the length and match rules are applied later by checkInput.
        if (!TextUtils.isEmpty(registerMobile)) {
            if (mobileState && pwdState && pwdAgainState) {
                changeRegisterBtnStyle(true);
            } else {
                changeRegisterBtnStyle(false);
            }
        } else {
            if (mobileState && verifyState && pwdState) {
                changeRegisterBtnStyle(true);
            } else {
                changeRegisterBtnStyle(false);
            }
        }
    }


    /**
     * 改變註冊登錄按鈕狀態
     *
     * @param enabled 可點狀態
     */
    private void changeRegisterBtnStyle(boolean enabled) {
        // initView calls this after bindView, and that order matters: setOnClickListener makes a
        // view clickable again, so the disabled state has to be applied afterwards.
        if (enabled) {
            //可點設為實心，同時點擊事件有效
            btnRegister.setSolidColors(themeColor);
            btnRegister.setClickable(true);
            if (dialog != null) {
                dialog.setChecked(true);
            }
        } else {
            //不可再點設為半透明，同時點擊事件失效
            btnRegister.setSolidColors(Color.argb(153, 128, 128, 128));
            btnRegister.setClickable(false);
            if (dialog != null) {
                dialog.setChecked(false);
            }
        }
    }

    /**
     * Validity is decided by PhoneHelper for the current countryBean, so the same digits can pass
     * or fail depending on the chosen country.
     */
    private boolean checkPhone() {
        // 判斷是否合法
        String mobile = edMobile.getText().toString().trim();
        return PhoneHelper.INSTANCE.checkPhone(mobile, countryBean);
    }

    /**
     * These static helpers only store the flag; refreshRegisterBtn has to follow before the button
     * reflects the change.
     */
    public static void setMobileState(RegisterActivity activity, boolean state) {
        activity.mobileState = state;
    }

    public static void setPwdAgainState(RegisterActivity activity, boolean state) {
        activity.pwdAgainState = state;
    }

    public static void setPwdState(RegisterActivity activity, boolean state) {
        activity.pwdState = state;
    }

    public static void setVerifyState(RegisterActivity activity, boolean state) {
        activity.verifyState = state;
    }

    public static void refreshRegisterBtn(RegisterActivity activity) {
        activity.changeBtn();
    }

    private void initCountryList() {
        mCountryList = new ArrayList<>();
        // Reads a string preference with an empty default, so a missing key leaves the list empty.
        String phoneCountry = (String) SPUtils.get(this, "phoneCountry", "");
        if (!TextUtils.isEmpty(phoneCountry)) {
            List<CountryBean> countryBeans = JsonUtils.parseArray(phoneCountry, CountryBean.class);
            if (countryBeans == null) {
                return;
            }
            mCountryList.addAll(countryBeans);
        }
    }

    private void initView() {
        //默认改變註冊確定按鈕狀態
        changeRegisterBtnStyle(false);
        // In set-password mode the given phone is locked and the country cannot be changed, so
        // mobileState is set true directly; no phone watcher is added in this mode.
        if (!TextUtils.isEmpty(registerMobile)) {
            edMobile.setText(registerMobile);
            edMobile.setSelection(registerMobile.length());
            edMobile.setFocusable(false);
            edMobile.setEnabled(false);
            ivCountry.setClickable(false);
            tvPhoneCountry.setClickable(false);
            mobileState = true;
        } else {
            // Bind-phone mode shows the code fields and hides the password confirmation, which
            // checkInput does not test in this mode.
            groupCode.setVisibility(View.VISIBLE);
            groupSurePwdAgain.setVisibility(View.GONE);
            mobileState = false;
        }
        if (countryBean != null) {
            tvPhoneCountry.setText(String.format("+%s", countryBean.getCode()));
            // Loads the country flag, falling back to a local drawable if the image fails to load.
            Glide.with(this)
                    .load(countryBean.getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.icon_area_china_hong_kong)).into(ivCountry);
        }
        TextView welcomLogin = findViewById(R.id.welcome_login);
        welcomLogin.setText(ArmsUtils.getString(this, R.string.welcome_register_ricepon));


        // Posted so the blur runs after layout, when view_bg has a size to capture.
        ivBlur.post(() -> BlurHelper.INSTANCE.blurViewFromScreenCapture(ivBlur, findViewById(R.id.view_bg)));

    }


    private void initListener() {
        // The phone and code watchers are only needed in bind-phone mode. The numbers 1 to 4
        // select which flag each watcher sets.
        if (TextUtils.isEmpty(registerMobile)) {
            edMobile.addTextChangedListener(new EditTextListener(1));
            edRegisterVerify.addTextChangedListener(new EditTextListener(2));
        }

        edRegisterPwd.setPwdChar(DefaultConfig.pwdChar);
        edRegisterPwd.addTextChangedListener(new EditTextListener(3));

        edRegisterPwdAgain.setPwdChar(DefaultConfig.pwdChar);
        edRegisterPwdAgain.addTextChangedListener(new EditTextListener(4));
    }

    /**
     * An invalid phone returns false without a message here. The password is trimmed and must be
     * non-empty and at least 6 characters; for example "abc12" has length 5 and shows
     * input_password_least_six. The confirmation is checked only in set-password mode, and the
     * verification code is not checked at all.
     */
    public boolean checkInput() {
        String pwd = edRegisterPwd.getText().toString().trim();
        String pwdAgain = edRegisterPwdAgain.getText().toString().trim();

        if (!checkPhone()) {
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            showMessage(ArmsUtils.getString(this, R.string.please_input_pwd));
            return false;
        } else if (pwd.length() < 6) {
            showMessage(ArmsUtils.getString(this, R.string.input_password_least_six));
            return false;
        }
        if (!TextUtils.isEmpty(registerMobile)) {
            if (TextUtils.isEmpty(pwdAgain)) {
                showMessage(ArmsUtils.getString(this, R.string.please_input_sure_pwd));
                return false;
            } else if (!pwd.equals(pwdAgain)) {
                showMessage(ArmsUtils.getString(this, R.string.two_input_passwords_error));
                return false;
            }
        }

        return true;
    }

    @Override
    public void getVerifyCodeFail(String msg) {
        // The countdown is stopped only when there is a message; a null or empty message leaves
        // the timer running and shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
            btnGetVerifyCode.stopTimer();
        }
    }

    @Override
    public void getVerifyCodeSuccess() {
        showMessage(getString(R.string.message_send_success));
    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog opened in the captcha callback.
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views must be bound before the extras are applied, because initView and initListener use
        // them.
        bindView();
        fromType = getIntent().getIntExtra("fromType", 0);
        registerMobile = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", 0);
        code = getIntent().getStringExtra("code");
        memberId = getIntent().getIntExtra("memberId", 0);
        thirdLoginInfoBean = getIntent().getParcelableExtra("thirdLoginInfoBean");
        countryBean = (CountryBean) getIntent().getSerializableExtra("countryBean");
        registerReqBean = new RegisterReqBean();
        initView();
        initListener();
        initCountryList();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent instead of passing it on.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    /**
     * 點擊經 AOP 切點轉發到實際處理方法
     */
    @AopKeep
    public void onClick(View view) {
        // Describes the call for the join point: the cut class to match, the single View argument
        // named "v", and an Invoke object that calls the $$AndroidAOP handler. The matched cut
        // decides whether and when that handler runs.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RegisterActivity.class, this, "onClick",
                "onClick$$ac4e4b849572327e051454bb8d4f0077$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new RegisterActivity$Invokeb9f8e229172f96d95de4b831311eb0d2());
        point.joinPointExecute(null);
    }

    /**
     * Dispatches on the clicked view id; this is the body that the join point eventually calls.
     */
    @AopKeep
    public final void onClick$$ac4e4b849572327e051454bb8d4f0077$$AndroidAOP(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left_back) {
            // Clears the saved memberId when leaving in mode 2, the same as onBackPressed does.
            if (fromType == 2) {
                SPUtils.put(this, "memberId", 0);
            }
            killMyself();

        } else if (viewId == R.id.iv_password_visibility) {
            passwordVisibility = !passwordVisibility;
            if (passwordVisibility) {
                ivPasswordVisibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.ic_password_show));
                // HideReturnsTransformationMethod shows plain text, and the field's asterisk
                // method masks it again.
                edRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivPasswordVisibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.ic_password_hide));
                edRegisterPwd.setTransformationMethod(edRegisterPwd.getAsteriskPasswordTransformationMethod());
            }
            // Moves the cursor back to the end after the display mode changes.
            edRegisterPwd.setSelection(edRegisterPwd.getText().toString().length());

        } else if (viewId == R.id.iv_password_again_visibility) {
            passwordAgainVisibility = !passwordAgainVisibility;
            if (passwordAgainVisibility) {
                ivPasswordAgainVisibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.ic_password_show));
                edRegisterPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivPasswordAgainVisibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.ic_password_hide));
                edRegisterPwdAgain.setTransformationMethod(edRegisterPwdAgain.getAsteriskPasswordTransformationMethod());
            }
            edRegisterPwdAgain.setSelection(edRegisterPwdAgain.getText().toString().length());

        } else if (viewId == R.id.btn_register) {
            if (checkInput()) {
                // Set-password mode goes on to CompletePersonalDataActivity with request code 0; a
                // LOGIN_RESULT_CODE from it finishes this screen in onActivityResult. Bind-phone
                // mode sends the form to the presenter, and success arrives in onThirdBindPhone.
                if (!TextUtils.isEmpty(registerMobile)) {
                    registerReqBean.setCountryId(String.valueOf(countryBean.getId()));
                    registerReqBean.setCode(code);
                    registerReqBean.setPhone(registerMobile);
                    registerReqBean.setPassword(edRegisterPwd.getText().toString().trim());
                    startActivityForResult(new Intent(this, CompletePersonalDataActivity.class)
                            .putExtra("registerReqBean", registerReqBean), 0);
                } else {
                    mPresenter.thirdBindPhone(String.valueOf(countryBean.getId()), edMobile.getText().toString().trim(), edRegisterPwd.getText().toString().trim(),
                            edRegisterVerify.getText().toString().trim(), thirdLoginInfoBean);
                }
            }
        } else if (viewId == R.id.tv_phone_country || viewId == R.id.iv_country) {
            showPopupPhoneArea();

        } else if (viewId == R.id.btn_get_verify_code) {
            // A code is requested only after the phone passes validation; the presenter's answer
            // about whether the number can be used arrives in onThirdCheckPhone.
            if (checkPhone()) {
                mPresenter.thirdCheckPhone(String.valueOf(countryBean.getId()), String.valueOf(type), edMobile.getText().toString().trim());
            }
        }
    }

    @Override
    public void onThirdCheckPhone(boolean state) {
        // true lets the user continue to the captcha; false reports the number as already bound.
        if (state) {
            showCaptchaDialog();
        } else {
            showMessage(ArmsUtils.getString(this, R.string.account_has_binding));
        }
    }

    /**
     * 經 AOP 切點限制連續點擊後再顯示驗證碼彈窗
     */
    @ClickLimit(limit = 600L)
    @AopKeep
    private void showCaptchaDialog() {
        // Same join point pattern as onClick, but with empty arrays and null args because the
        // target takes no parameters. Any rate limiting tied to the ClickLimit annotation applies
        // to this wrapper.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RegisterActivity.class, this, "showCaptchaDialog",
                "showCaptchaDialog$$a4912558bd30696a8dd8cdfd0bdbf2ab$$AndroidAOP");
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[0]);
        point.setParamNames(new String[0]);
        point.setReturnClass(void.class);
        point.setArgs(null, new RegisterActivity$Invoke5e239e1a221fd08f12df7899ab47894b());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void showCaptchaDialog$$a4912558bd30696a8dd8cdfd0bdbf2ab$$AndroidAOP() {
        LoganManager.wb_login(TAG, "顯示滑動驗證碼彈窗");
        // The callback starts the countdown, shows the loading dialog and requests the code;
        // hideLoading closes that dialog. It returns null to satisfy the callback's return type.
        new CaptchaDialog(RegisterActivity.this, () -> {
            startTimer();
            String phone = edMobile.getText().toString().trim();
            CustomProgressDialog.createDialog(RegisterActivity.this)
                    .setMessage(ArmsUtils.getString(RegisterActivity.this, R.string.now_loading))
                    .show();
            getVerifyCode(phone);
            return null;
        }).show();
    }

    private void startTimer() {
        LoganManager.wb_login(TAG, "啟動驗證碼倒計時");
        // Starting the countdown before the request lets getVerifyCodeFail stop it if the send
        // fails.
        btnGetVerifyCode.startTimer();
    }

    private void getVerifyCode(String phone) {
        // The country id comes from the "currentCountryId" preference (default 1), not from
        // countryBean, and the login type comes from thirdLoginInfoBean.
        mPresenter.getCaptchaThirdLogin(phone, String.valueOf(SPUtils.get(this, "currentCountryId", 1)), thirdLoginInfoBean.getType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 covers both CompletePersonalDataActivity and AlreadyVipActivity; either
        // one returning LOGIN_RESULT_CODE passes that result up and closes this screen.
        if (requestCode == 0 && DefaultConfig.LOGIN_RESULT_CODE == resultCode) {
            LoganManager.wb_login(TAG, "onActivityResult:requestCode:0,resultCode:DefaultConfig.LOGIN_RESULT_CODE");
            setResult(DefaultConfig.LOGIN_RESULT_CODE);
            finish();
        } else if (requestCode == 2 && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            LoganManager.wb_login(TAG, "onActivityResult:requestCode:0,resultCode:DefaultConfig.LOGIN_RESULT_CODE");
            setResult(DefaultConfig.LOGIN_RESULT_CODE);
            finish();
        } else if (requestCode == 3 && resultCode == PhoneAreaActivity.CHOOSE_PHONE_AREA_RESULT) {
            // The local variable shadows the field, so only the label changes here; it shows the
            // name followed by the code, without the "+" prefix that the popup uses.
            CountryBean countryBean = (CountryBean) data.getSerializableExtra("countryBean");
            tvPhoneCountry.setText(countryBean.getName() + countryBean.getCode());
            LoganManager.wb_login(TAG, String.format("onActivityResult:選擇國家區號,%s", countryBean.getName() + countryBean.getCode()));
        }
    }

    @Override
    public void onThirdBindPhone(MemberInfoBean memberInfoBean) {
        // A successful third-party bind follows the same success path as a registration.
        registerSuccess(memberInfoBean);

    }

    @Override
    public void onBackPressed() {
        // super runs first, so the memberId reset in mode 2 happens while the activity is already
        // finishing.
        super.onBackPressed();
        if (fromType == 2) {
            SPUtils.put(this, "memberId", 0);
        }
    }

    @Override
    public void registerSuccess(MemberInfoBean memberInfoBean) {

        LoganManager.wb_login(TAG, "註冊成功");
        // When memberInfo is null, the analytics user info is skipped but the user data is still
        // saved.
        final MemberInfoBean.MemberInfo memberInfo = memberInfoBean.getMemberInfo();
        if (memberInfo != null) {
            FirebaseAnalyticsHelper.INSTANCE.setUserInfo(String.valueOf(memberInfo.getMemberId()), memberInfo.getPhone(), memberInfo.getMemberName());
        }
        LoginDataUtil.saveUserData(this, memberInfoBean);

        LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
        // Tells listeners to refresh scan-order state, with type 0.
        Intent stateIntent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        stateIntent.putExtra("type", 0);
        sendBroadcast(stateIntent);

        // Stores the trimmed phone under both "phone" and "registerMobile".
        SPUtils.put(this, "phone", edMobile.getText().toString().trim());

        SPUtils.put(this, "registerMobile", edMobile.getText().toString().trim());
        SPUtils.put(this, "islogin", true);
        // With joindBrand equal to 1, islogin is set back to false and the member card page opens
        // for the saved brandId and memberId; this branch sets no result and does not finish.
        if ((int) SPUtils.get(RegisterActivity.this, "joindBrand", 0) == 1) {//注册并登录成功，加入此品牌的会员卡
            SPUtils.put(this, "islogin", false);
            JoinMemberCardWebActivity.enterActivity(this, String.valueOf(SPUtils.get(this, "brandId", 0)), String.valueOf(SPUtils.get(this, "memberId", 0)), 0, null, null);
        } else {
            // Reports login to the caller and asks member card lists and on-sale data to reload.
            setResult(DefaultConfig.LOGIN_RESULT_CODE);
            sendBroadcast(new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"));
            RxBus.getDefault().post("action_reload_on_sale");
            if (3 == fromType) {// 綁定實體碼
                LoganManager.wb_login(TAG, "固定碼掃碼-註冊成功-請求固定碼掃碼接口");
                // Makes sure a MainActivity exists under the scan screen, forwarding any "qrData"
                // extra, before the fixed-code scan is launched. Its result finishes this activity
                // through the launcher registered in the constructor.
                if (!ActivityManager.getAppManager().containActivity(MainActivity.class)) {
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    if (getIntent().getStringExtra("qrData") != null) {
                        intent.putExtra("qrData", getIntent().getStringExtra("qrData"));
                    }
                    startActivity(intent);
                }
                Intent intent = new Intent(RegisterActivity.this, FixCodeScanActivity.class);
                fixCodeLaunch.launch(intent);
            } else {
                LoganManager.wb_login(TAG, "跳轉到已經成為會員頁面");
                // Opened with request code 0, so a LOGIN_RESULT_CODE from it finishes this screen
                // too.
                startActivityForResult(new Intent(RegisterActivity.this, AlreadyVipActivity.class), 0);
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects mPresenter.
        DaggerRegisterComponent
                .builder()
                .appComponent(appComponent)
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        // Releases the popup helper before the base class tears the activity down.
        if (null != popPhoneAreaHelper) {
            popPhoneAreaHelper.destroy();
        }
        super.onDestroy();
    }

    /**
     * TextView改变内容监听
     */
    public class EditTextListener implements TextWatcher {
        /**
         * 1 is the phone field, 2 the code, 3 the password and 4 the confirmation; any other value
         * only refreshes the button.
         */
        private int mtype;

        public EditTextListener(int type) {
            mtype = type;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Text is trimmed, so input made only of spaces counts as empty; for example "   "
            // gives length 0 and sets the flag to false.
            String s = sequence.toString().trim();
            if (1 == mtype) { // 设置号码输入框状态
                setMobileState(RegisterActivity.this, s.length() != 0);
                // While the countdown runs, typing cannot re-enable the get-code button.
                if (!btnGetVerifyCode.isTimerStarted()) {//計時中不可以再點
                    btnGetVerifyCode.changeState(s.length() > 0);
                }

            } else if (2 == mtype) { // 设置验证码输入框状态
                setVerifyState(RegisterActivity.this, s.length() != 0);

            } else if (3 == mtype) { // 设置密码输入框状态
                setPwdState(RegisterActivity.this, s.length() != 0);

            } else if (4 == mtype) { // 设置确认密码输入框状态
                setPwdAgainState(RegisterActivity.this, s.length() != 0);

            }
            // Runs after every change, so the button always reflects the latest flags.
            refreshRegisterBtn(RegisterActivity.this);
        }
    }

    private void showPopupPhoneArea() {
        LoganManager.wb_login(TAG, "顯示選擇國家彈窗");
        // Built once with the country list as it stands at that moment, weak references to this
        // activity and the flag view, and a callback that replaces countryBean and updates the
        // flag image and the "+code" label.
        if (popPhoneAreaHelper == null) {
            popPhoneAreaHelper = new PopPhoneAreaHelper(new WeakReference<>(this), new WeakReference<>(ivCountry), mCountryList);
            popPhoneAreaHelper.setCallback(bean -> {
                countryBean = bean;
                Glide.with(this)
                        .load(bean.getImgUrl())
                        .into(ivCountry);
                tvPhoneCountry.setText(String.format("+%s", bean.getCode()));
            });
        }
        popPhoneAreaHelper.showPopupPhoneArea();
    }
}
