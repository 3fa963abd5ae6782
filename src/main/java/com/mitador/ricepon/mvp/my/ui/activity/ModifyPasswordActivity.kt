/*
 * Runs a change-password screen with three password fields: a text watcher on each field records
 * whether its trimmed text has at least six characters, and the commit button is theme-colored
 * only when all three do. Tapping commit runs checkInput, shows the loading dialog and sends the
 * stored member id, old password and confirmed new password to the presenter. The presenter
 * answers through the contract view methods, and the screen finishes when updatePasswordSuccess is
 * called. Three eye icons each toggle whether their own field shows plain text or masked text.
 */
package com.mitador.ricepon.mvp.my.ui.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.mitador.ricepon.app.base.ISupportActivity
import com.mitador.ricepon.di.component.DaggerModifyPasswordComponent
import com.mitador.ricepon.di.module.ModifyPasswordModule
import com.mitador.ricepon.mvp.my.contract.ModifyPasswordContract
import com.mitador.ricepon.mvp.my.presenter.ModifyPasswordPresenter
import com.mitador.ricepon.mvp.my.ui.widget.EditText22
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.function.dialog.CustomProgressDialog
import com.joe.ricepon.util.ToastUtil

@SuppressWarnings("checkstyle:magicnumber")
class ModifyPasswordActivity : ISupportActivity<ModifyPasswordPresenter>(), View.OnClickListener,
        ModifyPasswordContract.View {

    /**
     * Built the first time the button turns active and reused after that, so the theme color is
     * read only once.
     */
    private var mGrad: GradientDrawable? = null
    private var mobile: String? = null
    /**
     * These lazy lookups resolve on first access, which first happens in initData.
     */
    private val editOld: EditText22 by lazy { findViewById(R.id.old_pwd) }
    private val editNew: EditText22 by lazy { findViewById(R.id.new_pwd) }
    private val editSure: EditText22 by lazy { findViewById(R.id.new_pwd_sure) }
    private val btnCommit: Button by lazy { findViewById(R.id.modify_pwd_btn) }

    private val iv_old_password_visibility: ImageView by lazy { findViewById(R.id.iv_old_password_visibility) }
    private val iv_password_visibility: ImageView by lazy { findViewById(R.id.iv_password_visibility) }
    private val iv_sure_password_visibility: ImageView by lazy { findViewById(R.id.iv_sure_password_visibility) }

    /**
     * Set by EditTextListener and read by changeBtn; each is true only while its field's trimmed
     * text is longer than five characters.
     */
    private var editOldStatus = false
    private var editNewStatus = false
    private var editSureStatus = false

    /**
     * Filled by checkInput and read in onClick after it returns true, which is why the non-null
     * assertions there hold.
     */
    private var oldPwd: String? = null
    private var surePwd: String? = null

    /**
     * Start false to match the masked display that initData sets on all three fields.
     */
    private var oldPasswordVisibility = false
    private var passwordVisibility = false
    private var surePasswordVisibility = false

    /**
     * Called after every text change, so it must handle both directions; for example, deleting one
     * character from a six-character field switches the button back to the gray shape.
     */
    private fun changeBtn() {
        if (editOldStatus && editNewStatus && editSureStatus) {
            if (mGrad == null) {
                mGrad = GradientDrawable()
                mGrad!!.setColor(themeColor)
                mGrad!!.cornerRadius = 9.0f
            }
            btnCommit.background = mGrad
        } else {
            btnCommit.setBackgroundResource(R.drawable.shape_gray_btn)
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its own toast and returns false.
     * Each field is trimmed of spaces and control characters at both ends, so "abc123 " and
     * "abc123" count as equal.
     */
    fun checkInput(): Boolean {
        oldPwd = editOld.getText().toString().trim({ it <= ' ' })
        val newPwd = editNew.getText().toString().trim({ it <= ' ' })
        surePwd = editSure.getText().toString().trim({ it <= ' ' })
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.toastInfo(this, resources.getString(R.string.please_input_old_pwd))
            return false
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.toastInfo(this, resources.getString(R.string.please_input_new_pwd))
            return false
        }
        // Five characters are rejected here, e.g. "abcde", matching the button, which only turns
        // theme-colored from six.
        if (newPwd.length < 6) {
            ToastUtil.toastInfo(this, resources.getString(R.string.input_password_least_six))
            return false
        }
        if (TextUtils.isEmpty(surePwd)) {
            ToastUtil.toastInfo(this, resources.getString(R.string.please_input_sure_pwd))
            return false
        }
        if (newPwd != surePwd) {
            ToastUtil.toastInfo(this, resources.getString(R.string.two_input_passwords_error))
            return false
        }
        // This test runs only after newPwd is known to equal surePwd, so surePwd can later be sent
        // as the new password.
        if (newPwd == oldPwd) {
            ToastUtil.toastInfo(this, resources.getString(R.string.new_old_pwd_equally))
            return false
        }
        return true
    }

    override fun hideLoading() {
        CustomProgressDialog.cancelDialog()
    }

    override fun initData(savedInstanceState: Bundle?) {
        mobile = SPUtils.get(this, "phone", "") as String
        findViewById<View>(R.id.iv_left_back).setOnClickListener {
            finish()
        }

        //默认以密码样式显示
        editOld.setPwdTransformationMethod()
        editNew.setPwdTransformationMethod()
        editSure.setPwdTransformationMethod()

        // The numbers 1, 2 and 3 pick which status flag each listener updates in onTextChanged.
        editOld.addTextChangedListener(EditTextListener(1))
        editNew.addTextChangedListener(EditTextListener(2))
        editSure.addTextChangedListener(EditTextListener(3))
        // The commit button and the three eye icons share one onClick, which dispatches on the
        // view id.
        btnCommit.setOnClickListener(this)

        // 三个密码可见性可点击图
        iv_old_password_visibility.setOnClickListener(this)
        iv_password_visibility.setOnClickListener(this)
        iv_sure_password_visibility.setOnClickListener(this)


    }

    override fun initStatusBar(immersionBar: ImmersionBar?) {
        super.initStatusBar(immersionBar)
        immersionBar?.statusBarColor(R.color.backgroundColor)?.init()
    }

    override fun initTheme() {

    }

    override fun initTopBar() {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_modify_pwd
    }

    override fun launchActivity(intent: Intent) {

    }

    override fun killMyself() {
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The loading dialog opens before the request starts and is closed through
            // hideLoading. memberId is read with a default of 0 and sent as a string.
            R.id.modify_pwd_btn -> if (checkInput()) {
                showLoading()
                mPresenter?.updatePassword((SPUtils.get(this, "memberId", 0) as Int).toString(), oldPwd!!, surePwd!!)
            }
            // Each tap flips the flag, then swaps the icon and the field's transformation to match
            // the new state. Moving the selection to the text length puts the cursor back at the
            // end after the display changes.
            R.id.iv_old_password_visibility -> {
                oldPasswordVisibility = !oldPasswordVisibility
                if (oldPasswordVisibility) {
                    iv_old_password_visibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.password_show))
                    editOld.resetPwdTransformationMethod()
                    editOld.setSelection(editOld.getText().toString().length)
                } else {
                    iv_old_password_visibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.password_hide))
                    editOld.setPwdTransformationMethod()
                    editOld.setSelection(editOld.getText().toString().length)
                }
            }
            R.id.iv_password_visibility -> {
                passwordVisibility = !passwordVisibility
                if (passwordVisibility) {
                    iv_password_visibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.password_show))
                    editNew.resetPwdTransformationMethod()
                    editNew.setSelection(editNew.getText().toString().length)
                } else {
                    iv_password_visibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.password_hide))
                    editNew.setPwdTransformationMethod()
                    editNew.setSelection(editNew.getText().toString().length)
                }
            }
            R.id.iv_sure_password_visibility -> {
                surePasswordVisibility = !surePasswordVisibility
                if (surePasswordVisibility) {
                    iv_sure_password_visibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.password_show))
                    editSure.resetPwdTransformationMethod()
                    editSure.setSelection(editSure.getText().toString().length)
                } else {
                    iv_sure_password_visibility.setImageDrawable(ArmsUtils.getDrawableByResource(this, R.drawable.password_hide))
                    editSure.setInputType(android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editSure.setPwdTransformationMethod()
                    editSure.setSelection(editSure.getText().toString().length)

                }
            }
        }
    }

    /**
     * Builds the Dagger component with this activity as the contract view, then injects the
     * presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerModifyPasswordComponent
                .builder()
                .appComponent(appComponent)
                .modifyPasswordModule(ModifyPasswordModule(this))
                .build()
                .inject(this)
    }

    /**
     * A new dialog is created each time; hideLoading closes it through
     * CustomProgressDialog.cancelDialog.
     */
    override fun showLoading() {
        CustomProgressDialog.createDialog(this).show()
    }

    /**
     * Throws on a null message before showing it.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArmsUtils.makeText(this, message)
    }

    override fun updatePasswordSuccess() {
        killMyself()
    }

    /**
     * An inner class, so it can write the activity's status flags directly; mtype selects the
     * flag, and any other value updates no flag but still calls changeBtn.
     */
    inner class EditTextListener(private var mtype: Int) : TextWatcher {

        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                   count: Int) {
            // Uses the same trimming as checkInput, so the length test means at least six
            // characters after trimming; for example, "  abcde  " trims to five characters and
            // gives false.
            val newStr = s.toString().trim({ it <= ' ' })
            when (mtype) {
                1 -> editOldStatus = newStr.length > 5
                2 -> editNewStatus = newStr.length > 5
                3 -> editSureStatus = newStr.length > 5
            }
            changeBtn()
        }

    }

}
