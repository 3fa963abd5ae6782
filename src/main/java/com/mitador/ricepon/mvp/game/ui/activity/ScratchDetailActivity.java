/*
 * Shows one scratch-card campaign and plays a round of it. initData binds the views, reads the
 * Scratch.DataBean that either static starter put in the intent, and asks the presenter for the
 * round's detail. On a detail, activityStart lays the result under the scratch view, or shows a
 * no-chance message when no plays remain. Erasing past 60 percent, or tapping the receive text,
 * leads to checkWiner, which sends the win and coupon ids back. The bean, the last detail and the
 * two public flags are the state these steps share, and clicks reach their handlers through
 * AndroidAOP join points bound to the ViewOnClickCut aspect.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.di.component.DaggerScratchDetailComponent;
import com.mitador.ricepon.di.module.ScratchDetailModule;
import com.mitador.ricepon.mvp.game.contract.ScratchDetailContract;
import com.mitador.ricepon.mvp.game.model.bean.Scratch;
import com.mitador.ricepon.mvp.game.model.bean.ScratchDetail;
import com.mitador.ricepon.mvp.game.presenter.ScratchDetailPresenter;
import com.mitador.ricepon.mvp.home.ui.widget.ScratchView;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.mvp.my.ui.widget.dialog.WebContentDialog;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.R;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.function.dialog.CustomProgressDialog;

import java.util.HashMap;

public class ScratchDetailActivity extends ISupportActivity<ScratchDetailPresenter> implements ScratchDetailContract.View {

    /**
     * Intent extra keys. Key_MyBean holds the Serializable Scratch.DataBean that initData casts
     * back; the other five hold the raw strings the string-based starter writes next to it.
     */
    private static final String Key_MyBean = "scratch";
    private static final String Key_Brand_Id = "brandId";
    private static final String Key_Head_Id = "headId";
    private static final String Key_PTimes = "ptimes";
    private static final String Key_Days = "days";
    private static final String Key_Logo_Url = "logoUrl";

    /**
     * View references, null until bindView runs at the start of initData.
     */
    TitleBar mTopBar;
    LinearLayout ll_content;
    ImageView iv_brand_logo;
    TextView tv_terms_and_rules;
    TextView tv_brand_name;
    TextView tv_active_time;
    TextView tv_today_you_still_have;
    TextView tv_scratch_again;
    TextView tv_activity_desc;
    public ScratchView mScratchView;
    FrameLayout fl_scratch;
    LinearLayout ll_scratch_click;
    TextView tv_prize_hint;
    RoundButton btn_the_prize;
    LinearLayout ll_scratch_infomation;
    ImageView iv_mood;
    TextView tv_scraping_hint1;
    TextView tv_scraping_hint2;
    public TextView tv_receive;
    RelativeLayout rl_bottom;

    private boolean clickThePrize = false;
    /**
     * Last detail from the presenter, null until setScratchDetail runs; the scratch-again click
     * checks it for that reason, while checkWiner assumes it is set.
     */
    private ScratchDetail mScratchDetail;
    /**
     * Campaign bean from the launch intent; requests, brand texts and click handlers all read it,
     * so a launch without the Key_MyBean extra makes initScrathDetail throw NullPointerException.
     */
    private Scratch.DataBean mScratch;

    /**
     * While true, onCompleted returns at once and the receive click skips the winner check.
     * setScratchDetail sets it true and activityStart sets it false in the same call, so each
     * detail response leaves it false.
     */
    public boolean whetherReceivePrize = false;
    /**
     * While true, onProgress ignores erase progress; setScratchDetail resets it to false for each
     * new detail.
     */
    public boolean firstGetPrize = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The injection supplies mPresenter, which initScrathDetail and checkWiner call.
        DaggerScratchDetailComponent.builder()
                .appComponent(appComponent)
                .scratchDetailModule(new ScratchDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.joe.ricepon.R.layout.activity_scratch_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // bindView must come first because initAllView writes to the bound views, and the bean
        // must be read before initScrathDetail builds its request from it.
        bindView();
        mScratch = (Scratch.DataBean) getIntent().getSerializableExtra(Key_MyBean);
        initAllView();
        initScrathDetail();
    }

    @Override
    public void initTopBar() {
        // The right-hand text is the winning-record entry; its click listener is attached in
        // initAllView through the right_text id.
        mTopBar.setTitle(getString(com.joe.ricepon.R.string.scratch_details));
        mTopBar.setRightText(getString(com.joe.ricepon.R.string.scratch_winning_record));
        mTopBar.setRightTextVisibility(true);
        mTopBar.setBackgroundColor(themeColor);
    }

    @Override
    public void initTheme() {

    }

    /**
     * Looks up each view by id and sends clicks on the rules link, scratch-again text and prize
     * button to onClick.
     */
    private void bindView() {
        mTopBar = findViewById(com.joe.ricepon.R.id.top_bar);
        ll_content = findViewById(com.joe.ricepon.R.id.ll_content);
        iv_brand_logo = findViewById(com.joe.ricepon.R.id.iv_brand_logo);
        tv_terms_and_rules = findViewById(com.joe.ricepon.R.id.tv_terms_and_rules);
        tv_brand_name = findViewById(com.joe.ricepon.R.id.tv_brand_name);
        tv_active_time = findViewById(com.joe.ricepon.R.id.tv_active_time);
        tv_today_you_still_have = findViewById(com.joe.ricepon.R.id.tv_today_you_still_have);
        tv_scratch_again = findViewById(com.joe.ricepon.R.id.tv_scratch_again);
        tv_activity_desc = findViewById(com.joe.ricepon.R.id.tv_activity_desc);
        mScratchView = findViewById(com.joe.ricepon.R.id.scratchView);
        fl_scratch = findViewById(com.joe.ricepon.R.id.fl_scratch);
        ll_scratch_click = findViewById(com.joe.ricepon.R.id.ll_scratch_click);
        tv_prize_hint = findViewById(com.joe.ricepon.R.id.tv_prize_hint);
        btn_the_prize = findViewById(com.joe.ricepon.R.id.btn_the_prize);
        ll_scratch_infomation = findViewById(com.joe.ricepon.R.id.ll_scratch_infomation);
        iv_mood = findViewById(com.joe.ricepon.R.id.iv_mood);
        tv_scraping_hint1 = findViewById(com.joe.ricepon.R.id.tv_scraping_hint1);
        tv_scraping_hint2 = findViewById(com.joe.ricepon.R.id.tv_scraping_hint2);
        tv_receive = findViewById(com.joe.ricepon.R.id.tv_receive);
        rl_bottom = findViewById(com.joe.ricepon.R.id.rl_bottom);
        tv_terms_and_rules.setOnClickListener(this::onClick);
        tv_scratch_again.setOnClickListener(this::onClick);
        btn_the_prize.setOnClickListener(this::onClick);
    }


    private void initAllView() {
        // Blank texts and an invisible scratch frame keep the screen empty until setScratchDetail
        // or getScratchDetailFailed fills it and shows fl_scratch.
        tv_brand_name.setText("");
        tv_active_time.setText("");
        tv_prize_hint.setText("");

        fl_scratch.setVisibility(View.INVISIBLE);
        mScratchView.setMaxPercent(30);
        // right_text comes from the common library's resources; tapping it goes through the join
        // point below to open the winning records.
        findViewById(R.id.right_text).setOnClickListener(v -> _lambda$initAllView$0(v));
    }

    /**
     * Routes the winning-record click through the ViewOnClickCut aspect.
     */
    @AopKeep
    private void _lambda$initAllView$0(View v) {
        // The join point names the lambda and its target method, marks ViewOnClickCut as the
        // matching aspect, and carries the View argument with
        // ScratchDetailActivityInitAllViewInvoke, which makes the final call to the target.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ScratchDetailActivity.class, this, "lambda$initAllView$0",
                "lambda$initAllView$0$$5b8d2bd938ed17addf052d48ab94258c$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new ScratchDetailActivityInitAllViewInvoke());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void _lambda$initAllView$0$$5b8d2bd938ed17addf052d48ab94258c$$AndroidAOP(View v) {
        // A bean id of 0 leaves the tap without effect; otherwise the records open for this brand
        // and head id.
        if (mScratch.getId() == 0) return;
        WinningRecordActivity.startWinningRecordActivity(ScratchDetailActivity.this, mScratch.getBrandId(), mScratch.getId());
    }

    /**
     * brandId, headId, ptimes and days must each be a decimal int string, for example "12" becomes
     * 12; null or "12a" makes Integer.parseInt throw NumberFormatException before the activity
     * starts.
     */
    public static void startScratchDetailActivity(Context context, String brandId, String headId, String ptimes, String days, String logoUrl) {
        Intent intent = new Intent(context, ScratchDetailActivity.class);
        intent.putExtra(Key_Brand_Id, brandId);
        intent.putExtra(Key_Head_Id, headId);
        intent.putExtra(Key_PTimes, ptimes);
        intent.putExtra(Key_Days, days);
        intent.putExtra(Key_Logo_Url, logoUrl);
        // initData reads only the bean, so the strings also go in as one.
        Scratch.DataBean myBean = new Scratch.DataBean();
        myBean.setBrandId(Integer.parseInt(brandId));
        myBean.setId(Integer.parseInt(headId));
        myBean.setTimes(Integer.parseInt(ptimes));
        myBean.setDays(Integer.parseInt(days));
        myBean.setLogoUrl(logoUrl);
        intent.putExtra(Key_MyBean, myBean);
        context.startActivity(intent);
    }

    /**
     * A null bean returns without starting anything.
     */
    public static void startScratchDetailActivity(Context context, Scratch.DataBean myBean) {
        if (myBean == null) {
            return;
        }

        Intent intent = new Intent(context, ScratchDetailActivity.class);
        intent.putExtra(Key_MyBean, myBean);
        context.startActivity(intent);
    }

    private void initScrathDetail() {
        // Runs from initData and again from the scratch-again click, so each call fetches a fresh
        // round; memberId comes from the base activity, the other four values from the bean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", mScratch.getBrandId());
        params.put("memberId", getMemberId());
        params.put("headId", mScratch.getId());
        params.put("ptimes", mScratch.getTimes());
        params.put("days", mScratch.getDays());
        mPresenter.getScratchDetail(params);
    }

    private void resetScratch() {
        clickThePrize = false;
        mScratchView.setFocusable(false);
    }

    @Override
    public void setScratchDetail(ScratchDetail detail) {
        // Brand logo and texts come from the bean; only the plays line and the scratch area use
        // the detail. That line joins two string resources around getPlayTime as returned, so "3"
        // appears as 3 between them.
        this.mScratchDetail = detail;

        clickThePrize = false;
        // firstGetPrize is cleared so onProgress reacts in the new round.
        whetherReceivePrize = true;
        firstGetPrize = false;

        fl_scratch.setVisibility(View.VISIBLE);
        GlideUtils.displayRect(this, iv_brand_logo, mScratch.getLogoUrl());
        tv_brand_name.setText(mScratch.getContent());
        tv_activity_desc.setText(mScratch.getActivityDesc());
        tv_active_time.setText(getString(com.joe.ricepon.R.string.scratch_active_time) + mScratch.getStartTime() + " - " + mScratch.getEndTime());
        tv_today_you_still_have.setText(getString(com.joe.ricepon.R.string.scratch_today_you_still_have) + mScratchDetail.getPlayTime() + getString(com.joe.ricepon.R.string.scratch_opportunity));
        activityStart();
    }

    private void activityEnd() {
        rl_bottom.setVisibility(View.GONE);
        ll_content.setFocusable(true);
        tv_terms_and_rules.setTextColor(ArmsUtils.getColor(this, R.color.black));
        tv_brand_name.setTextColor(ArmsUtils.getColor(this, R.color.black));
        tv_activity_desc.setTextColor(ArmsUtils.getColor(this, R.color.black));
        tv_active_time.setTextColor(ArmsUtils.getColor(this, R.color.black));
        tv_today_you_still_have.setTextColor(ArmsUtils.getColor(this, R.color.black));
    }

    /**
     * getPlayTime is parsed with Integer.parseInt, so a non-numeric value throws. With play time
     * "2" and couponId 15 the card is reset over a smiley and a visible receive text; with
     * couponId 0 over a crying face and no receive text; with "0" the card is cleared and hidden
     * and only the no-chance message shows.
     */
    private void activityStart() {
        rl_bottom.setVisibility(View.VISIBLE);
        whetherReceivePrize = false;
        if (Integer.parseInt(mScratchDetail.getPlayTime()) > 0) {
            mScratchView.setVisibility(View.VISIBLE);
            mScratchView.reset();
            iv_mood.setVisibility(View.VISIBLE);
            tv_scraping_hint1.setVisibility(View.VISIBLE);
            tv_scraping_hint2.setVisibility(View.VISIBLE);
            if (mScratchDetail.getCouponId() > 0) {
                iv_mood.setImageResource(com.joe.ricepon.R.drawable.scratch_smiley_face);
                tv_scraping_hint1.setText(com.joe.ricepon.R.string.scratch_congratulations_get);
                tv_receive.setVisibility(View.VISIBLE);
            } else {
                iv_mood.setImageResource(com.joe.ricepon.R.drawable.scratch_crying_face);
                tv_scraping_hint1.setText(com.joe.ricepon.R.string.scratch_unfortunately_not_winning);
                tv_receive.setVisibility(View.GONE);
            }
            // Set to this string in both coupon branches; onCompleted compares against the same
            // resource before wiring the receive click.
            tv_receive.setText(ArmsUtils.getString(this, com.joe.ricepon.R.string.receive));
            tv_scraping_hint2.setText(mScratchDetail.getData().getPrizeName());
            tv_scraping_hint2.setBackgroundColor(ArmsUtils.getColor(this, com.joe.ricepon.R.color.scratch_prize_bg));

            // An earlier listener is removed and a fresh PrizeEraseStatusListener is installed on
            // each ACTION_MOVE, so progress is reported only once the user drags. Returning false
            // leaves the event unconsumed, so the scratch view's own touch handling still erases.
            mScratchView.setEraseStatusListener(null);
            mScratchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        mScratchView.setEraseStatusListener(new PrizeEraseStatusListener());
                    }
                    return false;
                }
            });
        } else {
            mScratchView.setVisibility(View.GONE);
            mScratchView.clear();
            iv_mood.setVisibility(View.GONE);
            tv_scraping_hint1.setVisibility(View.GONE);
            tv_scraping_hint2.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.GONE);
            tv_scraping_hint2.setBackgroundColor(ArmsUtils.getColor(this, com.joe.ricepon.R.color.scratch_view_bg_color));
            tv_scraping_hint2.setText(getString(com.joe.ricepon.R.string.scratch_no_chance));
        }
    }

    /**
     * Reacts to the scratch card being erased.
     */
    class PrizeEraseStatusListener implements ScratchView.EraseStatusListener {
        /**
         * Unless whetherReceivePrize blocks it, the card is cleared and hidden and the receive
         * text disabled; the click handler and re-enabling follow only when its text still equals
         * the receive string.
         */
        @Override
        public void onCompleted(View view) {
            if (whetherReceivePrize) {
                return;
            }

            tv_receive.setEnabled(false);
            mScratchView.clear();
            mScratchView.setVisibility(View.GONE);

            if (!tv_receive.getText().toString().equals(ArmsUtils.getString(ScratchDetailActivity.this, com.joe.ricepon.R.string.receive))) {
                return;
            }

            tv_receive.setOnClickListener(v1 -> _lambda$onCompleted$0(v1));
            tv_receive.setEnabled(true);
        }

        @Override
        public void onProgress(int percent) {
            if (firstGetPrize) {
                return;
            }
            // Strictly above 60: a report of 61 clears the card and sends the winner check, 60
            // does nothing. The check goes out for a loss too, and removing the listener stops
            // further reports from sending it again.
            if (percent > 60) {
                mScratchView.clear();
                mScratchView.setVisibility(View.GONE);
                startWinnerCheck(ScratchDetailActivity.this);

                mScratchView.setEraseStatusListener(null);
            }
        }

        @AopKeep
        public final void _lambda$onCompleted$0$$dcc8ada57d2ec13c9696390333a4139a$$AndroidAOP(View v1) {
            if (!whetherReceivePrize) {
                startWinnerCheck(ScratchDetailActivity.this);
            }
        }

        /**
         * Routes the receive click through the ViewOnClickCut aspect.
         */
        @AopKeep
        private void _lambda$onCompleted$0(View v1) {
            // The target here is this listener instance, which
            // ScratchDetailActivityEraseListenerInvoke casts back to PrizeEraseStatusListener.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(PrizeEraseStatusListener.class, this, "lambda$onCompleted$0",
                    "lambda$onCompleted$0$$dcc8ada57d2ec13c9696390333a4139a$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v1"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v1}, new ScratchDetailActivityEraseListenerInvoke());
            point.joinPointExecute(null);
        }
    }

    @Override
    public void getScratchDetailFailed(String message) {
        GlideUtils.displayRect(this, iv_brand_logo, mScratch.getLogoUrl());
        tv_brand_name.setText(mScratch.getContent());
        tv_activity_desc.setText(mScratch.getActivityDesc());
        tv_active_time.setText(getString(com.joe.ricepon.R.string.scratch_active_time) + mScratch.getStartTime() + " - " + mScratch.getEndTime());

        mScratchView.setVisibility(View.GONE);
        iv_mood.setVisibility(View.GONE);
        tv_scraping_hint1.setVisibility(View.GONE);
        tv_receive.setVisibility(View.GONE);
        fl_scratch.setVisibility(View.VISIBLE);
        tv_scraping_hint2.setVisibility(View.VISIBLE);
        tv_scraping_hint2.setBackgroundColor(ArmsUtils.getColor(this, com.joe.ricepon.R.color.scratch_view_bg_color));
        tv_scraping_hint2.setText(message);
    }


    /**
     * Used by the erase listener's progress and receive paths; it only forwards to checkWiner on
     * the given activity.
     */
    public static void startWinnerCheck(ScratchDetailActivity activity) {
        activity.checkWiner();
    }

    /**
     * 兑奖验证
     */
    private void checkWiner() {
        // Reads mScratchDetail, so it may run only after setScratchDetail; in a losing round
        // couponId goes out as the 0 or lower value the detail holds.
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", mScratch.getBrandId());
        params.put("memberId", getMemberId());
        params.put("headId", mScratch.getId());
        params.put("winId", mScratchDetail.getWinId());
        params.put("couponId", mScratchDetail.getCouponId());
        mPresenter.checkWiner(params);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void paramsParseFailed() {
        ToastUtils.showShort(ArmsUtils.getString(ScratchDetailActivity.this, com.joe.ricepon.R.string.response_error_data_parsing_error));
    }

    @Override
    public void onDestroy() {
        // After the base teardown the card is cleared and the field nulled; the null check covers
        // a field that is already null.
        super.onDestroy();

        if (null != mScratchView) {
            mScratchView.clear();
            mScratchView = null;
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // hideLoading closes this dialog through the static cancelDialog, not a held reference.
        CustomProgressDialog.createDialog(this)
                .setMessage(ArmsUtils.getString(ScratchDetailActivity.this, com.joe.ricepon.R.string.now_loading))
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

    /**
     * Routes view clicks through the ViewOnClickCut aspect.
     */
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ScratchDetailActivity.class, this, "onClick",
                "onClick$$5b8d2bd938ed17addf052d48ab94258c$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new ScratchDetailActivityOnClickInvoke());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$5b8d2bd938ed17addf052d48ab94258c$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == com.joe.ricepon.R.id.left_back) {
            killMyself();
        } else if (id == com.joe.ricepon.R.id.tv_terms_and_rules) {
            new WebContentDialog(ScratchDetailActivity.this)
                    .builder()
                    .setTitle(getString(com.joe.ricepon.R.string.public_terms_and_rules_next))
                    .show()
                    .loadContent(mScratch.getTncContent());
        } else if (id == com.joe.ricepon.R.id.tv_scratch_again) {
            if (mScratchDetail != null) {
                if (Integer.parseInt(mScratchDetail.getPlayTime()) > 0) {
                    initScrathDetail();
                } else {
                    ToastUtils.showShort(getString(com.joe.ricepon.R.string.scratch_no_chance));
                }
            }
        }
    }
}
