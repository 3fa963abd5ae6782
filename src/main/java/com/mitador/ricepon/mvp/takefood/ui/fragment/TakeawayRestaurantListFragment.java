/*
 * Shows the takeaway restaurants that deliver to the member's selected address, inside a
 * MemberCardActivity host. On data load it reads the address cached in MyOrderManager. With no
 * address it asks the presenter for page 1 of the member's addresses; with one, it requests
 * restaurants for that address's coordinates and the card's brand. Each returned restaurant then
 * gets a delivery-fee task queued on ThreadPoolManager with its list index, and queryDeliveryFee
 * forwards such queries to the presenter. A chosen address enters through setAddressInfo, and the
 * static ComfirmTakeawayOrderActivity flag, reset on attach, makes onResume refetch addresses.
 */
package com.mitador.ricepon.mvp.takefood.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.base.ISupportFragment;
import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.downmanager.QueryDeliveryFeeTaskImp;
import com.mitador.ricepon.app.utils.threadPool.ThreadPoolManager;
import com.mitador.ricepon.di.component.DaggerTakewayResturantListComponent;
import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.mitador.ricepon.mvp.takefood.contract.TakewayRestaurantListContract;
import com.mitador.ricepon.mvp.takefood.presenter.TakeawayRestaurantListPresenter;
import com.mitador.ricepon.mvp.takefood.ui.activity.ComfirmTakeawayOrderActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.membercard.MemberCardActivity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Acts as the contract View so the presenter can push the adapter, restaurant data and refresh
 * completion back; as OnRefreshListener, a pull refreshes from the address step.
 */
public class TakeawayRestaurantListFragment extends ISupportFragment<TakeawayRestaurantListPresenter> implements TakewayRestaurantListContract.View , OnRefreshListener {

    /** 选中的地址 */
    private ReceiptAddressInfo mAddressInfo;
    /**
     * Both views are bound in bindView during initData and stay null before that, which is why
     * finishRefresh checks for null.
     */
    GifSmartRefreshLayout refreshLayout;
    RecyclerView rv_refresh;

    @Inject
    RxErrorHandler mErrorHandler;

    public static TakeawayRestaurantListFragment newInstance() {
        return new TakeawayRestaurantListFragment();
    }

    @Override public void initTheme() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter and mErrorHandler with this fragment as the view; it must run before
        // initData, which calls into mPresenter.
        DaggerTakewayResturantListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    private void bindView(){
        // getView() is non-null only after initView's layout has been returned, so bindView can
        // only be called from initData or later.
        rv_refresh = (RecyclerView) getView().findViewById(R.id.rv_refresh);
        refreshLayout = (GifSmartRefreshLayout) getView().findViewById(R.id.gif_smart_refresh);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment container attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_takeway_resturant_list, viewGroup, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindView();
        mAddressInfo = MyOrderManager.getInstance().getAddressInfo();
        // The presenter's adapter is set up with the current address, which may be null, before
        // either request starts.
        mPresenter.initAdapter(mAddressInfo);
        // With no address the member's addresses are fetched first with a loading dialog;
        // otherwise the restaurant list is loaded directly.
        if(mAddressInfo ==null){
            getMemberAddress(true);
        }else{
            initRestaurantList(true);
        }
        refreshLayout.setOnSmartRefreshListener(this);
        // Everything arrives in one request, so load-more is switched off and onLoadMore does
        // nothing.
        refreshLayout.setNoMoreData(true);
    }

    @Override public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // A dialog is created on each call, and hideLoading closes it through the static
        // cancelDialog.
        CustomProgressDialog.createDialog(getActivity()).setMessage(ArmsUtils.getString(getActivity(), R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message instead of showing an empty toast.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(requireContext(), message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Finishes the whole host activity, not only this fragment.
        if(getActivity()!=null)
            getActivity().finish();
    }

    @Override public void onResume() {
        super.onResume();
        // The flag is static and shared with the confirm page; it is cleared after the silent
        // address reload so later resumes do not fetch again.
        if(ComfirmTakeawayOrderActivity.switch_address_from_comfirm_page){//如果是从确认外卖订单页面点击修改地址跳转过来的话,就需要重新请求外卖地址数据
            getMemberAddress(false);
            ComfirmTakeawayOrderActivity.switch_address_from_comfirm_page=false;
        }

    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Resetting the flag here keeps a stale value from an earlier visit from triggering a
        // reload on the first resume, and the cached takeaway data is cleared before initData
        // reads the address.
        ComfirmTakeawayOrderActivity.switch_address_from_comfirm_page=false;
        MyOrderManager.getInstance().clearTakeawayData();
    }

    /** 更新显示选择的外卖地址 */
    public void updateLocationUI() {
        // When detached there is no host to update, so only a warning is logged; when attached,
        // the host must be a MemberCardActivity or the cast throws.
        if (getContext() != null && getActivity() != null) {
            if (mAddressInfo == null)
                ((MemberCardActivity) getActivity()).setAddressText(getString(R.string.takeaway_please_choose_location));
            else
                ((MemberCardActivity) getActivity()).setAddressText(mAddressInfo.getCurrentAddress());
        }
        else {
            LoganManager.w_code(TAG, "更新顯示選擇的外賣地址 updateLocationUI() context is null");
        }
    }


    /** 获取选中的地址 */
    public ReceiptAddressInfo getAddressInfo() {
        return mAddressInfo;
    }


    /** 设置选中的地址 */
    public void setAddressInfo(ReceiptAddressInfo addressInfo, boolean loading) {
        // Order matters: the field and MyOrderManager are updated and the label refreshed, then
        // the presenter gets the address before the list request it will answer.
        mAddressInfo = addressInfo;
        MyOrderManager.getInstance().setAddressInfo(mAddressInfo);
        updateLocationUI();
        mPresenter.setAddressInfo(addressInfo);//设置外卖配送地址到prensenter
        initRestaurantList(loading);
    }

    private void getMemberAddress(boolean loading){
        // Only the first page of addresses, of size DefaultConfig.PAGE_SIZE, is ever requested.
        HashMap<String , Object> map = new HashMap<String , Object>(3);
        map.put("memberId", SApplication.getInstance().getMemberId());
        map.put("pageIndex", "1");
        map.put("pageSize", DefaultConfig.PAGE_SIZE);

        mPresenter.getMemberAddress(map, loading);

    }


    private void initRestaurantList(boolean loading) {

        // Without an address there is nothing to query by, so control falls back to fetching
        // addresses with the same loading choice.
        if (mAddressInfo == null) {
            getMemberAddress(loading);
            return;
        }
        if (loading)showLoading();
        HashMap<String , Object> map = new HashMap<String , Object>(5);
        // Requires a MemberCardActivity host with card info; the brand limits the list to the
        // card's restaurants.
        map.put("brandId", ((MemberCardActivity) getActivity()).getCardInfo().getBrandId());
        // mapY carries the longitude and mapX the latitude of the address.
        map.put("mapY", mAddressInfo.getLongitude());
        map.put("mapX", mAddressInfo.getLatitude());
        map.put("address", mAddressInfo.getCurrentAddress());
        map.put("type", 0);
        mPresenter.getTakeawayRestaurantList(map);
    }



    /** 初始化外卖列表*/
    @Override
    public void setRestaurantAdapter(DefaultAdapter adapter) {
        // The adapter is attached first, then ArmsUtils applies a vertical LinearLayoutManager to
        // the same RecyclerView.
        rv_refresh.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        ArmsUtils.configRecyclerView(rv_refresh, linearLayoutManager);
    }

    /**
     * Builds the fee query for one restaurant; a null or empty deliveryMode leaves out
     * deliveryModeStr, so calls with "" send only userId, restaurantId and addressId.
     */
    private HashMap<String, Object> getQueryDeliveryFeeParams(long restaurantId, String addressId, String deliveryMode) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", SApplication.getInstance().getMemberId());
        params.put("restaurantId", restaurantId);
        params.put("addressId", addressId);
        if (!TextUtils.isEmpty(deliveryMode))
            params.put("deliveryModeStr", deliveryMode);
        LogUtil.d("onHttpResultResponse", "  userId: " + SApplication.getInstance().getMemberId() + "  restaurantId: " + restaurantId + "  addressId: " + addressId);
        return params;
    }

    @Override public void returnTakeawayRestaurantList(List<RestaurantInfo> data) {
       // If the address was cleared while the request was running, the results are dropped and no
       // fee tasks start.
       if(mAddressInfo==null) return;
        QueryDeliveryFeeTaskImp queryDeliveryFeeTask;
        ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstence();
        HashMap<String, Object> params;
        for (int i = 0; i < data.size(); i++) {
            RestaurantInfo restaurantInfo = data.get(i);
            if (restaurantInfo != null) {
                // Clears any fee from an earlier address so it is not shown while the new fee is
                // pending.
                restaurantInfo.setDeliveryCost(null);
                String addressId = mAddressInfo.getId();
                params = getQueryDeliveryFeeParams(restaurantInfo.getId(), addressId, "");
                // Passes the list index, not a counter of queued tasks, so fees map back to
                // positions; for [A, null, B] the tasks carry 0 and 2.
                queryDeliveryFeeTask = new QueryDeliveryFeeTaskImp(params, this, i);
                threadPoolManager.putExecutableTasks(queryDeliveryFeeTask);
            }
        }
    }

    /**
     * Hands a fee query's parameters and list index on to the presenter.
     */
    public void queryDeliveryFee(HashMap<String, Object> params, int i) {
        mPresenter.queryDeliveryFee(params ,i);
    }

    @Override public void onRefresh() {
        // A pull restarts from the address step without a dialog, so the address and restaurants
        // are both reloaded.
        getMemberAddress(false);
    }

    @Override public void onLoadMore() {

    }

    @Override public void finishRefresh() {
        // The pull may end before the views are bound, hence the null check.
        if(refreshLayout!=null)
            refreshLayout.onFinishRefresh();
    }

    @Override public void onFinishRefresh() {

    }

    @Override public void setNoMoreData(boolean noMoreData) {

    }
}
