/*
 * Shows a restaurant's reviews in a ListView. The list header holds the rating summary and a flow
 * of filter labels, and RestaurantEvaluatePresenter does the loading. initData finds the views and
 * adds the header, then asks the presenter to build its adapters, wire the label flow and load the
 * first page. The presenter returns the adapters through setTopLabelAdapter and
 * setEvaluateListAdapter, and the public getters expose the header views. Paging is driven from
 * here: pageIndex and the clear flag are written on the presenter before each getCommentSummary
 * call. Restaurant id and menu type are read from the host activity whenever they are asked for.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.BaseRefreshFragment;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerRestaurantEvaluateComponent;
import com.mitador.ricepon.di.module.RestaurantEvaluateModule;
import com.mitador.ricepon.mvp.home.contract.RestaurantEvaluateContract;
import com.mitador.ricepon.mvp.home.presenter.RestaurantEvaluatePresenter;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.adapter.EvaluateListAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;

/**
 * Reviews tab of a restaurant: the summary (stars, recommendation rate, delivery time, labels) in
 * the list header and the reviews page by page; a label filters the reviews. It must be hosted by
 * RestaurantActivity, which gives the restaurant id and the menu type.
 */
public class RestaurantEvaluateFragment extends BaseRefreshFragment<RestaurantEvaluatePresenter> implements RestaurantEvaluateContract.View {
    /**
     * Set in initData by casting the host. A host that is not RestaurantActivity fails there with
     * ClassCastException, and getRestaurantId and getType need this field set.
     */
    private RestaurantActivity IActivity;
    private ListView list;
    private RatingBar ratingBar_evaluate;
    private TextView text_recommended_proportion;
    private LinearLayout ll_delivery;
    private TextView text_delivery_time;
    private FlowTagLayout filter_flow_label;

    /**
     * No arguments are stored; everything the fragment needs comes from the host activity.
     */
    public static RestaurantEvaluateFragment newInstance() {
        return new RestaurantEvaluateFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection fills mPresenter, which initData and the paging callbacks call directly.
        DaggerRestaurantEvaluateComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .restaurantEvaluateModule(new RestaurantEvaluateModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_evaluate, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        IActivity = (RestaurantActivity) getActivity();
        // Needs the view from initView to exist already; if it does not, getView returns null and
        // this line throws.
        list = getView().findViewById(R.id.list);
        // Inflated with list as the parent but not attached, so it gets ListView layout params;
        // addHeaderView below attaches it.
        View listHead = LayoutInflater.from(getActivity()).inflate(R.layout.restaurant_evaluate_head, list, false);
        ratingBar_evaluate = listHead.findViewById(R.id.ratingBar_evaluate);
        text_recommended_proportion = listHead.findViewById(R.id.text_recommended_proportion);
        ll_delivery = listHead.findViewById(R.id.ll_delivery);
        text_delivery_time = listHead.findViewById(R.id.text_delivery_time);
        filter_flow_label = listHead.findViewById(R.id.filter_flow_label);
        // Added here, before the presenter delivers the list adapter through
        // setEvaluateListAdapter.
        list.addHeaderView(listHead);
        filter_flow_label.setTagCheckedMode(4);
        // Order matters: adapters first, then the label flow wiring, then the first load. This is
        // the only call that passes true to getCommentSummary.
        mPresenter.initAdapter();
        mPresenter.initClickListener(filter_flow_label);
        mPresenter.getCommentSummary(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mPresenter is null until injection, and this callback can arrive before that, hence the
        // check. Each time the tab becomes visible, paging restarts at page 1 with the list
        // cleared.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.setClear(true);
            mPresenter.pageIndex = 1;
            mPresenter.setUserVisibleHint();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh goes back to page 1 and replaces the list, passing false unlike the
        // initial load.
        mPresenter.pageIndex = 1;
        mPresenter.setClear(true);
        mPresenter.getCommentSummary(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load more raises the page before the request, for example from 2 to 3, and clear is off
        // so results are appended. The index grows whether or not that page has data.
        mPresenter.pageIndex += 1;
        mPresenter.setClear(false);
        mPresenter.getCommentSummary(false);
    }

    @Override
    public void setTopLabelAdapter(TagAdapter tagAdapter) {
        filter_flow_label.setAdapter(tagAdapter);
    }

    @Override
    public void setEvaluateListAdapter(EvaluateListAdapter evaluateListAdapter) {
        list.setAdapter(evaluateListAdapter);
    }

    @Override
    public String getRestaurantId() {
        // Read from the host on every call and never cached; it throws if called before initData
        // sets IActivity.
        return IActivity.getRestaurantId();
    }

    @Override
    public int getType() {
        return IActivity.getMenuType();
    }

    /**
     * Returns the inherited themeColor unchanged; initTheme here does nothing to it.
     */
    public int getThemeColor() {
        return themeColor;
    }

    public RatingBar getRatingBar_evaluate() {
        return ratingBar_evaluate;
    }

    public TextView getText_recommended_proportion() {
        return text_recommended_proportion;
    }

    public LinearLayout getLl_delivery() {
        return ll_delivery;
    }

    public TextView getText_delivery_time() {
        return text_delivery_time;
    }

    public FlowTagLayout getFilter_flow_label() {
        return filter_flow_label;
    }

    @Override
    public void initTheme() {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on every call; hideLoading closes it through the static
        // cancelDialog, not through this instance.
        CustomProgressDialog.createDialog(getActivity()).setMessage(ArmsUtils.getString(requireContext(), R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before it reaches ToastUtils.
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
    }
}
