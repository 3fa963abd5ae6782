/*
 * Runs a screen where a signed-in user replaces their phone number by entering the new number,
 * requesting an SMS code, and confirming with the code and their password. initData reads the old
 * number from the intent, wires the views and restores the dialling country from
 * SharedPreferences. Three text watchers keep per-field flags that decide whether the submit
 * button is clickable. The code button runs checkPhone, then a captcha dialog whose callback
 * starts a 60-second countdown and asks the presenter for a code. The presenter answers through
 * getVerifyCodeSuccess, getVerifyCodeFail and updatePhoneSuccess, and the last of these stores the
 * number, sets result 101 and finishes.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.app.base.ISupportActivity
import com.mitador.ricepon.app.utils.JsonUtils
import com.mitador.ricepon.di.component.DaggerModifyPhoneComponent
import com.mitador.ricepon.di.module.ModifyPhoneModule
import com.mitador.ricepon.mvp.login.model.bean.CountryBean
import com.mitador.ricepon.mvp.login.ui.activity.PhoneAreaActivity
import com.mitador.ricepon.mvp.login.ui.widget.dialog.CaptchaDialog
import com.mitador.ricepon.mvp.my.contract.ModifyPhoneContract
import com.mitador.ricepon.mvp.my.presenter.ModifyPhonePresenter
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton
import com.mitador.ricepon.util.PhoneHelper
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.function.dialog.CustomProgressDialog
import com.joe.ricepon.function.service.CountDownServiceSMSVerifyCode
import com.joe.ricepon.util.ToastUtil

/**
 * describe: 修改手机号码
 */
class ModifyPhoneActivity : ISupportActivity<ModifyPhonePresenter>(), View.OnClickListener, ModifyPhoneContract.View {
    /**
     * Background for the verify-code button, built once in initView with the theme colour and a
     * 9px corner radius.
     */
    var mGrad: GradientDrawable? = null
    /**
     * Filled background for the submit button, created the first time all three inputs are valid
     * in changeBtn and reused after that.
     */
    var mGradBtn: GradientDrawable? = null

    private val tvPhoneCountry by lazy { findViewById<TextView>(R.id.tv_phone_country) }
    private val mobile_et by lazy { findViewById<EditText>(R.id.mobile_et) }
    private val verify_code_et by lazy { findViewById<EditText>(R.id.verify_code_et) }
    private val pwd_et by lazy { findViewById<EditText>(R.id.pwd_et) }
    private val iv_password_visibility by lazy { findViewById<ImageView>(R.id.iv_password_visibility) }
    /**
     * Set from preferences or from the area picker, but submit and the captcha request read
     * "currentCountryId" from preferences instead of this field.
     */
    private var countryId: Int = 1
    /**
     * Passed to PhoneHelper.checkPhone; becomes null if the area picker returns no "countryBean"
     * extra.
     */
    private var countryBean: CountryBean? = null
    private val get_verify_code by lazy { findViewById<RoundButton>(R.id.get_verify_code) }
    private val submit_btn by lazy { findViewById<Button>(R.id.submit_btn) }
    /**
     * Captured at submit time, so updatePhoneSuccess stores the number that was sent rather than
     * the current text of the field.
     */
    private var mobileStr: String? = null
    /**
     * Null when the intent has no "oldMobile" extra, and then the equality check in checkPhone
     * never matches.
     */
    private var oldMobile: String? = null

    /**
     * These three flags are written only by EditTextListener and read together in changeBtn.
     */
    private var mobileState = false//手机输入状态
    private var verifyCodeState = false//验证码输入状态
    private var passwdState = false//密码输入状态

    private var passwordVisibility = false //密码是否可见

    private var countDownTimer: CountDownTimer? = null

    /**
     * Set to true by startTimer and each tick, and to false in onFinish.
     */
    private var isCountDownTimerStarted = false

    override fun initData(savedInstanceState: Bundle?) {
        // actionType is read through the class name, so the value 3 is shared state on that
        // service, not state of this screen.
        CountDownServiceSMSVerifyCode.actionType = 3
        oldMobile = intent.getStringExtra("oldMobile")
        initView()
        initListener()
        initDefalutCountryBean()
    }

    private fun initView() {
        findViewById<View>(R.id.iv_left_back).setOnClickListener { finish() }

        if (mGrad == null) {
            mGrad = GradientDrawable()
            mGrad!!.setColor(themeColor)
            mGrad!!.cornerRadius = 9f
        }
        get_verify_code.background = mGrad

    }

    /**setListener*/
    fun initListener() {
        submit_btn.setOnClickListener(this)
        // setOnClickListener makes a view clickable, so this has to come after it to keep submit
        // inactive until the watchers report valid input.
        submit_btn.isClickable = false
        tvPhoneCountry.setOnClickListener(this)
        get_verify_code.setOnClickListener(this)
        iv_password_visibility.setOnClickListener(this)
        // The numbers 1, 2 and 3 choose which state flag each watcher updates.
        mobile_et.addTextChangedListener(EditTextListener(1))
        verify_code_et.addTextChangedListener(EditTextListener(2))
        pwd_et.addTextChangedListener(EditTextListener(3))
    }

    override fun initStatusBar(immersionBar: ImmersionBar?) {
        super.initStatusBar(immersionBar)
        immersionBar?.statusBarDarkFont(true)?.statusBarColor(R.color.backgroundColor)?.init()
    }

    override fun launchActivity(intent: Intent) {

    }

    override fun killMyself() {
        finish()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerModifyPhoneComponent
            .builder()
            .appComponent(appComponent)
            .modifyPhoneModule(ModifyPhoneModule(this))
            .build()
            .inject(this)
    }

    override fun showMessage(message: String) {
        // The parameter is a non-null String, so this check passes for every call that Kotlin
        // accepts.
        Preconditions.checkNotNull(message)
        ArmsUtils.makeText(this, message)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_modify_mobile
    }

    override fun showLoading() {
        CustomProgressDialog.createDialog(this).show()
    }

    override fun hideLoading() {
        CustomProgressDialog.cancelDialog()
    }

    override fun initTheme() {
    }

    override fun initTopBar() {
    }

    @SuppressLint("SetTextI18n")
    private fun initDefalutCountryBean() {
        // "phoneCountry" holds a JSON array of CountryBean, and its first entry supplies the
        // defaults for the three "currentCountry*" keys.
        val phoneCountry = SPUtils.get(this, "phoneCountry", "") as String
        if (!TextUtils.isEmpty(phoneCountry)) {
            val list = JsonUtils.parseArray(phoneCountry, CountryBean::class.java)
            if (list != null && list.size > 0) {
                val countryBean = list[0]
                // For example, if the first entry is id 5, code 86 and no "currentCountry*" keys
                // are saved, the label shows its name followed by "+86"; saved keys win over the
                // entry.
                val savedCountryId =
                    SPUtils.get(this, "currentCountryId", countryBean.id) as Int
                val code = SPUtils.get(this, "currentCountryCode", countryBean.code) as Int
                val name = SPUtils.get(this, "currentCountryName", countryBean.name) as String
                countryId = savedCountryId
                this.countryBean = CountryBean(countryId, code, name)
                tvPhoneCountry.text = "$name+$code"
                return
            }
        }
        // Used when the JSON is missing or parses to no entries: id 1, code 852 and the hong_kong
        // string.
        val savedCountryId =
            SPUtils.get(this, "currentCountryId", 1) as Int
        val code = SPUtils.get(this, "currentCountryCode", 852) as Int
        val name =
            SPUtils.get(this, "currentCountryName", ArmsUtils.getString(this, R.string.hong_kong)) as String
        countryId = savedCountryId
        countryBean = CountryBean(countryId, code, name)
        tvPhoneCountry.text = "$name+$code"
    }

    @AopKeep
    @ClickLimit(limit = 600L)
    private fun showCaptchaDialog() {
        // The number is read when the dialog opens, and this local shadows the mobileStr field, so
        // the field is not changed.
        val mobileStr = mobile_et.text.toString().trim()
        // The lambda passed to CaptchaDialog starts the countdown, shows a loading dialog and
        // requests the code, in that order.
        CaptchaDialog(this) {
            startTimer()
            CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show()
            mPresenter?.getCaptchaModifyPhone(mobileStr, SPUtils.get(this, "currentCountryId", 1).toString(), -1)
        }.show()
    }


    /**
     * The timer object is made once and reused, and start() restarts it from 60 s. With a 1000 ms
     * interval, a tick at 59400 ms left shows 59400 / 1000 = 59 followed by the
     * again_get_verify_code text.
     */
    internal fun startTimer() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    isCountDownTimerStarted = true
                    get_verify_code.text = (millisUntilFinished / 1000).toString() + ArmsUtils.getString(this@ModifyPhoneActivity,
                        R.string.again_get_verify_code
                    )
                }

                override fun onFinish() {
                    isCountDownTimerStarted = false
                    changeBtnStyle(get_verify_code, true)
                    get_verify_code.text = ArmsUtils.getString(this@ModifyPhoneActivity, R.string.get_verify_code)
                }
            }
        }
        // The button is disabled and dimmed for the whole countdown, and onFinish enables it
        // again.
        changeBtnStyle(get_verify_code, false)
        countDownTimer!!.start()
        // Set here as well so the flag is true before the first tick arrives.
        isCountDownTimerStarted = true
    }

    //获取验证码成功
    override fun getVerifyCodeSuccess() {
        val msg = getString(R.string.message_send_success)
        showMessage(msg)
    }

    override fun getVerifyCodeFail() {
        // cancel() does not run onFinish, so the button style and text are restored by hand below.
        countDownTimer?.cancel()
        changeBtnStyle(get_verify_code, true)
        get_verify_code.text = ArmsUtils.getString(this, R.string.get_verify_code)
    }

    override fun updatePhoneSuccess() {
        countDownTimer?.cancel()
        changeBtnStyle(get_verify_code, true)
        get_verify_code.text = ArmsUtils.getString(this, R.string.get_verify_code)
        // Stores the number under "phone", then result code 101 tells the caller that the change
        // succeeded.
        SPUtils.put(this, "phone", mobileStr)
        setResult(101)
        killMyself()
    }

    /**按钮的背景设置
    @param view 按钮
    @param btn_state 是否可点击
    @param isLoginBtn 是否为登录按钮
     */
    private fun changeBtnStyle(view: RoundButton, btn_state: Boolean, vararg isLoginBtn: Boolean) {
        view.isClickable = btn_state
        view.isEnabled = btn_state
        if (isLoginBtn.isNotEmpty() && isLoginBtn[0]) {
            //登录按钮的背景颜色，不可点击时为 alpha 0.6 的灰色
            view.setSolidColors(if (btn_state) themeColor else Color.argb(153, 128, 128, 128))
        } else {
            //非登录按钮颜色
            view.setSolidColors(if (btn_state) themeColor else Color.argb(153, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)))
        }
    }

    private fun changeBtn() {
        // Password length at least 6, non-empty mobile and non-empty code are the conditions; any
        // change back to invalid greys the button again.
        if (mobileState && verifyCodeState && passwdState) {
            if (mGradBtn == null) {
                mGradBtn = GradientDrawable()
                mGradBtn!!.setColor(themeColor)
                mGradBtn!!.cornerRadius = 9f
            }
            submit_btn.background = mGradBtn
            submit_btn.isClickable = true
        } else {
            submit_btn.setBackgroundResource(R.drawable.shape_gray_btn)
            submit_btn.isClickable = false
        }
    }

    /**检查输入*/
    private fun checkInput(): Boolean {
        // Fields are checked in order mobile, code, password, and only the first empty one gets a
        // toast.
        val mobile = mobile_et.text.trim()
        val verifyCode = verify_code_et.text.trim()
        val passwd = pwd_et.text.trim()
        return if ("" == mobile) {
            ToastUtil.toastInfo(this, getString(R.string.please_input_moblie))
            false
        } else if ("" == verifyCode) {
            ToastUtil.toastInfo(this, getString(R.string.input_pwd_hint))
            false
        } else if ("" == passwd) {
            ToastUtil.toastInfo(this, getString(R.string.please_input_pwd))
            false
        } else {
            true
        }
    }

    private fun checkPhone(): Boolean {
        val mobile = this.mobile_et.text.toString().trim()
        // PhoneHelper judges the format against countryBean; when it fails, this method shows no
        // toast of its own.
        return if (!PhoneHelper.checkPhone(mobile, countryBean)) {
            false
        } else if (oldMobile == mobile) {
            ToastUtil.toastInfo(this, getString(R.string.please_input_need_modify_mobile))
            false
        } else {
            true
        }
    }

    @AopKeep
    override fun onClick(v: View) {
        when (v.id) {
            R.id.get_verify_code -> {
                if (checkPhone())
                    showCaptchaDialog()//获取验证码
            }
            R.id.submit_btn -> {
                if (checkInput()) {
                    mobileStr = mobile_et.text.toString().trim()
                    val memberId = SPUtils.get(this, "memberId", 0) as Int
                    // This local reads preferences with a default of 1 and shadows the countryId
                    // field.
                    val countryId = SPUtils.get(this, "currentCountryId", 1) as Int
                    // The mobile number and password are trimmed, but the code is sent as typed.
                    mPresenter?.updatePhone(memberId.toString(), mobileStr!!, verify_code_et.text.toString(), pwd_et.text.toString().trim(), countryId.toString())
                }
            }
            R.id.iv_password_visibility -> {   //是否显示密码
                passwordVisibility = !passwordVisibility
                if (passwordVisibility) {
                    iv_password_visibility.setImageDrawable(resources.getDrawable(R.drawable.password_show))
                    pwd_et.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    iv_password_visibility.setImageDrawable(resources.getDrawable(R.drawable.password_hide))
                    pwd_et.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
                // Moves the cursor back to the end after the input type changes.
                pwd_et.setSelection(pwd_et.text.length)
            }
            R.id.tv_phone_country ->
                startActivityForResult(Intent(this, PhoneAreaActivity::class.java), 3)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == PhoneAreaActivity.CHOOSE_PHONE_AREA_RESULT) {
            // The picker's choice updates only this screen's fields and label; preferences are not
            // written here.
            countryBean = data?.getSerializableExtra("countryBean") as CountryBean?
            if (countryBean != null) {
                // If the extra is missing, countryBean becomes null while countryId and the label
                // keep their old values.
                countryId = countryBean!!.id
                tvPhoneCountry.text = countryBean!!.name + "+" + countryBean!!.code
            }
        }
    }

    override fun onDestroy() {
        // Stopping the timer here keeps ticks from touching views after the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }


    /**和 EditText 绑定监听器*/
    inner class EditTextListener : TextWatcher {
        /**
         * 1 means mobile, 2 means code and 3 means password; any other value changes no flag but
         * still re-runs changeBtn.
         */
        private var mtype = 0

        constructor(type: Int) {
            mtype = type
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * Each keystroke recomputes one flag, then re-evaluates the button. For example, a
         * password of "abc12" (5 chars) leaves it grey and "abc123" satisfies the length rule.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            when (mtype) {
                1 -> mobileState = s.toString().trim() != ""
                2 -> verifyCodeState = s.toString().trim() != ""
                3 -> passwdState = s.toString().trim().length >= 6
            }

            changeBtn()
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
}
