/*
 * Lets a user reset a forgotten password: they pick a phone country, enter a mobile number, pass a
 * captcha dialog to request an SMS code, and then submit that code with a new password typed
 * twice. Views are bound in initData, and text changes in the four fields drive button enablement
 * through EditTextListener. Clicks go through an AOP join point into the suffixed onClick body.
 * The injected presenter does the requests and answers through the ForgetPwdContract.View
 * callbacks. The chosen country lives both in countryBean and in SPUtils under currentCountryId,
 * which every request reads.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.di.component.DaggerForgetPwdComponent;
import com.mitador.ricepon.mvp.login.contract.ForgetPwdContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.presenter.ForgetPwdPresenter;
import com.mitador.ricepon.mvp.login.ui.widget.dialog.CaptchaDialog;
import com.mitador.ricepon.mvp.login.utils.BlurHelper;
import com.mitador.ricepon.mvp.login.utils.PopPhoneAreaHelper;
import com.mitador.ricepon.mvp.my.model.bean.VerifyCode;
import com.mitador.ricepon.mvp.my.ui.widget.CaptchaButton;
import com.mitador.ricepon.mvp.my.ui.widget.NoEmojiEditText;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.util.PhoneHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.StatusBarUtil;
import com.joe.ricepon.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ForgetPwdActivity extends ISupportActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {

    /**
     * Views found in bindView; they stay null until initData has run, so every method that touches
     * them needs bindView to have run first.
     */
    ImageView ivCountry;
    TextView tvPhoneCountry;
    NoEmojiEditText edMobile;
    NoEmojiEditText edRegisterVerify;
    CaptchaButton btnGetVerifyCode;
    NoEmojiEditText edRegisterPwd;
    ImageView ivPasswordVisibility;
    NoEmojiEditText edRegisterPwdAgain;
    ImageView ivPasswordAgainVisibility;
    ImageView ivBlur;
    RoundButton tvConfirm;


    /**
     * Flags flipped by the two eye icons; true means that field currently shows plain text.
     */
    private boolean passwordVisibility = false;
    private boolean passwordAgainVisibility = false;

    /**
     * Countries for the area picker. initCountryList replaces it with a new list on every call,
     * then fills it from the SPUtils cache or leaves it for returnContryList to fill.
     */
    private List<CountryBean> mCountryList;
    private PopPhoneAreaHelper popPhoneAreaHelper;
    /**
     * Country passed to PhoneHelper.checkPhone; it stays null until a cached list, a presenter
     * list or the picker supplies one.
     */
    private CountryBean countryBean;

    @Override
    public void onDestroy() {
        // The helper exists only if the picker was opened at least once, hence the null check
        // before destroy.
        if (popPhoneAreaHelper != null) {
            popPhoneAreaHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity, which is how mPresenter gets its value.
        DaggerForgetPwdComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_pwd;
    }

    /**
     * Validates the trimmed mobile number against the selected country before the captcha opens;
     * any message on failure comes from PhoneHelper.
     */
    private boolean checkPhone() {
        String username = edMobile.getText().toString().trim();

        return PhoneHelper.INSTANCE.checkPhone(username, countryBean);
    }

    /**
     * Runs the checks in order and stops at the first failure with one toast: phone, code present,
     * password present, at least 6 characters after trim, confirmation present, both equal.
     * Example: "abc12" stops at the length toast; "abc123" with "abc124" reaches the mismatch
     * toast.
     */
    public boolean checkInput() {
        String username = edMobile.getText().toString().trim();
        String pwd = edRegisterPwd.getText().toString().trim();
        String pwdAgain = edRegisterPwdAgain.getText().toString().trim();
        String verifyCode = edRegisterVerify.getText().toString().trim();

        if (!PhoneHelper.INSTANCE.checkPhone(username, countryBean)) {
            return false;
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.input_pwd_hint));
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.please_input_pwd));
            return false;
        } else if (pwd.length() < 6) {
            ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.input_password_least_six));
            return false;
        } else if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.please_input_sure_pwd));
            return false;
        } else if (!pwd.equals(pwdAgain)) {
            ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.two_input_passwords_error));
            return false;
        }
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: bindView sets the view fields that the listener, country setup and blur
        // steps all use.
        bindView();
        initListener();
        initCountryList();
        initView();
    }

    private void initView() {

        // Deferred with post so the screen capture and blur run after this call returns, once the
        // view is laid out.
        ivBlur.post(() -> BlurHelper.INSTANCE.blurViewFromScreenCapture(ivBlur, findViewById(R.id.view_bg)));
    }

    // Woven entry point: routes the call through the AOP join point
    @ClickLimit(limit = 600L)
    @AopKeep
    private void showCaptchaDialog() {
        // Builds a join point with no arguments and no cut classes; the Invoke class then calls
        // the suffixed body, with the ClickLimit annotation on this method.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ForgetPwdActivity.class, this, "showCaptchaDialog",
                "showCaptchaDialog$$a1a24340e1cbab0758bc16468f2135d3$$AndroidAOP");
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[0]);
        point.setParamNames(new String[0]);
        point.setReturnClass(void.class);
        point.setArgs(null, new ForgetPwdActivity$Invokea3790c70bd462e2e49935b420c5aaf96());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void showCaptchaDialog$$a1a24340e1cbab0758bc16468f2135d3$$AndroidAOP() {
        LoganManager.wb_login(TAG, "顯示滑動驗證碼彈窗");
        // Everything in this lambda runs only when the captcha dialog calls back, not when the
        // dialog is shown.
        new CaptchaDialog(this, () -> {

            // The countdown starts before the request, so the button is locked while the code is
            // pending; getVerifyCodeFail stops it again.
            startTimer();
            String mobile = edMobile.getText().toString().trim();

            // The SMS sender is picked by digit count: the HK length gives accessYouSmsManager,
            // the CH length gives webChineseSmsManager, and any other length leaves the empty
            // string.
            String accountType = "";
            if (mobile.length() == DefaultConfig.MOBIEL_TYPE_HK_LENGTH) {
                accountType = "accessYouSmsManager";
            } else if (mobile.length() == DefaultConfig.MOBILE_TYPE_CH_LENGTH) {
                accountType = "webChineseSmsManager";
            }

            CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
            // The country id comes from SPUtils and falls back to 1 when none was ever stored.
            mPresenter.getVerifyCode(edMobile.getText().toString().trim(), "1", accountType, "4", String.valueOf(SPUtils.get(this, "currentCountryId", 1)));

            return null;
        }).show();
    }

    // Woven entry point: routes the click through the AOP join point
    @AopKeep
    public void onClick(View view) {
        // Wraps the click in a join point that names ViewOnClickCut as its cut class, with the
        // view as the only argument; the Invoke class then calls the suffixed body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ForgetPwdActivity.class, this, "onClick",
                "onClick$$ec4f056fbddd3a6b7908368e260a3b11$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"view"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new ForgetPwdActivity$Invokeaf46b4c8aeea92fa491f1d67051adcb3());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$ec4f056fbddd3a6b7908368e260a3b11$$AndroidAOP(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left_back) {
            killMyself();
        } else if (viewId == R.id.iv_country || viewId == R.id.tv_phone_country) {
            // With no countries loaded, a tap reloads the list instead of opening the picker, so a
            // later tap opens it once data has arrived.
            if (mCountryList == null || mCountryList.isEmpty()) {
                initCountryList();
            } else {
                showPopupPhoneArea();
            }
        } else if (viewId == R.id.btn_get_verify_code) {
            // The captcha, and with it the code request, is reached only when the phone number
            // passes validation.
            if (checkPhone()) {
                showCaptchaDialog();
            }
        } else if (viewId == R.id.iv_password_visibility) {

            // Flips the state, then swaps both the icon and the transformation: plain text when
            // shown, the field's asterisk method when hidden.
            passwordVisibility = !passwordVisibility;
            if (passwordVisibility) {
                ivPasswordVisibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_show));
                edRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivPasswordVisibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
                edRegisterPwd.setTransformationMethod(edRegisterPwd.getAsteriskPasswordTransformationMethod());
            }
            // Puts the cursor back at the end of the text after the transformation change.
            edRegisterPwd.setSelection(edRegisterPwd.getText().toString().length());
        } else if (viewId == R.id.iv_password_again_visibility) {

            // Same toggle for the confirmation field, with its own flag, so the two fields show or
            // hide independently.
            passwordAgainVisibility = !passwordAgainVisibility;
            if (passwordAgainVisibility) {
                ivPasswordAgainVisibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_show));
                edRegisterPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivPasswordAgainVisibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
                edRegisterPwdAgain.setTransformationMethod(edRegisterPwdAgain.getAsteriskPasswordTransformationMethod());
            }
            edRegisterPwdAgain.setSelection(edRegisterPwdAgain.getText().toString().length());
        } else if (viewId == R.id.tv_confirm) {
            if (checkInput()) {
                // Submits the trimmed phone, password and code along with the stored country id;
                // the reply arrives in onForgetPwd.
                mPresenter.forgetPwd(edMobile.getText().toString().trim(), edRegisterPwd.getText().toString().trim(), edRegisterVerify.getText().toString().trim(), String.valueOf(SPUtils.get(this, "currentCountryId", 1)));
            }
        }
    }

    private void showPopupPhoneArea() {
        // Created on the first open and reused after that; the activity and anchor view are passed
        // as WeakReferences.
        if (popPhoneAreaHelper == null) {
            popPhoneAreaHelper = new PopPhoneAreaHelper(new WeakReference<>(this), new WeakReference<>(ivCountry), mCountryList);
            popPhoneAreaHelper.setCallback(bean -> {
                // Picking a country updates validation and the display. PopPhoneAreaHelper has
                // already stored it as currentCountryId, so requests send its id.
                countryBean = bean;
                Glide.with(ForgetPwdActivity.this).load(bean.getImgUrl()).into(ivCountry);
                tvPhoneCountry.setText(String.format("+%s", bean.getCode()));
            });
        }
        popPhoneAreaHelper.showPopupPhoneArea();
    }

    private void bindView() {
        ivCountry = findViewById(R.id.iv_country);
        tvPhoneCountry = findViewById(R.id.tv_phone_country);
        edMobile = findViewById(R.id.ed_mobile);
        edRegisterVerify = findViewById(R.id.ed_register_verify);
        btnGetVerifyCode = findViewById(R.id.btn_get_verify_code);
        edRegisterPwd = findViewById(R.id.ed_register_pwd);
        ivPasswordVisibility = findViewById(R.id.iv_password_visibility);
        edRegisterPwdAgain = findViewById(R.id.ed_register_pwd_again);
        ivPasswordAgainVisibility = findViewById(R.id.iv_password_again_visibility);
        ivBlur = findViewById(R.id.iv_blur);
        tvConfirm = findViewById(R.id.tv_confirm);

        // All seven clickable views share onClick, so every tap passes through the join point and
        // its cut class.
        findViewById(R.id.iv_left_back).setOnClickListener(this::onClick);
        ivCountry.setOnClickListener(this::onClick);
        tvPhoneCountry.setOnClickListener(this::onClick);
        btnGetVerifyCode.setOnClickListener(this::onClick);
        ivPasswordVisibility.setOnClickListener(this::onClick);
        ivPasswordAgainVisibility.setOnClickListener(this::onClick);
        tvConfirm.setOnClickListener(this::onClick);
    }

    private void startTimer() {
        LoganManager.wb_login(TAG, "驗證碼啟動倒計時");
        btnGetVerifyCode.startTimer();
    }

    /**
     * 检测输入已经填写完毕，如果已经填写则修改提交按钮的颜色
     */
    private boolean checkInputFinish() {
        // Uses raw lengths with no trim, so a field holding only spaces still counts as filled
        // here, though checkInput later rejects it.
        boolean isPass = edMobile.getText().length() > 0
                && edRegisterVerify.getText().length() > 0
                && edRegisterPwd.getText().length() > 0
                && edRegisterPwdAgain.getText().length() > 0;

        // The get-code button follows the mobile field only while no countdown runs, so typing
        // cannot re-enable it mid-countdown.
        if (!btnGetVerifyCode.isTimerStarted()) {
            btnGetVerifyCode.changeState(edMobile.getText().length() > 0);
        }
        changeBtnStyle(tvConfirm, isPass, true);

        return isPass;
    }

    private void changeBtnStyle(RoundButton btn, boolean enable, Boolean... grey) {
        btn.setClickable(enable);
        btn.setEnabled(enable);

        // With grey set, a disabled button turns neutral grey; otherwise it keeps the theme hue.
        // Either way alpha 153 gives 153/255 = 60% opacity.
        if (grey != null && grey.length > 0 && grey[0]) {
            btn.setSolidColors(enable ? themeColor : Color.argb(153, 128, 128, 128));
        } else {
            btn.setSolidColors(enable ? themeColor : Color.argb(153, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)));
        }
    }

    @Override
    public void getVerifyCodeSuccess(VerifyCode verifyCode) {
        // A null reply is ignored, and the countdown keeps running.
        if (verifyCode == null) return;
        // Code "1" is treated as sent; any other code shows the server's error text.
        if (TextUtils.equals("1", verifyCode.getCode())) {
            showMessage(getString(R.string.message_send_success));

        } else {
            showMessage(verifyCode.getErrorMsg());
        }
    }

    @Override
    public void getVerifyCodeFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            showMessage(error);
        }
        // Stopping the countdown lets the user ask for a new code right away; an empty error skips
        // only the message, not the stop.
        if (btnGetVerifyCode != null) {
            btnGetVerifyCode.stopTimer();
        }
    }

    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            // Makes the status bar transparent and lets content draw under it; initTopBar then
            // pushes the title bar down by the status bar height.
            immersionBar
                    .autoDarkModeEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .transparentStatusBar()
                    .init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTopBar() {
        View includeTitle = findViewById(R.id.include_title);
        // Assumes the title include sits in a ConstraintLayout, since the cast would fail
        // otherwise.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) includeTitle.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        includeTitle.requestLayout();
    }

    @Override
    public void initTheme() {
        // The confirm button starts disabled and grey until checkInputFinish sees all four fields
        // filled.
        changeBtnStyle(tvConfirm, false, true);

        // A phone passed through enterActivity pre-fills the field with the cursor at its end and
        // enables the get-code button; without it the button starts disabled.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            edMobile.setText(phone);
            edMobile.setSelection(phone.length());
            btnGetVerifyCode.changeState(true);
        } else {
            btnGetVerifyCode.changeState(false);
        }
    }


    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }


    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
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
     * Puts the phone and country index into the intent, where initTheme and initCountryList read
     * them.
     */
    public static void enterActivity(Context context, String phone, int selectedCountryIndex) {
        LoganManager.wb_login("ForgetPwdActivity", "跳轉忘記密碼頁面ForgetPwdActivity");
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("selectedCountryIndex", selectedCountryIndex);
        context.startActivity(intent);
    }

    /**
     * Static bridge that lets the static EditTextListener reach the private checkInputFinish.
     */
    public static boolean checkInputFinishFor(ForgetPwdActivity activity) {
        return activity.checkInputFinish();
    }

    @Override
    public void onForgetPwd() {
        // On a successful reset, shows the toast and closes the screen.
        showMessage(ArmsUtils.getString(this, R.string.reset_pwd_success));
        finish();
    }

    @Override
    public void returnContryList(List<CountryBean> list) {
        // A null list keeps the current contents. Otherwise the list is replaced and its first
        // entry is always selected and stored, whatever index the intent carried.
        if (list == null) return;
        mCountryList.clear();
        mCountryList.addAll(list);
        if (!mCountryList.isEmpty()) {
            countryBean = mCountryList.get(0);
            SPUtils.put(this, "currentCountryId", countryBean.getId());
            SPUtils.put(this, "currentCountryCode", countryBean.getCode());
            SPUtils.put(this, "currentCountryName", countryBean.getName());
            Glide.with(this).load(mCountryList.get(0).getImgUrl()).into(ivCountry);
            tvPhoneCountry.setText(String.format("+%s", countryBean.getCode()));
        }
    }

    private void initCountryList() {
        mCountryList = new ArrayList<>();
        // The country list is cached as JSON under phoneCountry; the intent index defaults to 0.
        String countryList = (String) SPUtils.get(this, "phoneCountry", "");
        int selectedCountryIndex = getIntent().getIntExtra("selectedCountryIndex", 0);
        if (TextUtils.isEmpty(countryList)) {
            // With no cache, the presenter loads the list, and selection then happens in
            // returnContryList.
            mPresenter.getCountryList();
        } else {
            List<CountryBean> countryBeans = JsonUtils.parseArray(countryList, CountryBean.class);
            // If parsing yields null, the list stays empty, so the next country tap retries the
            // load.
            if (countryBeans == null) return;

            mCountryList.addAll(countryBeans);
            if (!countryBeans.isEmpty()) {

                // The index must lie inside the list: with 3 countries, index 5 selects nothing
                // and leaves countryBean unchanged.
                if (countryBeans.size() > selectedCountryIndex) {
                    countryBean = countryBeans.get(selectedCountryIndex);
                    Glide.with(this).load(countryBeans.get(selectedCountryIndex).getImgUrl()).into(ivCountry);
                    tvPhoneCountry.setText(String.format("+%s", countryBean.getCode()));
                    SPUtils.put(this, "currentCountryId", countryBean.getId());
                    SPUtils.put(this, "currentCountryCode", countryBean.getCode());
                    SPUtils.put(this, "currentCountryName", countryBean.getName());
                }

            }
        }
    }

    private void initListener() {

        // One shared watcher serves all four fields, since any change re-evaluates the whole form.
        EditTextListener editTextListener = new EditTextListener(new WeakReference<>(this));
        edMobile.addTextChangedListener(editTextListener);
        edRegisterVerify.addTextChangedListener(editTextListener);

        edRegisterPwd.addTextChangedListener(editTextListener);
        // Both password fields use the masking character from DefaultConfig.
        edRegisterPwd.setPwdChar(DefaultConfig.pwdChar);
        edRegisterPwdAgain.addTextChangedListener(editTextListener);
        edRegisterPwdAgain.setPwdChar(DefaultConfig.pwdChar);
    }

    /**
     * Static class holding only a WeakReference, so the watcher keeps no strong hold on the
     * activity; only afterTextChanged does any work.
     */
    public static class EditTextListener implements TextWatcher {
        private WeakReference<ForgetPwdActivity> weakReference;

        public EditTextListener(WeakReference<ForgetPwdActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ForgetPwdActivity.checkInputFinishFor(weakReference.get());
        }
    }
}
