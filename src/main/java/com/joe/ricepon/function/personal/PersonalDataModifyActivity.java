/*
 * Lets the user edit one profile field, either name or email, and send it to the server through
 * UserAPI; the modifyType intent extra chooses the field. onCreate binds the input view first;
 * init then reads the stored member id, sets the hint, length limit and toolbar save button, and
 * fills the input with the old value. A tap on save reaches the real click handler through the AOP
 * join point in onClick, which validates the trimmed text and calls updateUserInfo. refresh parses
 * a JSON reply and shows its message; on code 1 it saves the new value to preferences, sets the
 * result code and closes.
 */
package com.joe.ricepon.function.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.mvp.my.ui.widget.NoEmojiClearEditText;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.util.MatchUtils;
import com.joe.ricepon.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataModifyActivity extends BaseActivity implements View.OnClickListener {

    MyAppToolbar toolbar;
    /**
     * Read from SPUtils under the key memberId, with 0 as the default, and sent as a string in
     * both update calls.
     */
    private int memberId;
    private UserAPI api;
    //修改个人信息
    private int modifyType = 1;
    /**
     * Holds the trimmed text last submitted; refresh writes this value to preferences after
     * success, so it must be set before the request.
     */
    private String modifyContent;
    private NoEmojiClearEditText input_modify;//输入框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_modify);
        // initView must run before init, because init uses input_modify, which initView looks up.
        initView();
        init();
    }

    private void init() {
        memberId = (int) SPUtils.get(this, "memberId", 0);
        api = new UserAPI();
        Intent intent = getIntent();
        String title;
        // If the extra is missing, the value falls back to 1, the name form.
        modifyType = intent.getIntExtra("modifyType", 1);
        if (modifyType == 1) {
            title = ArmsUtils.getString(this, R.string.name);
            input_modify.setHint(ArmsUtils.getString(this, R.string.please_input_name));
            // A name is capped at 32 characters; the email branch below allows 50.
            input_modify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        } else {
            title = ArmsUtils.getString(this, R.string.email);
            input_modify.setHint(ArmsUtils.getString(this, R.string.please_input_Email));
            input_modify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        toolbar = findViewById(R.id.toolbar_title_data_modify);
        toolbar.initDefault(this, getThemeColor(), title)
                .setRightTwoTvVisibility(View.VISIBLE)
                .setRightTwoText(getString(R.string.storage))
                .setRightTwoOnclickListenter(this);

        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) toolbar.getFlRightTwo().getLayoutParams();
        // Adds an 8dp right margin to the save button container; the cast above throws
        // ClassCastException if its layout params are not LinearLayout ones.
        params.rightMargin=getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_8);

        String oldData = intent.getStringExtra("old_data");
        // A missing old_data extra gives an empty field instead of passing null to setText.
        if (oldData == null) oldData = "";
        input_modify.setText(oldData);
        // Puts the cursor after the old text, for example at index 5 for "Alice".
        if (input_modify.getText() != null)
            input_modify.setSelection(input_modify.getText().length());
    }

    @Override
    public void initView() {
        super.initView();
        input_modify = findViewById(R.id.input_modify);
    }

    @AopKeep
    public final void onClick$$02449f4c9658142649cd49f8e3eb259e$$AndroidAOP(View v) {
        // Responds to either the top-right container or the second right toolbar slot, which init
        // wired to this listener.
        if (v.getId() == R.id.top_right_linear || v.getId() == R.id.fl_title_right_two) {
                String newData = input_modify.getText().toString().trim();
                // Kept in a field so refresh can store the same value once the server accepts it.
                modifyContent = newData;
                if (modifyType == 1) {
                    if (TextUtils.isEmpty(newData)) {
                        ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.please_input_name));
                    } else {
                        // For a name, only the second argument carries the value; the email slot
                        // stays empty.
                        api.updateUserInfo(memberId + "", modifyContent, "", "", "", 0, true, "", this, 0);
                    }
                } else {
                    if (TextUtils.isEmpty(newData)) {
                        ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.please_input_Email));
                    } else if (!MatchUtils.isEmail(modifyContent)) {
                        ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.input_Email_format_error));
                    } else {
                        // For an email, the value goes in the third argument and the name slot
                        // stays empty.
                        api.updateUserInfo(memberId + "", "", modifyContent, "", "", 0, true, "", this, 0);
                    }
                }
        }
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // Handles only callbacks whose first parameter is 0; params[1] is expected to hold the raw
        // response.
        if ((int) params[0] == 0 && params.length > 0) {
            Object data = params[1];
            if (data != null) {
                if (data instanceof java.lang.String) {
                    String jsonData = data.toString();
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        // optString and optInt return defaults instead of throwing when a key is
                        // absent, so a reply with no code yields 0 and never closes the page.
                        String errorMsg = object.optString("errorMsg");
                        int errorCode = object.optInt("code");
                        // The server message is shown whether or not the save succeeded.
                        ToastUtil.toastInfo(this, errorMsg);
                        //保存成功则退出页
                        if (errorCode == 1) {
                            if (modifyType == 1)
                                SPUtils.put(this, "memberName", modifyContent);
                            else
                                SPUtils.put(this, "email", modifyContent);
                            // Returns DefaultConfig.USER_RESULT_CODE to the launching screen
                            // before finishing.
                            setResult(DefaultConfig.USER_RESULT_CODE);
                            finish();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; the page stays open and no toast is
                        // shown.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // Routes the click through the AndroidAOP join point so the click cut runs around the real handler
    @Override
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(PersonalDataModifyActivity.class, this, "onClick",
                "onClick$$02449f4c9658142649cd49f8e3eb259e$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        // Supplies InvokeOnClick, which calls the renamed handler with v when the join point
        // invokes the original method.
        point.setArgs(new Object[]{v}, new PersonalDataModifyActivity$InvokeOnClick());
        point.joinPointExecute(null);
    }
}
