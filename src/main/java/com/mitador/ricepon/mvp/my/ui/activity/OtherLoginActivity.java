/*
 * Shows the third-party logins tied to the account and lets the user bind a Facebook or WeChat
 * login or unbind one. initData subscribes to the RxBus, has the presenter set up the list adapter
 * (attached in setAdapter) and requests the list. A Facebook login returns through facebookLaunch,
 * and a WeChat login returns as an RxBus map event. Both paths store the user id in openId and
 * call checkIsBindUser. Requests read the fields type, openId, customerId and mPosition, and type,
 * customerId and mPosition are only assigned through their public setters, so those must be called
 * before the requests that send them.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.annotation.CheckGooglePlay;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerOtherLoginComponent;
import com.mitador.ricepon.di.module.OtherLoginModule;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;
import com.mitador.ricepon.mvp.login.ui.activity.FacebookLoginActivity;
import com.mitador.ricepon.mvp.my.contract.OtherLoginContract;
import com.mitador.ricepon.mvp.my.model.bean.BindPlatform;
import com.mitador.ricepon.mvp.my.presenter.OtherLoginPresenter;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.jaydenxiao.common.commonutils.RxBus;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.thirdParty.pay.weixin.WXLogin;
import com.joe.ricepon.util.AppUtils;

import java.util.HashMap;

/**
 * 功能: 更多登录方式界面
 */
public class OtherLoginActivity extends ISupportActivity<OtherLoginPresenter> implements OtherLoginContract.View {
    MyAppToolbar toolbar;
    RecyclerView mRecyclerView;

    /** 第三方登录类型 */
    private String type;
    /**
     * Set only by setId; unbundingOther sends it, and it stays 0 if setId was never called.
     */
    private int customerId;
    private CommonDialog msgDialog;
    private CommonDialog bindDialog;
    /**
     * Holds the user id from the latest Facebook result or WeChat event; it stays null until one
     * arrives.
     */
    private String openId;

    /**
     * Index into the presenter's list, set by setmPosition and read by msgListener when the user
     * confirms an unbind.
     */
    private int mPosition;

    /**
     * Registered as a field initializer because the ActivityResult API requires registration
     * before the activity is started. A result without data, such as a back press in the login
     * screen, is dropped, and the result code is not checked.
     */
    private ActivityResultLauncher<Intent> facebookLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getData() != null) {
            facebookLogin((ThirdLoginInfoBean) result.getData().getParcelableExtra("userInfo"));
        }
    });
    private int fbRetryTimes = 3;
    private int currentFbRetryTimes = 0;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This inject call fills mPresenter through OtherLoginActivity_MembersInjector, so it must
        // run before initData touches mPresenter.
        DaggerOtherLoginComponent
                .builder()
                .appComponent(appComponent)
                .otherLoginModule(new OtherLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initTheme() {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_other_login;
    }

    @Override
    public int getThemeColor(){
        return themeColor;
    }

    @Override
    public void initTopBar() {
        toolbar = findViewById(R.id.toolbar_title_account_binding);
        toolbar.initDefault(this,getThemeColor(), ArmsUtils.getString(this, R.string.other_login));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The subscription starts before any login can begin, so a WeChat event posted later
        // reaches this screen.
        initRxBus();
        // The adapter reaches the screen through setAdapter, which also finds and configures the
        // RecyclerView.
        mPresenter.initOtherLoginAdapter(this);
        getOtherList();

        findViewById(R.id.ll_settings).setOnClickListener(v ->
                CancellationWebActivity.enterActivity(this)
                );
    }

    /**
     * 返回此界面数据
     * */
    public void getOtherList() {
        // memberId is an inherited field, and edition is always sent as 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("edition", 1);
        mPresenter.getOtherList(params);
    }

    /**
     * 删除已绑定的其他登录方式
     * */
    public void unbundingOther() {
        // Only customerId goes to the server, not the list item or type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        LogUtil.d("unbundingOther:  customerId: " + customerId);
        mPresenter.unbundingOther(params);
    }

    /**
     * 绑定第三方用户
     * */
    public void bundingOther(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("openId", openId);
        params.put("type", type);
        LogUtil.d("bundingOther:  memberId: " + memberId + "  openId: " + openId + "  type: " + type);
        mPresenter.bundingOther(params);
    }

    /**
     * 判断第三方用户是否绑定用户
     * */
    public void checkIsBindUser(){
        // The request carries whatever openId and type currently hold, so either may be null if no
        // login result has arrived or setType was not called.
        HashMap<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("type", type);
        LogUtil.d("checkIsBindUser:  openId: " + openId + "  type: " + type);
        mPresenter.checkIsBindUser(params);
    }

    /**
     * The AOP library handles these annotations, and its generated InvokeMethod classes call this
     * method's body by reflection.
     */
    @CheckGooglePlay
    @ClickLimit(limit = 1500L)
    public void faceBookAuthorize(){
        // If the Facebook app package is missing, a toast is shown and the login screen is not
        // launched.
        if (!AppUtils.isPackageInstalled(this, "com.facebook.katana")) {
            ToastUtils.showShort(ArmsUtils.getString(this, R.string.ssdk_facebook_client_inavailable));
        } else {
            facebookLaunch.launch(new Intent(this, FacebookLoginActivity.class));
        }
    }
    /**
     * Only the user id from the returned bean is kept; it overwrites any earlier openId.
     */
    private void facebookLogin(ThirdLoginInfoBean thirdLoginInfoBean) {
        openId = thirdLoginInfoBean.getUserId();
        checkIsBindUser();
    }
    @ClickLimit(limit = 1500L)
    public void wechatAuthorize(){
        if (!AppUtils.isWechatInstalled(this)) {
            ToastUtils.showShort(ArmsUtils.getString(this, R.string.ssdk_wechat_client_inavailable));
        } else {
            // The WeChat result does not return here; it arrives as an RxBus event handled in
            // initRxBus.
            WXLogin.INSTANCE.wxLogin(this);
        }
    }

    /**
     * 显示绑定第三方用户对话框
     * */
    public void showBindDialog(){
        // The dialog is created once and reused, and its text is set again after each show.
        if (bindDialog == null){
            bindDialog = new CommonDialog(this, R.style.dialog_style,1,0,bindListener);
        }
        bindDialog.show();
        bindDialog.setContext(ArmsUtils.getString(this, R.string.continue_binding));
        bindDialog.setLeft(ArmsUtils.getString(this, R.string.sure));
    }

    /**
     * Every button in this dialog only closes it; no bind request is sent from here.
     */
    public View.OnClickListener bindListener = v -> {
        bindDialog.dismiss();
    };

    /**
     * 显示消息解除绑定弹出框
     * */
    public void showMessageDialog(String otherType){
        if (msgDialog == null){
            msgDialog = new CommonDialog(this, R.style.dialog_style,0,0,msgListener);
        }
        msgDialog.show();
        msgDialog.setContext(getString(R.string.is_unbinding) + otherType);
    }

    /**
     * Every click closes the dialog, and only the txt_yes button goes on to unbind.
     */
    public View.OnClickListener msgListener = v -> {
        msgDialog.dismiss();
        if (v.getId() == R.id.txt_yes) { //解除绑定
                // mPosition must be a valid index into the presenter's list; the item is only
                // checked for null, and the request itself uses customerId.
                BindPlatform.DataBean dataBean = mPresenter.getList().get(mPosition);

                if (dataBean != null) {
                    unbundingOther();
                }
        }

    };


    @SuppressLint("CheckResult")
    private void initRxBus() {
        // Only HashMap events reach this subscriber, and maps without the "wechat_use_info" key
        // are ignored. If the value is null, openId keeps its previous value and checkIsBindUser
        // still runs. Errors are only printed, and completion does nothing.
        RxBus.getDefault().toObservable(this,HashMap.class)
                .subscribe(eventMap -> {
                            if (eventMap != null) {
                                if (eventMap.containsKey("wechat_use_info")) {
                                    LoganManager.wb_login(TAG, "收到微信登錄用戶信息");

                                    ThirdLoginInfoBean thirdLoginInfoBean = (ThirdLoginInfoBean) eventMap.get("wechat_use_info");

                                    if (thirdLoginInfoBean != null) {
                                        openId = thirdLoginInfoBean.getUserId();
                                    }
                                    /**是否绑定用户*/
                                    checkIsBindUser();

                                }

                            }

                        },
                        Throwable::printStackTrace,
                        () -> {
                        });
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        // The RecyclerView is looked up here rather than in initTopBar, so mRecyclerView stays
        // null until an adapter arrives.
        mRecyclerView = findViewById(R.id.list);
        mRecyclerView.setAdapter(adapter);//设置适配器
        initRecyclerView();//初始化RecyclerView
    }

    private void initRecyclerView() {
        // Sets a vertical list that is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ArmsUtils.configRecyclerView(mRecyclerView, linearLayoutManager);
    }

    @Override
    public void showLoading() {
        // Creation and cancellation both go through CustomProgressDialog's static methods, so
        // hideLoading does not need a reference to this dialog.
        CustomProgressDialog.createDialog(this)
                .setMessage(ArmsUtils.getString(this, R.string.now_loading))
                .show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message instead of passing it to the toast.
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
     * 用户id
     * */
    public int getId() {
        // Returns the bound login's customerId, not the member id.
        return customerId;
    }
    public void setId(int customerId){
        this.customerId = customerId;
    }
    /**
     * 获取第三方登录类型
     * */
    public String getType() {
        return type;
    }
    public void setType(String type){
        this.type = type;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int position) {
        this.mPosition = position;
    }
}
