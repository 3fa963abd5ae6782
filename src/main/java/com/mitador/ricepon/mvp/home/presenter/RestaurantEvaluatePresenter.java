/*
 * Drives the restaurant review tab. It builds a query from the view's type and restaurant id plus
 * its own paging and filter state, fetches a comment summary through the model, and writes the
 * result into the fragment's widgets and two adapters. initAdapter must run before any response
 * arrives, because the response handler notifies the comment adapter. The first successful
 * response also fills the rating header and the label filter; later ones only replace or extend
 * the comment list, depending on isClear. Tapping a label restarts from page one with that label
 * as the filter.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.mitador.ricepon.mvp.home.contract.RestaurantEvaluateContract;
import com.mitador.ricepon.mvp.home.model.bean.ResturantCommentSummary;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.adapter.EvaluateListAdapter;
import com.mitador.ricepon.mvp.home.ui.fragment.RestaurantEvaluateFragment;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.joe.ricepon.view.flow.OnTagClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * @Description 店家详情评论界面实现逻辑
 */
@FragmentScope
public class RestaurantEvaluatePresenter extends BasePresenter<RestaurantEvaluateContract.Model, RestaurantEvaluateContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    private EvaluateListAdapter mEvaluateListAdapter;//评论数据适配器
    private TagAdapter mTopLabelAdapter;//顶部标签适配器
    /**
     * Labels from the first summary, in server order. A tapped tag position indexes this list, so
     * it must stay aligned with mLabelList.
     */
    private ArrayList<ResturantCommentSummary.LabelsBean> mTopLabelList = new ArrayList<>();
    /**
     * Backing list shared with the comment adapter. It is changed in place and then notified, so
     * it must not be swapped for another instance.
     */
    private ArrayList<ResturantCommentSummary.CommentListBeanX.CommentListBean> mCommentList = new ArrayList<>();
    /**
     * Tag texts built as name "(" value ")"; for example, a label Spicy with value 12 shows as
     * "Spicy(12)".
     */
    private ArrayList<String> mLabelList = new ArrayList<>();
    /**
     * Sent as the labelName filter. It starts empty, so the first query is unfiltered, and a tag
     * tap changes it.
     */
    private String labelName = "";
    public int pageIndex = 1;
    /**
     * 1 asks the server for the header summary and labels. It drops to 0 after the first
     * successful response, so later pages skip them.
     */
    public int needSummary = 1;
    /**
     * True until the header and labels have been filled once; it keeps the labels from being
     * appended a second time.
     */
    public boolean isUpdate = true;
    /**
     * When true, the next response empties the list before adding (refresh or new filter); when
     * false, results are appended, as for a further page, and callers can set it through setClear.
     */
    public boolean isClear = true;
    private RestaurantEvaluateFragment IFragment;
    private RestaurantActivity IActivity;

    @Inject
    public RestaurantEvaluatePresenter(RestaurantEvaluateContract.Model model, RestaurantEvaluateContract.View rootView) {
        super(model, rootView);
        // rootView must be a RestaurantEvaluateFragment already attached to a RestaurantActivity,
        // since the activity is read only here and reused later for resources and adapters. The
        // injected fields such as mErrorHandler are not yet set at this point.
        IFragment = (RestaurantEvaluateFragment) rootView;
        IActivity = (RestaurantActivity) IFragment.getActivity();
    }

    /**
     * 获取美食点评列表
     */
    public void getCommentSummary(boolean isShowProgress) {
        // Every value except pageSize is turned into a string. Paging and filter come from
        // presenter state, so set pageIndex, labelName and isClear before calling.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", mRootView.getType() + "");
        params.put("restaurantId", mRootView.getRestaurantId() + "");
        params.put("needSummary", needSummary + "");
        params.put("labelName", labelName);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", DefaultConfig.PAGE_SIZE);
        getResturantCommentSummary(params, isShowProgress);
    }

    /**
     * 获取美食评论
     *
     * @param params
     */
    public void getResturantCommentSummary(HashMap<String, Object> params, boolean isShowProgress) {

        // Subscription travels upstream, so the later subscribeOn(main) runs doOnSubscribe, and so
        // showLoading, on the main thread, while the earlier subscribeOn(io) runs the model
        // request on io. Results return on main; doAfterTerminate hides the loader after success
        // or error, the lifecycle binding disposes when the view ends, and errors go to
        // mErrorHandler.
        mModel.getResturantCommentSummary(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isShowProgress) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResturantCommentSummary>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ResturantCommentSummary resturantCommentSummary) {
                        // The list is cleared before the code is checked, so with isClear set even
                        // a failed response leaves it empty.
                        mRootView.onFinishRefresh();
                        if (isClear) {
                            mCommentList.clear();
                            mEvaluateListAdapter.notifyDataSetChanged();
                        }
                        // Only code "1" counts as success; any other code shows the server's
                        // errorMsg and adds nothing.
                        if ("1".equals(resturantCommentSummary.getCode())) {
                            ResturantCommentSummary.CommentListBeanX commentListBeanX = resturantCommentSummary.getCommentList();
                            List<ResturantCommentSummary.LabelsBean> labels = resturantCommentSummary.getLabels();
                            // Header and labels are filled once; turning off isUpdate and
                            // needSummary here makes later pages fetch and show comments only.
                            if (isUpdate) {
                                isUpdate = false;
                                needSummary = 0;
                                //设置Restaurant_evaluate
                                double star = resturantCommentSummary.getStar();
                                String rate = resturantCommentSummary.getRecommendationRate();
                                double deliveryTime = resturantCommentSummary.getDeliveryTime();
                                float r = (float) star;
                                IFragment.getRatingBar_evaluate().setRating(r);
                                IFragment.getText_recommended_proportion().setTextColor(IFragment.getThemeColor());
                                // A missing rate, or the text "null", shows 0%; otherwise a rate
                                // of "85" shows as 85%.
                                if (TextUtils.isEmpty(rate) || rate.equals("null")) {
                                    IFragment.getText_recommended_proportion().setText("0%");
                                } else {
                                    IFragment.getText_recommended_proportion().setText(rate + "%");
                                }
                                IFragment.getText_delivery_time().setTextColor(IFragment.getThemeColor());
                                // A negative time hides the row with INVISIBLE, which keeps its
                                // space in the layout.
                                if (deliveryTime >= 0) {
                                    IFragment.getLl_delivery().setVisibility(View.VISIBLE);
                                    IFragment.getText_delivery_time().setText(deliveryTime + IActivity.getResources().getString(R.string.mins));
                                    SpannableStringBuilder builder = new SpannableStringBuilder(IFragment.getText_delivery_time().getText().toString());
                                    ForegroundColorSpan ff = new ForegroundColorSpan(IFragment.getThemeColor());
                                    ForegroundColorSpan sss = new ForegroundColorSpan(IActivity.getResources().getColor(R.color.lableColor1));
                                    String allTime = IFragment.getText_delivery_time().getText().toString().trim();
                                    // The split point is the length of the number as Java prints a
                                    // double: for 25.0 the text is "25.0" followed by the mins
                                    // string, so the first four characters take the theme color
                                    // and the rest lableColor1.
                                    builder.setSpan(ff, 0, String.valueOf(deliveryTime).length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(sss, String.valueOf(deliveryTime).length(), allTime.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    IFragment.getText_delivery_time().setText(builder);
                                } else {
                                    IFragment.getLl_delivery().setVisibility(View.INVISIBLE);
                                }

                                //设置label标签
                                if (labels != null) {
                                    for (int i = 0; i < labels.size(); i++) {
                                        ResturantCommentSummary.LabelsBean labelsBean = labels.get(i);
                                        mTopLabelList.add(labelsBean);
                                    }
                                }
                                // Tag texts are built from mTopLabelList in the same order, which
                                // keeps tap positions valid. The first tag is marked selected by
                                // default before the adapter is refilled.
                                if (mTopLabelList.size() > 0) {
                                    for (int y = 0; y < mTopLabelList.size(); y++) {
                                        ResturantCommentSummary.LabelsBean labelsBean = mTopLabelList.get(y);
                                        mLabelList.add(labelsBean.getLabelName() + "(" + labelsBean.getValue() + ")");
                                    }
                                    IFragment.getFilter_flow_label().setVisibility(View.VISIBLE);
                                    ArrayList<Integer> integers = new ArrayList<>();
                                    integers.add(0);
                                    IFragment.getFilter_flow_label().setDefaultSelectedS(integers);
                                    mTopLabelAdapter.clearAndAddAll(mLabelList);
                                }
                            }
                            //设置RestaurantEvaluate

                            List<ResturantCommentSummary.CommentListBeanX.CommentListBean> commentListBeans = commentListBeanX.getCommentList();
                            // The comment list inside the response must be non-null here. Its
                            // items are appended after any clearing, and one notify refreshes the
                            // view.
                            for (int i = 0; i < commentListBeans.size(); i++) {
                                ResturantCommentSummary.CommentListBeanX.CommentListBean listBean = commentListBeans.get(i);
                                mCommentList.add(listBean);
                            }
                            mEvaluateListAdapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(resturantCommentSummary.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After this the lists and adapters are null. setUserVisibleHint checks for that and then
        // requests nothing.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        mEvaluateListAdapter = null;
        mTopLabelAdapter = null;
        mTopLabelList = null;
        mCommentList = null;
        mLabelList = null;
    }


    /**
     * 设置Adapter
     */
    public void initAdapter() {
        // Each adapter is created only once, so repeated calls do nothing more. The comment
        // adapter wraps mCommentList itself, which is why the response handler only needs to
        // notify.
        if (mEvaluateListAdapter == null) {
            mEvaluateListAdapter = new EvaluateListAdapter(IActivity, mCommentList);
            mRootView.setEvaluateListAdapter(mEvaluateListAdapter);
        }
        if (mTopLabelAdapter == null) {
            mTopLabelAdapter = new TagAdapter<String>(IActivity);
            mRootView.setTopLabelAdapter(mTopLabelAdapter);
            // mLabelList may still be empty here; the first successful response refills this
            // adapter.
            mTopLabelAdapter.clearAndAddAll(mLabelList);
        }
    }

    /**设置点击监听
     *
     * @param flowTagLayout
     */
    public void initClickListener(FlowTagLayout flowTagLayout) {
        flowTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // position maps straight into mTopLabelList because the tags were built from it in
                // order. The tap resets to page 1 and sets isClear so the filtered results replace
                // the current ones, without showing the loader.
                ResturantCommentSummary.LabelsBean labelsBean = mTopLabelList.get(position);
                labelName = labelsBean.getLabelName();
                pageIndex = 1;
                isClear = true;
                getCommentSummary(false);
            }
        });
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    /**
     * 懒加载刷新数据
     */
    public void setUserVisibleHint() {
        // Reloads with the loader only when comments are already shown, reusing the current
        // pageIndex, labelName and isClear. With an empty list, or after onDestroy has nulled it,
        // nothing is requested.
        if (mCommentList != null && mCommentList.size() > 0) {
            getCommentSummary(true);
        }
    }
}
