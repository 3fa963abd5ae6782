/*
 * Shows the scan-to-order bill for the current table inside RestaurantActivity, which must be the
 * host. initData picks one of two modes: in fixed-code pay-now mode (process 3001 or menu type 5,
 * with fix_pay_type 0) it puts a web order-list child fragment into rl_main; otherwise it builds a
 * bill header for menu types 2, 5 and 7 and asks the presenter for orders keyed by a stored QR
 * code and a member id. The presenter then fills the header through the public setters, some of
 * which skip null widgets. bindView reads mView, which initView sets, so initView must run first.
 * Click handlers pass through AndroidAOP join points that call the matching $$AndroidAOP method.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.mitador.ricepon.app.base.ISupportFragment;
import com.mitador.ricepon.app.manage.OrderingProcessManager;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerScanCodeOrderComponent;
import com.mitador.ricepon.di.module.ScanCodeOrderModule;
import com.mitador.ricepon.mvp.home.contract.ScanCodeOrderContract;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.mitador.ricepon.mvp.home.presenter.ScanCodeOrderPresenter;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.ticket.MyOrderWebFragment;
import com.joe.ricepon.util.FixCodeScanUtil;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.WebViewUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

/**
 * Two refresh paths are implemented, the GifSmartRefreshLayout listener and the PullToRefresh
 * listener; both end in getOrderList with the food-list update flag on.
 */
public class ScanCodeOrderFragment extends ISupportFragment<ScanCodeOrderPresenter> implements
        ScanCodeOrderContract.View, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        OnRefreshListener {


    ListView listView;
    private String restaurantId;
    /**
     * Holds the latest unbind confirmation dialog so that OnClick can dismiss it.
     */
    private CommonDialog unbundDialog;
    /**
     * Bill header placed on top of the list; it stays null unless the menu type is 2, 5 or 7.
     */
    private View headerView;
    /**
     * Only stored here and exposed through isFirstLoad and setFirstLoad; nothing else in this
     * class reads it.
     */
    private boolean firstLoad=true;
    private int menuType;//餐厅的餐单类型
    /**
     * Web order list for fixed-code pay-now mode; it is created once and later reloaded instead of
     * recreated.
     */
    private MyOrderWebFragment myOrderWebFragment;
    LinearLayout bottom_layout;
    LinearLayout btn_layout;
    GifSmartRefreshLayout smartRefreshLayout;
    private QMUIRoundButton btn_unbund;
    private TextView tv_open_table_time;

    private View mView;
    private RestaurantActivity restaurantActivity;

    private TextView tv_table_num, tv_people_num,
            tv_server_fee_text, tv_server_fee, tv_total_amount_text, tv_total_amount, tv_discount_text, tv_discount,
            tv_total_text,tv_total,tv_rounding_text,tv_rounding;
    RelativeLayout rl_main;
    private RelativeLayout rl_totalAmountOff;

    /**
     * Looks up the main layout widgets and, when the header already exists, looks up its widgets
     * again; on the first initData call headerView is still null, so only the main layout part
     * takes effect.
     */
    private void bindView() {
        if(mView!=null){
            rl_main=mView.findViewById(R.id.rl_main);
            listView=mView.findViewById(R.id.list);//listview
            smartRefreshLayout = mView.findViewById(R.id.gif_smart_refresh);
            text_crossing_time=mView.findViewById(R.id.text_crossing_time);
            text_last_time=mView.findViewById(R.id.text_last_time);
            btn_layout=mView.findViewById(R.id.btn_layout);
            bottom_layout=mView.findViewById(R.id.bottom_layout);
        }
        if(headerView!=null){
            rl_totalAmountOff=headerView.findViewById(R.id.rl_totalAmountOff);
            tv_table_num = headerView.findViewById(R.id.tv_table_num);
            btn_unbund = headerView.findViewById(R.id.btn_unbund);
            tv_total_text = headerView.findViewById(R.id.tv_total_text);
            tv_server_fee_text = headerView.findViewById(R.id.tv_server_fee_text);
            tv_discount_text = headerView.findViewById(R.id.tv_discount_text);
            tv_rounding_text = headerView.findViewById(R.id.tv_rounding_text);
            tv_total_amount_text = headerView.findViewById(R.id.tv_total_amount_text);
            tv_open_table_time = headerView.findViewById(R.id.tv_open_table_time);
            tv_total =  headerView.findViewById(R.id.tv_total);
            tv_server_fee= headerView.findViewById(R.id.tv_server_fee);
            tv_discount =  headerView.findViewById(R.id.tv_discount);
            tv_rounding =  headerView.findViewById(R.id.tv_rounding);
            tv_total_amount =  headerView.findViewById(R.id.tv_total_amount);
        }
    }

    /**
     * No arguments are passed; restaurant id and menu type are read from the host activity in
     * initData.
     */
    public static ScanCodeOrderFragment newInstance() {
        ScanCodeOrderFragment fragment = new ScanCodeOrderFragment();

        return fragment;
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView() {
       // Inflated at most once per fragment instance; for menu types other than 2, 5 and 7
       // headerView stays null and the header widgets are never bound.
       if(headerView==null){
           int mt = restaurantActivity.getMenuType();
           if (mt == 2 || mt == 5 || mt == 7) {
               headerView = LayoutInflater.from(restaurantActivity)
                       .inflate(R.layout.meal_include_scan_order_head_card, null);

               rl_totalAmountOff= headerView.findViewById(R.id.rl_totalAmountOff);
               tv_table_num = headerView.findViewById(R.id.tv_table_num);
               tv_people_num = headerView.findViewById(R.id.tv_people_num);
               btn_unbund = headerView.findViewById(R.id.btn_unbund);
               tv_total_text = headerView.findViewById(R.id.tv_total_text);
               tv_server_fee_text = headerView.findViewById(R.id.tv_server_fee_text);
               tv_discount_text = headerView.findViewById(R.id.tv_discount_text);
               tv_total_amount_text = headerView.findViewById(R.id.tv_total_amount_text);
               tv_open_table_time = headerView.findViewById(R.id.tv_open_table_time);
               tv_rounding_text= headerView.findViewById(R.id.tv_rounding_text);
               tv_total =  headerView.findViewById(R.id.tv_total);
               tv_server_fee=  headerView.findViewById(R.id.tv_server_fee);
               tv_discount =  headerView.findViewById(R.id.tv_discount);
               tv_rounding =  headerView.findViewById(R.id.tv_rounding);
               tv_total_amount =  headerView.findViewById(R.id.tv_total_amount);

               tv_open_table_time
                   .setText(ArmsUtils.getString(restaurantActivity, R.string.opening_time));
               tv_total_text
                   .setText(ArmsUtils.getString(restaurantActivity, R.string.total_2) + ":");
               // The rate shows as 0% until setTotalAmountAndServerFeeText writes the real rate.
               tv_server_fee_text
                   .setText(ArmsUtils.getString(restaurantActivity, R.string.server_fee) + "(0%):");
               tv_discount_text
                   .setText(ArmsUtils.getString(restaurantActivity, R.string.discount) + ":");
               tv_total_amount_text
                   .setText(ArmsUtils.getString(restaurantActivity, R.string.balance));

               // Only the header's unbind button is wired here; onClick routes it to unbundQR.
               btn_unbund.setOnClickListener(this);
               // Colours the header widgets now that they exist.
               initTheme();
           }
       }
    }

    /**
     * Adds the header only when the list has none, so repeated calls do not stack copies; does
     * nothing before bindView has found the list.
     */
    public void addListViewHead(){
        if(listView==null){
            return;
        }
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Bind first, because initView2 and the refresh listener need smartRefreshLayout and the
        // time views.
        bindView();

        // The cast needs the host to be RestaurantActivity; any other host throws
        // ClassCastException.
        restaurantActivity = (RestaurantActivity) getActivity();
        menuType = restaurantActivity.getMenuType();
        restaurantId = restaurantActivity.getRestaurantId();
        // Fixed-code pay-now mode skips the bill list and shows the web order list; if the
        // activity has no restaurant yet, showFixCodeFragment does nothing, and updataRestaurant
        // retries it once restaurant data is stored.
        if(isFixCode()&&isFixCodePayNow()){
            mPresenter.initList();
            mPresenter.getRestaurantById(restaurantId);
            showFixCodeFragment();
        } else {
            // List mode: the refresh listener and the adapter are set up before the header is
            // built, and the first fetch runs with isFirst true.
            initView2();
            mPresenter.initAdapter();
            initHeaderView();
            getOrderList(false, false, true);
        }
    }

    /**
     * Needs the activity's restaurant, without which nothing happens. The child fragment is
     * created and added once, replacing whatever rl_main holds; later calls reload the page
     * instead.
     */
    private void showFixCodeFragment() {
        if (restaurantActivity.getRestaurant() != null) {
            FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
            if(myOrderWebFragment == null){
                // Prepares the web view state from the restaurant before the fragment for the
                // fix_order_list page is made.
                WebViewUtil.INSTANCE.initFixCodeOrderList(restaurantActivity.getRestaurant(), false);
                myOrderWebFragment = MyOrderWebFragment.newInstance("fix_order_list");
            }
            if(!myOrderWebFragment.isAdded()){
                LoganManager.w_code(TAG, "固定碼-h5我的訂單-首次顯示");
                transaction.replace(R.id.rl_main, myOrderWebFragment);
                transaction.commit(); //提交一个事务。
            } else {
                LoganManager.w_code(TAG, "固定碼-h5我的訂單-已顯示-刷新");
                myOrderWebFragment.reload();
            }
        }
    }

    @Override
    public void initTheme() {
        if (btn_unbund != null) {
            btn_unbund.setBackgroundColor(themeColor);
        }
        if (tv_discount != null) {
            tv_discount.setTextColor(themeColor);
        }
        if (tv_total_amount != null) {
            tv_total_amount.setTextColor(themeColor);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        // Kept in mView for bindView and initView2, which look widgets up in it.
        mView = inflater.inflate(R.layout.fragment_scan_code_order, container, false);
        return mView;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerScanCodeOrderComponent.builder()
                .appComponent(appComponent)
                .scanCodeOrderModule(new ScanCodeOrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Uses the shared progress dialog; hideLoading cancels it through the same static helper.
        CustomProgressDialog.createDialog(getActivity()).setMessage(
                        ArmsUtils.getString(getActivity(), R.string.now_loading))
                .show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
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
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    @Override
    public void setScanOrderFoodAdapter(BaseAdapter mScanOrderFoodAdapter) {
        // Sets the adapter the presenter supplies; listView must already be bound.
        listView.setAdapter(mScanOrderFoodAdapter);
    }


    /**
     * 扫码点餐加载订单数据
     */
    public void getOrderList(boolean isAutomatic, boolean isUpdateFoodList,boolean isFirst) {
        // Fixed-code pay-now mode shows the web list instead, so no request is made; this check
        // reads FixCodeScanUtil rather than isFixCode and isFixCodePayNow.
        if (FixCodeScanUtil.INSTANCE.isFixCodeMode()&&FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
            return;
        }
        // Written to a static on RestaurantActivity, shared by every instance, before the request
        // is sent.
        RestaurantActivity.canUpDatedFoodList = isUpdateFoodList;

        String qrcode;
        // In the fixed-code process (3001) the QR code falls back in order: fix_scan_order_qr,
        // then fix_table_qr, then orderQR; for example, an empty first key with a stored
        // fix_table_qr sends fix_table_qr. Other processes use orderQR only.
        if (OrderingProcessManager.getInstance().getCurrentOrderingProcess(
                requireContext()) == 3001) { //固定码流程
            LoganManager.w_code(TAG, "固定碼優先取固定碼掃碼接口scan返回的qrcodeContent");
            qrcode = (String) SPUtils.get(getActivity(), "fix_scan_order_qr", "");
            if(TextUtils.isEmpty(qrcode)){
                LoganManager.w_code(TAG, "scan返回的qrcodeContent為null, 取值固定碼二維碼qr內容");
                qrcode = (String) SPUtils.get(getActivity(), "fix_table_qr", "");
            }
            if(TextUtils.isEmpty(qrcode)){
                LoganManager.w_code(TAG, "固定碼二維碼qr內容為null, 取值輪詢判斷扫描点餐订单状态的訂單qr");
                qrcode = (String) SPUtils.get(getActivity(), "orderQR", "");
            }
        } else {
            qrcode = (String) SPUtils.get(getActivity(), "orderQR", "");
        }
        // With no QR code there is nothing to load, so the refresh and load-more spinners are
        // stopped and no request is sent.
        if (TextUtils.isEmpty(qrcode)) {
            onFinishRefresh();
            return;
        }

        int qrBoundMemberId = SApplication.getInstance().getQRBoundMemberId();
        int memberId = SApplication.getInstance().getMemberId();

        // A member bound to the QR code wins over the logged-in member, and 0 means none; for
        // example, qrBoundMemberId 0 with memberId 42 sends 42, while qrBoundMemberId 7 sends 7.
        int userId = qrBoundMemberId == 0
                ? memberId
                : qrBoundMemberId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", userId);//memberId
        params.put("qrcode", qrcode);

        // The presenter gets the caller's automatic and first-load flags along with the
        // parameters; no page index is sent.
        mPresenter.getScanOrderList(isAutomatic,isFirst, params);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With no paging parameter, load more re-fetches the same list as a refresh, with the
        // food-list update flag on.
        getOrderList(false, true,false);
    }

    @Override
    public void onRefresh() {
        getOrderList(false, true, false);
    }

    /**
     * 刷新完成
     */
    @Override
    public void onFinishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Same full reload as onLoadMore, for the pull-to-refresh list widget.
        getOrderList(false,true,false);// 从服务端加载数据
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label is the current time and is set on the top loading layout only, before the
        // reload starts.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        // 设置上次刷新的时间
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        getOrderList(false,true,false);// 从服务端加载数据
    }

    /**
     * 返回主界面
     */
    @Override
    public void starttoMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除主界面之上的Activity
        startActivity(intent);
    }

    /**
     * 呼叫员工
     */
    public void callWaiter(ScanOrder.BottomBean bean) {
        // The waiter call sends the bottom button's name and function, with its functionDesc sent
        // as the qrcode value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", bean.getName());
        params.put("function", bean.getFunction());
        params.put("qrcode", bean.getFunctionDesc());
        mPresenter.callWaiter(params);
    }

    /**
     * Click handler for one bottom button; mPosition indexes the presenter's bottom list, so that
     * list must still hold the index when the button is tapped.
     */
    public static class BottomBtnClick implements View.OnClickListener {
        private ScanCodeOrderFragment fragment;
        private int mPosition;

        public BottomBtnClick(ScanCodeOrderFragment fragment, int position) {
            this.fragment = fragment;
            this.mPosition = position;
        }

        @AopKeep
        public final void onClick$$ca4bb21865498e3bbbe35a8d1445c81c$$AndroidAOP(View arg0) {
            // Does nothing while no orderQR is stored; this check does not look at the fixed-code
            // keys used by getOrderList.
            if (TextUtils.isEmpty((String) SPUtils.get(fragment.getActivity(), "orderQR", ""))) {
                return;
            }
            ScanOrder.BottomBean bean = fragment.mPresenter.getBottomList().get(mPosition);
            fragment.callWaiter(bean);
        }

        // 点击经 AndroidAOP 切面转发到上面的方法
        @Override
        @AopKeep
        public void onClick(View arg0) {
            // The join point names the ViewOnClickCut cut, and
            // ScanCodeOrderFragmentBottomBtnClickInvoke makes the actual call when the join point
            // proceeds.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(BottomBtnClick.class, this, "onClick",
                    "onClick$$ca4bb21865498e3bbbe35a8d1445c81c$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"arg0"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{arg0}, new ScanCodeOrderFragmentBottomBtnClickInvoke());
            point.joinPointExecute(null);
        }
    }

    public LinearLayout getBtn_layout() {
        return btn_layout;
    }

    public LinearLayout getBottom_layout() {
        return bottom_layout;
    }

    /**
     * Bound in both bindView and initView2, and written by setTvLastTimeText and
     * setTvCrossingTimeText.
     */
    TextView text_crossing_time,text_last_time;

    /**
     * Only list mode calls this, so the fixed-code path never registers the refresh listener;
     * mView and smartRefreshLayout must already be bound.
     */
    private void initView2() {
        text_crossing_time=mView.findViewById(R.id.text_crossing_time);
        text_last_time=mView.findViewById(R.id.text_last_time);

        smartRefreshLayout.setOnSmartRefreshListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, because the ordering process and fix_pay_type it depends on
        // are read fresh each time.
        initBottomLayoutByMenuType();
    }

    /**
     * 根据点餐模式隐藏底部布局
     */
    public void initBottomLayoutByMenuType() {
        if(bottom_layout==null){
            return;
        }
        // Only menu types 2 and 5 are handled: the bar is hidden when the ordering process is -1
        // or in fixed-code pay-now mode. This method only hides the bar and never makes it visible
        // again.
        switch (menuType) {
            case 2:
            case 5:
                if(-1==OrderingProcessManager.getInstance().getCurrentOrderingProcess(restaurantActivity)){
                    bottom_layout.setVisibility(View.GONE);
                } else if (isFixCode()&&isFixCodePayNow()) {
                    bottom_layout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public void initTimeOutLayout() {
        if(bottom_layout==null){
            LoganManager.w_code(TAG,"扫码点餐是否超过最后下单时间initTimeOutLayout,null==bottom_layout");
            return;
        }
        // Hides the bottom bar when the ordering process is -1 or the fixed-code process 3001, and
        // otherwise leaves its visibility unchanged.
        if(-1==OrderingProcessManager.getInstance().getCurrentOrderingProcess(getActivity())){
            bottom_layout.setVisibility(View.GONE);
        }else if (3001==OrderingProcessManager.getInstance().getCurrentOrderingProcess(getActivity())){
            bottom_layout.setVisibility(View.GONE);
        }
    }

    /**
     * True for the fixed-code process 3001 or for menu type 5; for example, menu type 5 counts as
     * fixed-code even under another process.
     */
    private boolean isFixCode() {
        return (OrderingProcessManager.getInstance().getCurrentOrderingProcess(requireContext()) == 3001
            || 5 == menuType);
    }

    private boolean isFixCodePayNow() {
        // fix_pay_type defaults to -1 when unset, so only a stored 0 means pay now.
        int value = (int) SPUtils
            .get(requireContext(), "fix_pay_type", -1);
        return value == 0;
    }



    @AopKeep
    public final void onClick$$9acbe069db3e6ae61f1aa8824c72e175$$AndroidAOP(View v) {
        // Only the header's unbind button is handled; clicks on any other view are ignored.
        if (v.getId() == R.id.btn_unbund) {//unbunding qr code
            unbundQR();
        }
    }

    // 点击经 AndroidAOP 切面转发到上面的方法
    @Override
    @AopKeep
    public void onClick(View v) {
        // The join point is matched against the ViewOnClickCut cut, and
        // ScanCodeOrderFragmentInvoke makes the actual call.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ScanCodeOrderFragment.class, this, "onClick",
                "onClick$$9acbe069db3e6ae61f1aa8824c72e175$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new ScanCodeOrderFragmentInvoke());
        point.joinPointExecute(null);
    }

    /**
     * 弹出解绑确认窗口
     */
    public void unbundQR() {
        // A new dialog is made on each tap and kept in unbundDialog so OnClick can dismiss it; the
        // message is set after show().
        unbundDialog = new CommonDialog(getActivity(), R.style.dialog_style, 0, 0,
                new OnClick());
        unbundDialog.show();
        unbundDialog.setContext(getActivity().getResources().getString(R.string.is_unbundling));
    }

    /**
     * Non-static, so it can reach unbundDialog and the fragment's activity.
     */
    public class OnClick implements View.OnClickListener {

        @AopKeep
        public final void onClick$$f73c13794173c701888c5ec2f0a5ea5c$$AndroidAOP(View v) {
            // Any button closes the dialog first; only the yes button goes on to unbind, and only
            // when an orderQR is stored.
            unbundDialog.dismiss();
            if (v.getId() == R.id.txt_yes) {//确定
                    String qrcode = (String) SPUtils.get(getActivity(), "orderQR", "");
                    if (TextUtils.isEmpty(qrcode)) {
                        return;
                    }
                    unbundingQrcode(qrcode);
            }

        }

        // 点击经 AndroidAOP 切面转发到上面的方法
        @Override
        @AopKeep
        public void onClick(View v) {
            // ScanCodeOrderFragmentOnClickInvoke makes the actual call once the ViewOnClickCut
            // join point proceeds.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(OnClick.class, this, "onClick",
                    "onClick$$f73c13794173c701888c5ec2f0a5ea5c$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new ScanCodeOrderFragmentOnClickInvoke());
            point.joinPointExecute(null);
        }
    }

    /**
     * 解绑二维码
     */
    private void unbundingQrcode(String qrcode) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike getOrderList, the member id here comes from the memberId preference (default 0)
        // and is sent as a string, with no QR-bound member override.
        params.put("memberId", String.valueOf(SPUtils.get(requireContext(),"memberId", 0)));//memberId
        params.put("qrcode", qrcode);

        mPresenter.unbundingQrcode(params);
    }

    public void refreshPage(boolean canUpDatedFoodList) {
        if (mPresenter.getFoodList() == null || canUpDatedFoodList) {
            return;
        }
        if (mPresenter.getFoodList().size() == 0) {
            return;
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // Not null-checked, so bindView must have found the refresh layout.
        smartRefreshLayout.setNoMoreData(noMoreData);
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean tt) {
        this.firstLoad = tt;
    }

    public void setTvOriginalTimeText(String desc) {
        if(tv_open_table_time!=null){
            // The opening-time label is written again as a prefix, so the text reads as label plus
            // value.
            tv_open_table_time.setText(
                    ArmsUtils.getString(restaurantActivity, R.string.opening_time) + desc);
        }
    }
    /**
     * @param  desc 下单时间，最后下单时间
     */
    public void setTvLastTimeText(String desc) {

     if(text_last_time!=null){
         this.text_last_time.setText(desc);
     }


    }

    public void setTvCrossingTimeText(String desc) {
        if(text_crossing_time!=null)this.text_crossing_time.setText(desc);
    }

    public void setTvTextNumberVisibility(int visibility) {
        // Same effect as setTvLableNumberVisibility; both toggle tv_people_num.
        if(tv_people_num!=null)this.tv_people_num.setVisibility(visibility);
    }

    public void setBtnUnbundVisibility(int visibility) {
        if(btn_unbund!=null)this.btn_unbund.setVisibility(visibility);
    }

    /**
     * No null checks here: the header must have been inflated, which happens only for menu types
     * 2, 5 and 7.
     */
    public void setScanCodeOrderTableInfoLayoutVisibility(int visibility) {

            tv_table_num.setVisibility(visibility);
            tv_people_num.setVisibility(visibility);
            tv_open_table_time.setVisibility(visibility);

    }

    public void setTotalAmountOffVisibility(int visibility) {
        rl_totalAmountOff.setVisibility(visibility);
    }



    public void setTvTextNumberText(String number) {
        if(tv_people_num!=null){
        this.tv_people_num.setText(
                ArmsUtils.getString(restaurantActivity, R.string.number_of_people) + " " + number);//总人数
        }
    }

    public void setTvTableNoText(String number) {
        if(tv_table_num!=null){
        this.tv_table_num.setText( ArmsUtils.getString(restaurantActivity, R.string.table_No) + number);
        }
    }

    public void setDiscountText(double total) {
        // The sign is chosen from the raw total: any non-zero total gets a minus prefix and zero
        // does not; for example, 5.0 becomes -$ followed by the scaled amount.
        double scaleAmount = MoneyUtils.getScaleAmount(total);
        if(total!=0)
        tv_discount.setText("-$"+scaleAmount);
        else
            tv_discount.setText("$"+scaleAmount);
    }

    public void seTotalText(double total) {

        tv_total.setText(" $"+ MoneyUtils.getScaleAmount(total));
    }

    public void setTotalAmountAndServerFeeText(double amout, double serviceChargeRate,
        double total) {
        // The label shows the scaled rate inside parentheses, the fee line shows amout, and the
        // balance uses getPlainString instead of the scaled form.
        tv_server_fee_text.setText(ArmsUtils
            .getString(restaurantActivity, R.string.server_fee) + "("
            + MoneyUtils.getScaleAmount(serviceChargeRate)
            + "%):");
        tv_server_fee.setText("$"+MoneyUtils
                .getScaleAmount(amout));
        tv_total_amount.setText("$"+MoneyUtils.getPlainString(total));
    }


    public void setTvLableNumberVisibility(int visibility) {
        if(tv_people_num!=null)tv_people_num.setVisibility(visibility);
    }

    public void setTvRoundingText(double rounding) {
        // The rounding row is shown only for a non-zero amount.
        tv_rounding.setText(" $"+MoneyUtils.getScaleAmount(rounding));
        setRoundingLayoutVisibility(rounding);
    }

    private void setRoundingLayoutVisibility(double rounding) {
        if(rounding!=0){
            tv_rounding.setVisibility(View.VISIBLE);
            tv_rounding_text.setVisibility(View.VISIBLE);
        }else{
            tv_rounding.setVisibility(View.GONE);
            tv_rounding_text.setVisibility(View.GONE);
        }
    }

    @Override
    public String getRestaurantId() {
        return restaurantId;
    }

    @Override
    public int getOrderId() {
        return 0;
    }

    /**
     * Stores the restaurant on the activity, then retries the web list in fixed-code pay-now mode,
     * since that list needs a restaurant to show.
     */
    public void updataRestaurant(RestaurantDetails.DataBean data) {
        restaurantActivity.setRestaurant(data);
        if (isFixCode()&&isFixCodePayNow()) {
            showFixCodeFragment();
        }
    }

    @Override
    public int getMenuType() {
        return menuType;
    }

    public View getHeaderView() {
        return headerView;
    }

    public ListView getListView() {
        return listView;
    }

    public ScanCodeOrderPresenter getScanCodeOrderPresenter() {
        return mPresenter;
    }


    /**
     * 观察者刷新列表接口
     */
    @Subscriber(tag = "update_order_list_event")
    private void updateOrderListEvent(boolean isUpdate) {
        if (isUpdate) {
            if(isFixCode()&&isFixCodePayNow()){
                showFixCodeFragment();
            }else{
                getOrderList(false,true,false);
            }
        }
    }


}
