/*
 * Member-centre screen that shows the signed-in user's avatar, name and masked phone, or a sign-in
 * prompt with a ripple hint, and routes taps on its entries to order, coupon, collection,
 * feedback, booking, queue, printing and settings pages. Entries that need an account go through
 * checkLogin, which starts the sign-in screen with a request code; onActivityResult reads that
 * code after a successful sign-in and opens the page the user first asked for. changeExitBtnUI
 * redraws the header from stored preferences and runs on resume, on the user-info event and after
 * sign-out. The login button signs out through a confirm dialog when a user is signed in. The host
 * activity is cast to MainActivity in onCreate and used to hide its game button and reset its game
 * count.
 */
package com.mitador.ricepon.mvp.my.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.hubert.guide.core.Controller;
import com.bumptech.glide.Glide;
import com.mitador.ricepon.app.annotation.CheckLogin;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportFragment;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerMemberCenterComponent;
import com.mitador.ricepon.di.module.MemberCenterModule;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.contract.MemberCenterContract;
import com.mitador.ricepon.mvp.my.presenter.MemberCenterPresenter;
import com.mitador.ricepon.mvp.my.ui.activity.CouponCenterActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyBookSeatWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyCollectionWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyQueueingWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MySettingActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingActivity;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.commonutils.RxBus;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.FirebaseAnalyticsHelper;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.personal.ChatFeedbackWebActivity;
import com.joe.ricepon.function.personal.ConsumptionRecordWebActivity;
import com.joe.ricepon.function.personal.PersonalDataActivity;
import com.joe.ricepon.view.guide.CouponGuide;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

import org.simple.eventbus.Subscriber;

/**
 * 会员中心
 */
public class MemberCenterFragment extends ISupportFragment<MemberCenterPresenter>
        implements MemberCenterContract.View {
    ImageView iv_user_head;//头像
    TextView tv_user_name;//昵称
    LinearLayout ll_mobile_layout;//手机布局
    TextView tv_mobile;//手机号
    RoundButton btn_login;
    FrameLayout fl_rip_view;
    ShapeRipple rip_view;
    View coupon;//优惠劵

    /**
     * Holds the "FIRST_LOGIN" value read in changeExitBtnUI; -1 there selects the ripple hint
     * around the login button.
     */
    private int first_login;//未登录进入判断
    /**
     * Built once in initViewData and reused as the login button background on later calls.
     */
    private GradientDrawable mGrad = null;//圆角背景

    /**
     * Host activity cast in onCreate; used for starting intents, reading preferences and calling
     * MainActivity's game-button methods.
     */
    private MainActivity context;
    /**
     * True when the fragment was created signed out; onResume uses it once to prompt sign-in, then
     * clears it.
     */
    private boolean isNeedToLogin = false;
    /**
     * Handle of the coupon guide overlay, kept so onHiddenChanged can remove it when the fragment
     * is hidden.
     */
    private Controller controller;
    /**
     * Mirrors the last onHiddenChanged value; false until the fragment has been hidden once.
     */
    private boolean isHide;

    public static MemberCenterFragment newInstance() {
        return new MemberCenterFragment();
    }

    /**
     * Looks up the views in the inflated layout and sends every tappable entry to onClick, which
     * dispatches by view id.
     */
    private void bindView(View parent) {
        iv_user_head = parent.findViewById(R.id.iv_user_head);
        tv_user_name = parent.findViewById(R.id.tv_user_name);
        ll_mobile_layout = parent.findViewById(R.id.ll_mobile_layout);
        tv_mobile = parent.findViewById(R.id.tv_mobile);
        btn_login = parent.findViewById(R.id.btn_login);
        fl_rip_view = parent.findViewById(R.id.fl_rip_view);
        rip_view = parent.findViewById(R.id.rip_view);
        coupon = parent.findViewById(R.id.tv_my_coupon);

        btn_login.setOnClickListener(this::onClick);

        parent.findViewById(R.id.rl_personal_layout).setOnClickListener(this::onClick);// 个人信息
        parent.findViewById(R.id.tv_to_all_orders).setOnClickListener(this::onClick);//点击查看全部
        parent.findViewById(R.id.tv_all_order).setOnClickListener(this::onClick);//所有订单
        parent.findViewById(R.id.tv_stay_pay).setOnClickListener(this::onClick);//我的订单-->待支付
        parent.findViewById(R.id.tv_stay_use).setOnClickListener(this::onClick);//我的订单-->待使用
        parent.findViewById(R.id.tv_stay_evalution_or_vote).setOnClickListener(this::onClick);//我的订单-->待评价或投票
        parent.findViewById(R.id.tv_my_consumption_record).setOnClickListener(this::onClick);//我的订单-->消费记录
        parent.findViewById(R.id.tv_my_coupon).setOnClickListener(this::onClick);//我的优惠-->我的优惠券
        parent.findViewById(R.id.tv_my_collection).setOnClickListener(this::onClick);// 我的订单-->我的收藏
        parent.findViewById(R.id.tv_feedback).setOnClickListener(this::onClick);//反馈意见
        parent.findViewById(R.id.tv_my_reservation).setOnClickListener(this::onClick);//我的预约
        parent.findViewById(R.id.tv_my_queuing).setOnClickListener(this::onClick);// 我的排队
        parent.findViewById(R.id.tv_my_setting).setOnClickListener(this::onClick);//设置
        parent.findViewById(R.id.tv_coupon_center).setOnClickListener(this::onClick);//优惠券中心
        parent.findViewById(R.id.tv_my_printing).setOnClickListener(this::onClick);//打印
    }

    /**
     * 初始化控件图片数据
     */
    private void initViewData() {
        // The background is created only on the first call, so repeated calls keep the same
        // drawable.
        if (mGrad == null) {
            mGrad = new GradientDrawable();//创建drawable
            mGrad.setColor(themeColor);
            mGrad.setCornerRadius(getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.normal_space8));
        }
        btn_login.setBackground(mGrad);

        // Shows the coupon guide only while the fragment is visible and the "guide_coupon"
        // preference is true, which it is by default when the key is absent.
        if (!isHide && (boolean) SPUtils.get(getActivity(), "guide_coupon", true)) {
            controller = new CouponGuide()
                    .show(coupon, this);
        }
    }

    /**
     * Most recent sign-out dialog; exitDialogListener dismisses this instance.
     */
    private CommonDialog dialog;

    /**
     * 退出登录弹框
     */
    public void exitDialog() {
        // Each call builds a new dialog and replaces the field, so the listener always closes the
        // newest one.
        dialog = new CommonDialog(getActivity(), R.style.dialog_style, 0, 0, exitDialogListener);
        dialog.show();
    }

    /**
     * Handles both dialog buttons: confirm signs out and then closes the dialog, cancel only
     * closes it.
     */
    public View.OnClickListener exitDialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.txt_yes) {
                exitLogin();//退出登录
                dialog.dismiss();
            } else if (viewId == R.id.txt_no) {
                dialog.dismiss();
            }
        }
    };

    /**
     * 执行登出操作
     */
    private void exitLogin() {
        // Sign-out first logs the analytics event and cancels the reminder, then broadcasts the
        // scan-order state with type 0 before any stored user data is removed.
        FirebaseAnalyticsHelper.INSTANCE.log("select_item", "用戶退出登入");
        SApplication.getInstance().cancelReminder();
        LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
        Intent intent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intent.putExtra("type", 0);
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }

        // 清除已保存的用户信息
        SPUtils.remove(getActivity(), "islogin");
        SPUtils.remove(context, "qrBoundUserId");
        SPUtils.remove(context, "memberId");
        LoganManager.w_code(TAG, "退出登入exitLogin, 清除MEMBER_ID,BRAND_ID");
        SPUtils.remove(context, "primary_user");
        SPUtils.remove(context, "brandId");
        SPUtils.remove(context, "memberName");
        SPUtils.remove(context, "orderQR");
        SPUtils.remove(context, "dense_token");
        SPUtils.remove(context, "isShowSkyOrder");
        //退出删除cache里的数据
        SApplication.getInstance().clearTempFoodsMap();

        // Tells RxBus subscribers to reload on-sale data now that the user is gone.
        RxBus.getDefault().post("action_reload_on_sale");

        LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
        // A second scan-order broadcast with type 2 is sent after the data is cleared, followed by
        // a member-card list refresh.
        Intent intent1 = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intent1.putExtra("type", 2);
        getActivity().sendBroadcast(intent1);

        getActivity().sendBroadcast(new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"));

        // Runs last so the header is redrawn after the stored user data has been removed.
        changeExitBtnUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records visibility so initViewData does not show the coupon guide over a hidden
        // fragment.
        isHide = hidden;
        // Becoming visible while signed out opens the sign-in screen through toLogin.
        if (!isHide) {
            toLogin();
        }

        // Hiding the fragment removes any coupon guide still on screen.
        if (isHide && controller != null) {
            controller.remove();
        }
    }

    @ClickLimit(limit = 800L)
    private void toLogin() {
        // Signed in, nothing happens; signed out, the sign-in activity is started once the main
        // thread's message queue goes idle.
        if (!SApplication.getLoginState()) {
            Looper.myQueue().addIdleHandler(() -> {
                ArmsUtils.startActivity(LoginOrRegisterActivity.class);
                // Returning false removes the idle handler after its first run, so the activity
                // starts only once per call.
                return false;
            });
        }
    }

    /**
     * Sets the button text from the login state and, when signed in, hides the ripple frame around
     * the button.
     */
    private void initRegisterBtn() {
        boolean loginState = SApplication.getLoginState();
        if (loginState) {
            btn_login.setText(ArmsUtils.getString(requireContext(), R.string.exit_btn));
        } else {
            btn_login.setText(ArmsUtils.getString(requireContext(), R.string.login_or_register));
        }
        if (loginState) {
            fl_rip_view.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化状态栏
     */
    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
        // A null bar is ignored; otherwise the status bar is made transparent with light text and
        // the layout is not fitted to system windows.
        if (immersionBar != null) {
            immersionBar.autoDarkModeEnable(true) //自动状态栏字体和导航栏图标的亮色
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .transparentStatusBar()
                    .init();
        }
    }

    /**
     * 初始化界面控件的显示数据
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are bound from the already inflated root before initViewData uses btn_login and
        // coupon.
        bindView(getView());
        initViewData();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; the base class is expected to add the returned view.
        return inflater.inflate(R.layout.fragment_member_center, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view and injects this
        // fragment's fields.
        DaggerMemberCenterComponent.builder()
                .appComponent(appComponent)
                .memberCenterModule(new MemberCenterModule(this))
                .build().inject(this);
    }

    /**
     * 根据请求码继续打开对应页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button text is refreshed on every result, whatever the code, since sign-in may have
        // happened in the started activity.
        btn_login.setText(SApplication.getLoginState()
                ? ArmsUtils.getString(requireContext(), R.string.exit_btn)
                : ArmsUtils.getString(requireContext(), R.string.login_or_register));
        // Only a successful sign-in continues; codes 0 to 11 reopen the page that required login,
        // while 100 and 200 fall to default and open nothing more.
        if (resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            switch (requestCode) {
                case 0:
                    // Codes 0 to 3 are the order tabs; code 3 is mapped to tab 2 inside
                    // startToOrderActivity.
                    startToOrderActivity(0);//所有订单
                    break;
                case 1:
                    startToOrderActivity(1);//待支付
                    break;
                case 2:
                    startToOrderActivity(2);//待使用
                    break;
                case 3:
                    startToOrderActivity(3);//待点评
                    break;
                case 4:
                    // The click methods are called again here; since the user is now signed in,
                    // their checkLogin passes and they open their page.
                    clickTvMyConsumptionRecord();//消费记录
                    break;
                case 5:
                    clickTvMyCoupon();//我的优惠券
                    break;
                case 6:
                    clickTvMyCollection();//我的收藏
                    break;
                case 7:
                    clickTvFeedback();//反馈
                    break;
                case 8:
                    clickTvMyReservation();
                    break;
                case 9:
                    clickTvMyQueuing();
                    break;
                case 10:
                    ArmsUtils.startActivity(new Intent(context, PrintingActivity.class));
                    break;
                case 11:
                    ArmsUtils.startActivity(new Intent(context, CouponCenterActivity.class));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not MainActivity; changeExitBtnUI relies on
        // this cast.
        context = (MainActivity) getActivity();
        // Captured at creation so the first onResume can prompt sign-in for a user who arrived
        // signed out.
        isNeedToLogin = !SApplication.getLoginState();
    }

    /**
     * 对数据重新加载
     */
    @SuppressLint("CheckResult")
    public void changeExitBtnUI() {
        // initRegisterBtn runs first to hide the ripple frame when signed in; the text is then set
        // again below.
        initRegisterBtn();
        //未登录
        if (!SApplication.getLoginState()) {
            btn_login.setText(getActivity().getResources().getString(R.string.login_or_register));
            tv_user_name.setText(getActivity().getResources().getString(R.string.immediately_login));

            tv_mobile.setText(ArmsUtils.getString(requireContext(), R.string.login_desc));
            iv_user_head.setImageDrawable(null);
            // Clears the tag along with the drawable so nothing left over from a previous user
            // stays on the image view.
            iv_user_head.setTag(null);
            iv_user_head.setImageResource(R.drawable.icn_profile_pic);
            context.setGameCount(0);
            first_login = DataHelper.getIntergerSF(getActivity(), "FIRST_LOGIN");
            // A stored -1 starts an animated ripple of six circles over six seconds around the
            // button; once onClick has saved 1 for a signed-out tap, later refreshes hide the
            // ripple.
            if (first_login == -1) {
                context.showGameButton(false);
                fl_rip_view.setVisibility(View.VISIBLE);
                rip_view.setVisibility(View.VISIBLE);
                rip_view.setRippleShape(new Circle());
                rip_view.setRippleColor(themeColor);
                rip_view.setEnableStrokeStyle(true);
                rip_view.setRippleDuration(6000);
                rip_view.setRippleCount(6);
                rip_view.setRippleMaximumRadius(180);
                rip_view.startRipple();
            } else {
                context.showGameButton(false);
                fl_rip_view.setVisibility(View.GONE);
                rip_view.setVisibility(View.GONE);
            }
            return;
        } else {
            btn_login.setText(getActivity().getResources().getString(R.string.exit_btn));
        }

        //设置用户信息
        String headImg = (String) SPUtils.get(context, "headImg", "");
        // With no stored avatar URL the icon comes from the "sex" preference: "1" and "2" pick the
        // two gendered icons, and any other value, including the default "0", uses the generic
        // icon.
        if (TextUtils.isEmpty(headImg)) {
            String sex = (String) SPUtils.get(context, "sex", "0");
            if (TextUtils.equals("1", sex)) {
                Glide.with(requireContext()).load(R.drawable.ic_boy).into(iv_user_head);
            } else if (TextUtils.equals("2", sex)) {
                Glide.with(requireContext()).load(R.drawable.ic_girl).into(iv_user_head);
            } else {
                Glide.with(requireContext()).load(R.drawable.icn_profile_pic).into(iv_user_head);
            }
        } else {
            SApplication.imageLoader.displayImage(headImg, iv_user_head, SApplication.options8);
        }

        String memberName = (String) SPUtils.get(context, "memberName", "");
        String phone = SPUtils.get(context, "phone", "").toString().trim();
        // A stored name of the literal text "null" is shown as an empty name.
        if (memberName != null && !memberName.equals("null")) {
            tv_user_name.setText(memberName);
        } else {
            tv_user_name.setText("");
        }
        // An empty or "null" phone shows the sign-in description text instead of a number.
        if (phone == null || phone.equals("null") || TextUtils.isEmpty(phone)) {
            tv_mobile.setText(ArmsUtils.getString(requireContext(), R.string.login_desc));
        } else {
            // An 11-character phone keeps its first 3 and last 4 characters, so "12345678901"
            // becomes "123*****8901".
            if (phone.length() == 11) {
                String before = phone.substring(0, 3);
                String after = phone.substring(7, 11);
                tv_mobile.setText(before + "*****" + after);
            } else if (phone.length() == 8) {
                String before = phone.substring(0, 3);
                String after = phone.substring(6, 8);
                tv_mobile.setText(before + "***" + after);
            } else {
                tv_mobile.setText(phone);
            }
        }
    }

    /**
     * Any message on this tag triggers a full header redraw; the message text is only logged.
     */
    @Subscriber(tag = "update_user_info_change_event")
    private void updateUserInfoChangeEvent(String message) {
        Log.e("test", "收到消息:" + message);
        changeExitBtnUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while the host is finishing, since changeExitBtnUI calls into it.
        if (context != null && !context.isFinishing()) {
            changeExitBtnUI();
            // The sign-in prompt fires on the first resume only; the flag is cleared so later
            // resumes rely on onHiddenChanged instead.
            if (isNeedToLogin) {
                toLogin();
                isNeedToLogin = false;
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // Builds and shows the shared progress dialog with the loading text; hideLoading cancels
        // it through the same helper.
        CustomProgressDialog.createDialog(getActivity())
                .setMessage(ArmsUtils.getString(getActivity(), R.string.now_loading))
                .show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before the toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before any activity start is attempted.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void killMyself() {

    }

    /**
     * What the @CheckLogin cut does, which no woven join point brings to the methods below: signed
     * out, the sign-in screen opens for the request code (onActivityResult goes on) and false is returned.
     */
    private boolean checkLogin(int requestCode) {
        if (SApplication.getLoginState()) {
            return true;
        }
        startActivityForResult(new Intent(context, LoginOrRegisterActivity.class), requestCode);
        return false;
    }

    @CheckLogin(requestCode = 200)
    private void clickBtnLogin() {
        // Signed out, the tap opens sign-in with code 200; signed in, it asks whether to sign out.
        if (!checkLogin(200)) return;
        exitDialog();
    }

    @CheckLogin(requestCode = 100)
    private void clickRlPersonalLayout() {
        if (!checkLogin(100)) return;
        // Request code 100 is reused for the profile page itself; its result refreshes only the
        // button text.
        startActivityForResult(new Intent(context, PersonalDataActivity.class), 100);
    }

    @CheckLogin(requestCode = 0)
    private void clickTvAllOrder() {
        if (!checkLogin(0)) return;
        startToOrderActivity(0);
    }

    @CheckLogin(requestCode = 1)
    private void clickTvStayPay() {
        if (!checkLogin(1)) return;
        startToOrderActivity(1);
    }

    @CheckLogin(requestCode = 2)
    private void clickTvStayUse() {
        if (!checkLogin(2)) return;
        startToOrderActivity(2);
    }

    @CheckLogin(requestCode = 3)
    private void clickTvStayEvalutionOrVote() {
        if (!checkLogin(3)) return;
        startToOrderActivity(3);
    }

    @CheckLogin(requestCode = 4)
    private void clickTvMyConsumptionRecord() {
        if (!checkLogin(4)) return;
        // Opens the consumption record with 0 and empty strings for the remaining arguments.
        ConsumptionRecordWebActivity.enterActivity(context, 0, "", "", "");
    }

    @CheckLogin(requestCode = 5)
    private void clickTvMyCoupon() {
        if (!checkLogin(5)) return;
        MyCouponWebActivity.enterActivity(requireContext());
    }

    @CheckLogin(requestCode = 6)
    private void clickTvMyCollection() {
        if (!checkLogin(6)) return;
        // The stored member id is passed as text; when it is absent the default 0 becomes "0".
        String user_id = String.valueOf(SPUtils.get(requireContext(), "memberId", 0));
        MyCollectionWebActivity.enterActivity(requireContext(), user_id);
    }

    @CheckLogin(requestCode = 7)
    private void clickTvFeedback() {
        if (!checkLogin(7)) return;
        ChatFeedbackWebActivity.enterActivity(requireContext(), "", "", "");
    }

    @CheckLogin(requestCode = 8)
    private void clickTvMyReservation() {
        if (!checkLogin(8)) return;
        MyBookSeatWebActivity.enterActivity(requireContext());
    }

    @CheckLogin(requestCode = 9)
    private void clickTvMyQueuing() {
        if (!checkLogin(9)) return;
        // Passes the stored phone, or an empty string when none is stored.
        String memberPhone = (String) SPUtils.get(requireContext(), "phone", "");
        MyQueueingWebActivity.enterActivity(requireContext(), memberPhone);
    }

    @CheckLogin(requestCode = 10)
    private void clickTvMyPrinting() {
        if (!checkLogin(10)) return;
        ArmsUtils.startActivity(new Intent(context, PrintingActivity.class));
    }


    public void onClick(View view) {
        int viewId = view.getId();
        // The profile row is handled first and returns at once.
        if (viewId == R.id.rl_personal_layout) {// 个人信息
            clickRlPersonalLayout();
            return;
        }
        // Both all-order views skip this chain and reach clickTvAllOrder in the else branch.
        if (viewId != R.id.tv_to_all_orders && viewId != R.id.tv_all_order) {
            if (viewId == R.id.tv_stay_pay) {// 我的订单-->待支付
                clickTvStayPay();

            } else if (viewId == R.id.tv_stay_use) {// 我的订单-->待使用
                clickTvStayUse();

            } else if (viewId == R.id.tv_stay_evalution_or_vote) {// 我的订单-->待评价或投票
                clickTvStayEvalutionOrVote();

            } else if (viewId == R.id.tv_my_consumption_record) {// 消费记录
                clickTvMyConsumptionRecord();

            } else if (viewId == R.id.tv_my_coupon) {// 我的优惠-->我的优惠券
                clickTvMyCoupon();

            } else if (viewId == R.id.tv_my_collection) {// 我的订单-->我的收藏
                clickTvMyCollection();

            } else if (viewId == R.id.tv_feedback) {// 反馈意见
                clickTvFeedback();

            } else if (viewId == R.id.tv_my_reservation) {// 我的预约
                clickTvMyReservation();

            } else if (viewId == R.id.tv_my_queuing) {// 我的排队
                clickTvMyQueuing();

            } else if (viewId == R.id.tv_my_printing) {// 打印页面
                clickTvMyPrinting();

            } else if (viewId == R.id.tv_my_setting) {// 设置
                ArmsUtils.startActivity(new Intent(context, MySettingActivity.class));

            } else if (viewId == R.id.tv_coupon_center) {// 优惠卡券中心
                ArmsUtils.startActivity(new Intent(context, CouponCenterActivity.class));

            } else if (viewId == R.id.btn_login) {//注册/登录按钮
                // A signed-out tap on the button stores FIRST_LOGIN as 1 before sign-in starts,
                // which turns off the ripple hint on later redraws.
                if (!SApplication.getLoginState()) {
                    DataHelper.setIntergerSF(getActivity(), "FIRST_LOGIN", 1);
                }
                clickBtnLogin();

            }
        } else {
            clickTvAllOrder();

        }
    }

    /**
     * 跳到 我的订单列表界面
     */
    private void startToOrderActivity(int which) {
        // The review-or-vote entry shares the pending-use tab, so both 2 and 3 open tab 2; other
        // values are passed unchanged.
        if (3 == which) {// 待点评或投票 进入待使用列表
            which = 2;
        }
        OrderWebActivity.enterActivity(requireContext(), which);
    }
}
