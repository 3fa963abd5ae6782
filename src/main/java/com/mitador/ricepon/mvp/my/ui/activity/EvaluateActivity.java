/*
 * Lets a member rate and comment on an order, then submit. startEvaluateActivity passes fromType,
 * orderId and updatePage as extras and starts the screen for a result. initData binds views, reads
 * those extras, then lets the presenter set up adapters and listeners, which come back through
 * setFoodListAdapter, setLabeladapter and the listener setters. Submit hands the comment text to
 * the presenter. On success the screen closes, and it sets RESULT_OK only when it was not opened
 * from the order list. Clicks go through an AndroidAopJoinPoint wrapper that reaches the
 * $$AndroidAOP body.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerEvaluateComponent;
import com.mitador.ricepon.di.module.EvaluateModule;
import com.mitador.ricepon.mvp.my.contract.EvaluateContract;
import com.mitador.ricepon.mvp.my.model.bean.Evaluate;
import com.mitador.ricepon.mvp.my.presenter.EvaluatePresenter;
import com.mitador.ricepon.mvp.my.ui.widget.CountEditText;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.joe.ricepon.view.flow.OnTagSelectListener;

public class EvaluateActivity extends ISupportActivity<EvaluatePresenter> implements EvaluateContract.View {
    /**
     * Top bar, submit button and food list, filled by bindView.
     */
    TitleBar mTopBar;

    RoundButton btn_submit;
    ListView lv_food;

    /**
     * Header views, found in the inflated list header; they stay null until setFoodListAdapter
     * runs initCommentLabelListView.
     */
    private FlowTagLayout ftl_flow_label;
    private CountEditText ed_count;
    private TextView tv_restaurant_name;
    private RatingBar rb_evaluate;

    /**
     * 平分
     */
    public float mRating = 0;
    /**
     * 从订单详情评价
     */
    public final static int FROM_ORDER_DETAILS = 0;
    /**
     * 从订单列表评价
     */
    public final static int FROM_ORDER_LIST = 1;
    /**
     * 判断从哪个页面进入评价
     */
    private int fromType = FROM_ORDER_DETAILS;
    /**
     * 订单id
     */
    private int orderId;

    /**
     * Read from the updatePage extra, 4 when absent.
     */
    private int updatePage;

    /**
     * Set to true when a submit started from the order list succeeds.
     */
    private boolean orderUpdate = false;

    /**
     * Both the title-bar back arrow and system back end here; the screen finishes without calling
     * setResult, so the caller does not get RESULT_OK.
     */
    private void backOrderList() {
        killMyself();
    }

    /**
     * Binds the top bar, submit button and food list, and routes back and submit clicks to
     * onClick, the join-point wrapper.
     */
    private void bindView() {
        mTopBar = findViewById(R.id.top_bar);
        btn_submit = findViewById(R.id.btn_submit);
        lv_food = findViewById(R.id.lv_food);
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        btn_submit.setOnClickListener(this::onClick);
    }

    /**
     * 初始化评价标签和评价内容的listview
     */
    private void initCommentLabelListView() {
        // Inflates the rating, tag and comment header with no parent and adds it above the food
        // rows; setFoodListAdapter calls this before setting the adapter.
        View headView = LayoutInflater.from(this).inflate(R.layout.submit_evaluation_list_head, null);

        ed_count = headView.findViewById(R.id.countEditText);
        tv_restaurant_name = headView.findViewById(R.id.text_restaurant_name);
        rb_evaluate = headView.findViewById(R.id.ratingBar_evaluate);
        ftl_flow_label = headView.findViewById(R.id.evaluate_flow_label);

        lv_food.addHeaderView(headView);
    }

    /**
     * 获取intent 传递的参数
     */
    private void initIntent() {
        // Missing extras fall back to FROM_ORDER_DETAILS (0), order id -1 and updatePage 4.
        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType", 0);
        orderId = intent.getIntExtra("orderId", -1);
        updatePage = intent.getIntExtra("updatePage", 4);
    }

    /**
     * @param fromType 从哪一个页面过来的
     * @param orderId  订单id
     */

    public static void startEvaluateActivity(Activity context, int fromType, int orderId, int updatePage) {
        // Started for a result with request code 1, so the calling activity receives RESULT_OK
        // after a successful submit from order details.
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("updatePage", updatePage);
        context.startActivityForResult(intent, 1);
    }


    public int getOrderId() {
        return orderId;
    }

    public float getmRating() {
        return mRating;
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindView();
        initIntent();
        // The presenter steps run after bindView and initIntent, so the views and extras are
        // already in place; the header views exist only once setFoodListAdapter has been called.
        mPresenter.initAdapter();
        mPresenter.initListener();
        mPresenter.initCommentLabelList();
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void initTopBar() {
        // Title and theme colour go on the TitleBar filled by bindView.
        mTopBar.setTitle(R.string.evaluate_order);
        mTopBar.setBackgroundColor(themeColor);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_evaluate;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        backOrderList();
    }

    @AopKeep
    public final void onClick$$c5c7ac63261dddbeec2597d6282fbaa9$$AndroidAOP(View view) {
        // The back arrow leaves without a result; submit hands the CountEditText's text to the
        // presenter, and the screen then waits for submitCommentSuccess.
        int id = view.getId();
        if (id == R.id.left_back) {
            backOrderList();
        } else if (id == R.id.btn_submit) {

            mPresenter.submitComment(ed_count.getText());

        }
    }

    @AopKeep
    public void onClick(View view) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(EvaluateActivity.class, this, "onClick",
                "onClick$$c5c7ac63261dddbeec2597d6282fbaa9$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new EvaluateActivity$Invoke2e53d17aa74a62f428219cda3f3d898e());
        point.joinPointExecute(null);
    }

    @Override
    public void setFoodListAdapter(BaseAdapter adapter) {
        // Adds the header first and then sets the adapter, so the header sits above the food rows;
        // each call inflates and adds another header.
        initCommentLabelListView();
        lv_food.setAdapter(adapter);
    }

    @Override
    public void setLabeladapter(BaseAdapter mAdapter) {
        ftl_flow_label.setTagCheckedMode(5);
        ftl_flow_label.setAdapter(mAdapter);
    }

    /**
     * This setter and setOnTagSelectListener use header views, so setFoodListAdapter must have run
     * first.
     */
    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        rb_evaluate.setOnRatingBarChangeListener(listener);
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        ftl_flow_label.setOnTagSelectListener(onTagSelectListener);
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setmRating(float mRating) {
        this.mRating = mRating;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEvaluateComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .evaluateModule(new EvaluateModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(this)
                .setMessage(ArmsUtils.getString(this, R.string.now_loading))
                .show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void submitCommentSuccess() {
        // From the order list the screen closes without a result and orderUpdate is set; otherwise
        // it returns RESULT_OK to the caller.
        if (fromType == EvaluateActivity.FROM_ORDER_LIST) {

            orderUpdate = true;
            backOrderList();
        } else {
            setResult(RESULT_OK);
            killMyself();
        }
    }

    @Override
    public void updateView(Evaluate evaluate) {
        // With data, the restaurant name is shown and submit is made clickable in the theme
        // colour; in every case the rating bar is set to 5 and the list is scrolled by a zero
        // offset.
        if (evaluate != null) {
            tv_restaurant_name.setText(evaluate.getOrder().getRestaurantName());
            btn_submit.setClickable(true);
            btn_submit.setBackgroundColor(getThemeColor());
        }
        rb_evaluate.setRating(5.0f);
        lv_food.smoothScrollByOffset(0);
    }
}
