/*
 * Lets the user pick which backend environment the app uses, edit its base address, and toggle the
 * home-menu, shake and online-ordering options, then saves these choices. onCreate reads the theme
 * color, binds views in initView, and loads stored settings into them in init. Checkbox listeners
 * keep boolean fields in step with the screen. Button taps go through onClick, which wraps the
 * work in an AndroidAOP join point whose invoker calls the renamed body method. Saving wipes
 * shared preferences, writes the chosen values back, reapplies the global server and closes the
 * activities.
 */
package com.joe.ricepon.function.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.mvp.my.ui.activity.LocalLogActivity;
import com.mitador.ricepon.mvp.my.ui.widget.ClearEditText;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.util.MatchUtils;
import com.joe.ricepon.util.ToastUtil;

@SuppressLint({"NewApi"})
public class APPManageActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    // server_type and root_server_address are loaded in init and overwritten by the save handler
    // before they are written back.
    private String server_type;
    private String root_server_address;
    GradientDrawable mGrad = null;
    private int themeColor;
    private RadioGroup radioGroup;
    private Button save_btn;
    private RadioButton formal_radio;
    private RadioButton pre_release_radio;
    private RadioButton test_radio;
    private RadioButton hk_test_radio;
    private CheckBox is_open;
    private ClearEditText input_formal;
    private ClearEditText input_pre_release;
    private ClearEditText input_aws;
    private ClearEditText input_hk_test;
    private ClearEditText input_home_menu;
    private TextView tv_desc;
    // openHomeMenu, openShake and openOnlineRestaurant mirror their checkboxes through listeners
    // set in init; the save handler reads these fields, not the checkboxes.
    private boolean openHomeMenu;
    private CheckBox is_open_shake;
    private boolean openShake;
    private CheckBox is_restaurant_online;
    private boolean openOnlineRestaurant;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage);
        mContext = this;
        // themeColor must be read before initView, because initView builds the button background
        // from it; init runs after initView because it fills the views bound there.
        themeColor = SApplication.getInstance().getThemeColor();

        initView();
        init();
    }

    @Override
    public void initStatusBar(ImmersionBar mImmersionBar) {
        super.initStatusBar(mImmersionBar);
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(ArmsUtils.getString(this, R.string.app_Manage));
        displayRight();

        input_formal = findViewById(R.id.input_formal);
        input_pre_release = findViewById(R.id.input_pre_release);
        // input_aws is bound to the input_test view and is paired with test_radio, which maps to
        // the AWS server type.
        input_aws = findViewById(R.id.input_test);
        input_hk_test = findViewById(R.id.input_hk_test);
        radioGroup = findViewById(R.id.radioGroup);
        formal_radio = findViewById(R.id.formal_radio);
        pre_release_radio = findViewById(R.id.pre_release_radio);
        test_radio = findViewById(R.id.test_radio);
        hk_test_radio = findViewById(R.id.hk_test_radio);
        is_open = findViewById(R.id.is_open);
        is_open_shake = findViewById(R.id.is_open_shake);//摇一摇
        input_home_menu = findViewById(R.id.input_home_menu);
        is_restaurant_online = findViewById(R.id.is_restaurant_online);//在线订餐
        tv_desc = findViewById(R.id.tv_desc);
        save_btn = findViewById(R.id.save_btn);
        Button btn_upload_logcat = findViewById(R.id.btn_upload_logcat);
        Button btn_local_log = findViewById(R.id.btn_local_log);
        // One rounded, theme-colored drawable is built once per activity instance and set as the
        // background of all three buttons.
        if (mGrad == null) {
            mGrad = new GradientDrawable();//创建drawable
            mGrad.setColor(themeColor);
            mGrad.setCornerRadius(9.0F);
        }
        save_btn.setBackground(mGrad);
        // All three buttons report to this activity's onClick, which dispatches on the view id.
        save_btn.setOnClickListener(this);

        btn_upload_logcat.setBackground(mGrad);
        btn_upload_logcat.setOnClickListener(this);

        btn_local_log.setBackground(mGrad);
        btn_local_log.setOnClickListener(this);

    }

    private void init() {
        // When nothing is stored, these fall back to the formal server type and the formal address
        // with the member-web/api/ suffix.
        server_type = (String) SPUtils.get(mContext, DefaultConfig.SERVER_TYPE, DefaultConfig.SERVER_TYPE_NAME_FORMAL);
        root_server_address = (String) SPUtils.get(mContext, DefaultConfig.ROOT_SERVER_ADDRESS, DefaultConfig.FORMAL_SERVER_ADDRESS + "member-web/api/");
        // Any stored type other than formal, pre-release or AWS checks the HK test radio, so the
        // HK type and unknown values both end up there.
        if (server_type.equals(DefaultConfig.SERVER_TYPE_NAME_FORMAL)) {
            formal_radio.setChecked(true);
        } else if (server_type.equals(DefaultConfig.SERVER_TYPE_NAME_PRE_TEST)) {
            pre_release_radio.setChecked(true);
        } else if (server_type.equals(DefaultConfig.SERVER_TYPE_NAME_AWS)) {
            test_radio.setChecked(true);
        } else {
            hk_test_radio.setChecked(true);
        }
        // The address fields always show the built-in defaults, not the stored
        // root_server_address. The stored address survives a save only when no radio is checked.
        input_formal.setText(DefaultConfig.FORMAL_SERVER_ADDRESS + "member-web/api/");//正式环境后台架构地址
        input_pre_release.setText(DefaultConfig.PRE_RELEASE_SERVER_ADDRESS + "member-web/api/");//预发布环境后台架构地址
        input_aws.setText(DefaultConfig.AWS_SERVER_ADDRESS + "member-web/api/");//测试环境后台架构地址
        input_hk_test.setText(DefaultConfig.HK_TEST_SERVER_ADDRESS + "member-web/api/");//香港机房测试环境地址
        // Builds a legend that pairs the numbers 1 to 6 with the module hint strings, in the form
        // "1=...; 2=...; ... 6=...;".
        StringBuffer sb = new StringBuffer();
        sb.append("1=").append(getString(R.string.module1_hint));
        sb.append("; 2=").append(getString(R.string.module2_hint));
        sb.append("; 3=").append(getString(R.string.module3_hint));
        sb.append("; 4=").append(getString(R.string.module4_hint));
        sb.append("; 5=").append(getString(R.string.module5_hint));
        sb.append("; 6=").append(getString(R.string.module6_hint));
        sb.append(";");
        tv_desc.setText(sb.toString());
        openHomeMenu = (boolean) SPUtils.get(mContext, DefaultConfig.IS_OPEN_HOME_MENU, false);
        String home_bottom_function = (String) SPUtils.get(mContext, "Home_Bottom_Function", "");
        if (!TextUtils.isEmpty(home_bottom_function)) {
            input_home_menu.setText(home_bottom_function);
        } else {
            input_home_menu.setText("");
        }
        is_open.setChecked(openHomeMenu);
        // Toggling the home menu forces the shake checkbox to the same state. Because setChecked
        // fires that checkbox's own listener when its state changes, openShake follows as well.
        is_open.setOnCheckedChangeListener((compoundButton, b) -> {
            openHomeMenu = b;
            is_open_shake.setChecked(b);
        });

        // 摇一摇配置
        openShake = (boolean) SPUtils.get(mContext, DefaultConfig.IS_OPEN_SHAKE, false);
        is_open_shake.setChecked(openShake);
        is_open_shake.setOnCheckedChangeListener((compoundButton, b) -> openShake = b);

        // 在线订餐配置
        openOnlineRestaurant = (boolean) SPUtils.get(mContext, DefaultConfig.IS_OPEN_ONLINE_RESTAURANT, false);
        is_restaurant_online.setChecked(openOnlineRestaurant);
        is_restaurant_online.setOnCheckedChangeListener((compoundButton, b) -> openOnlineRestaurant = b);

        // The filter sees only the characters being inserted. Returning an empty string drops them
        // and returning null keeps them, so a chunk is accepted only when MatchUtils.isSplitNumber
        // approves it.
        InputFilter moduleFilter = (source, start, end, dest, dstart, dend) -> {
            boolean matchAuth = MatchUtils.isSplitNumber(source.toString());
            if (!matchAuth) {
                return "";
            }
            return null;
        };
        // Android applies these filters in array order, so the 12-character cap runs before
        // moduleFilter.
        input_home_menu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), moduleFilter});
    }

    // Holds the real upload work. It is reached from clickUploadLogcat's join point through the
    // Invoke0ceb6b99591c3a2e55675c30f367aea7 invoker, and it is not private so that separate class
    // can call it.
    @AopKeep
    public final void clickUploadLogcat$$b25ac8f4491d86374d779e0fe23bca4a$$AndroidAOP() {
        LoganManager.uploadLog(this, false, true);
    }

    // Describes a no-argument void method to the join point and hands it the invoker for the body
    // above. The ClickLimit annotation sits on this entry method, not on the body.
    @ClickLimit(limit = 800)
    @AopKeep
    private void clickUploadLogcat() {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(APPManageActivity.class, this, "clickUploadLogcat",
                "clickUploadLogcat$$b25ac8f4491d86374d779e0fe23bca4a$$AndroidAOP");
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[0]);
        point.setParamNames(new String[0]);
        point.setReturnClass(void.class);
        // Null args match the empty argClasses; the invoker ignores params and calls the body
        // method.
        point.setArgs(null, new APPManageActivity$Invoke0ceb6b99591c3a2e55675c30f367aea7());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$03252741a626d55b6b8db7b4dc1de9a1$$AndroidAOP(View v) {
        // Ids other than the three buttons fall through all branches and do nothing.
        int vId = v.getId();
        if (vId == R.id.save_btn) {
            // If no radio is checked this is -1, no branch matches, and the values loaded by init
            // are saved unchanged.
            int checkedId = radioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.formal_radio) {
                server_type = DefaultConfig.SERVER_TYPE_NAME_FORMAL;
                root_server_address = input_formal.getText().toString().trim();//正式环境后台架构地址
            } else if (checkedId == R.id.pre_release_radio) {
                server_type = DefaultConfig.SERVER_TYPE_NAME_PRE_TEST;
                root_server_address = input_pre_release.getText().toString().trim();//预发布环境后台架构地址
            } else if (checkedId == R.id.test_radio) {
                server_type = DefaultConfig.SERVER_TYPE_NAME_AWS;
                root_server_address = input_aws.getText().toString().trim();//测试环境后台架构地址
            } else if (checkedId == R.id.hk_test_radio) {
                server_type = DefaultConfig.SERVER_TYPE_NAME_HK_TEST;
                root_server_address = input_hk_test.getText().toString().trim();//香港机房测试环境地址
            }
            // An empty address, such as a field holding only spaces that trims to nothing, stops
            // the save with a toast before any preference is touched.
            if (TextUtils.isEmpty(root_server_address)) {
                ToastUtil.toastInfo(mContext, ArmsUtils.getString(this, R.string.save_address_fail));
                return;
            } else {
                // With the home menu on, an empty menu config also stops the save before anything
                // is cleared.
                if (openHomeMenu) {
                    String configText = input_home_menu.getText().toString();
                    if (TextUtils.isEmpty(configText)) {
                        ToastUtil.toastInfo(mContext, getString(R.string.please_configure_the_app_menu_before_saving));
                        return;
                    }
                    // clear erases every key in the store, so it must run before the puts or it
                    // would wipe them; only the values written below remain afterwards.
                    SPUtils.clear(mContext);
                    SPUtils.put(mContext, DefaultConfig.IS_OPEN_HOME_MENU, openHomeMenu);
                    SPUtils.put(mContext, "Home_Bottom_Function", configText);
                } else {
                    // With the home menu off, its flag and menu text are not written back, so init
                    // next reads the defaults false and an empty string.
                    SPUtils.clear(mContext);
                }
                // These keys are written again because clear removed them; islogin and isOpenGuide
                // are forced to false instead of being restored.
                SPUtils.put(mContext, "islogin", false);
                SPUtils.put(mContext, DefaultConfig.IS_OPEN_SHAKE, openShake);
                SPUtils.put(mContext, DefaultConfig.IS_OPEN_ONLINE_RESTAURANT, openOnlineRestaurant);
                SPUtils.put(mContext, "isOpenGuide", false);
                SPUtils.put(mContext, DefaultConfig.SERVER_TYPE, server_type);
                SPUtils.put(mContext, DefaultConfig.ROOT_SERVER_ADDRESS, root_server_address);
                ToastUtil.toastInfo(mContext, ArmsUtils.getString(this, R.string.save_address_ok));
                // The new type and address are stored before setGlobalServer runs; killAll and
                // finish then end the open screens, including this one.
                SApplication.setGlobalServer();
                ArmsUtils.killAll();
                this.finish();
            }
        } else if (vId == R.id.btn_upload_logcat) {
            // Goes through the join-point wrapper, not the body method directly.
            clickUploadLogcat();
        } else if (vId == R.id.btn_local_log) {
            startActivity(new Intent(APPManageActivity.this, LocalLogActivity.class));
        }
    }

    @AopKeep
    @Override
    public void onClick(View v) {
        // Wraps the click in a join point that names ViewOnClickCut as the matching cut and passes
        // the clicked view as its only argument. The Invokedc3aefded284354c75efb8cdc950a2de
        // invoker casts params[0] back to a View for the body method.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(APPManageActivity.class, this, "onClick",
                "onClick$$03252741a626d55b6b8db7b4dc1de9a1$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new APPManageActivity$Invokedc3aefded284354c75efb8cdc950a2de());
        point.joinPointExecute(null);
    }

    @Override
    public void refresh(Object... object) {
        // Only delegates to BaseActivity.
        super.refresh(object);
    }
}
