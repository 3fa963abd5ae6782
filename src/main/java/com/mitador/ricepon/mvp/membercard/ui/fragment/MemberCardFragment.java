/*
 * Shows one brand's member card. A blank FrameLayout is returned at once, the real layout is
 * inflated off the main thread, and its callback binds views, runs the entry animation and asks
 * the presenter for the QR code and card info. onGetMemberCardInfo fills in level, points,
 * coupons, dates, level progress and the ad grid, then requests the renewal rules;
 * onGetMemberTypeExpireTime renders renewal progress and an expiry tip. prepareMemberExpireData
 * stores expiry days and current spend in fields that the renewal rendering reads later, so card
 * info must arrive first. isInflateFinished keeps initData and startCardAnim from touching views
 * that are not yet bound.
 */
package com.mitador.ricepon.mvp.membercard.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.icheny.transition.CySharedElementTransition;

import com.app.hubert.guide.core.Controller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportFragment;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.di.component.DaggerMemberCardComponent;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.base.ui.widget.constraintLayout.QMUIConstraintLayout;
import com.mitador.ricepon.mvp.home.ui.widget.CircleImageView;
import com.mitador.ricepon.mvp.membercard.contract.MemberCardContract;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberCardInfoBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberDescBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberTypeExpireTimeBean;
import com.mitador.ricepon.mvp.membercard.model.bean.QrCodeBean;
import com.mitador.ricepon.mvp.membercard.presenter.MemberCardPresenter;
import com.mitador.ricepon.mvp.membercard.ui.adapter.NewsGridAdapter;
import com.mitador.ricepon.mvp.membercard.ui.widget.dialog.MembercardDialog;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.htmltext.utils.ImageTextUtil;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.AdvertisementInfo;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.membercard.IntegralMallActivity;
import com.joe.ricepon.function.membercard.IntegralRecordWebActivity;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.DialogUtils;
import com.joe.ricepon.util.MakeQRCodeUtil;
import com.joe.ricepon.util.MatchUtils;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.guide.IntegralExchangeGuide;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MemberCardFragment extends ISupportFragment<MemberCardPresenter> implements MemberCardContract.View, View.OnClickListener {
    /**
     * Display pattern for expiry dates and the renewal counting start date, used by formatDateText
     * and formatDateAfterToday.
     */
    private static final String RENEW_DATE_PATTERN = "yyyy-MM-dd";
    /**
     * renderExpireTip shows the expiry tip only when the parsed expiry date is at most this many
     * days away, including dates already past.
     */
    private static final int MEMBER_EXPIRE_NOTICE_DAYS = 60;
    private MemberCardActivity mContext;
    private TextView mTvAllEmpirical, mTvNowEmpirical, mTvNowEmpiricalValue, state_date, end_date;
    private ImageView mIvNowLevel, mIvNextLevel,mIVqrCode;
    private TextView levelDesc_tv;
    private ConstraintLayout guide_framelayout;
    private ProgressBar progressBar;
    private RecyclerView rvNews;
    /**
     * Replaced by the server's advert height only when that value is above zero.
     */
    private double imageHeight = 50;//默认广告位高度50dp
    /**
     * Replaced by the server's column count only when it is above zero, and then applied as the
     * grid's span count.
     */
    private int advertCol = 1;//默认广告位列数
    private NewsGridAdapter newsGridAdapter;
    /**
     * Backs the ad grid: the same list is passed to the adapter, and item clicks index into it, so
     * the two must stay in step.
     */
    private ArrayList<AdvertisementInfo> adList = null;
    private Gson gson;
    private QMUIConstraintLayout cardPack;
    private FrameLayout container;
    private View mTopBg;

    private CircleImageView logo;
    private TextView levelName;
    private TextView integral;
    private TextView coupon;

    private BrandInfo.WalletBean mCardInfo;

    /**
     * Set to false when the first card info arrives, after which setData no longer triggers a new
     * card info request.
     */
    private boolean isRefreshPage = true;//切换后台，是否刷新界面
    /**
     * Set in the inflate callback just before startCardAnim and initData run; both return early
     * while it is false because the view fields are still null.
     */
    private boolean isInflateFinished = false;
    /**
     * Mirrors onHiddenChanged; the points guide is only shown while this is false.
     */
    private boolean isHide;


    private LinearLayout memberRenewInfoContainer;
    private TextView memberExpireTip, memberExtendTitle, memberExtendCurrent, memberExtendNeed;
    private ProgressBar memberExtendProgress;
    /**
     * Generated from the QR code text in onGetQrCode; showBigQrCode prefers it over erCodeUrl.
     */
    private Bitmap erCodeBitmap;
    private String erCodeUrl;
    private int qrImageSize;
    private String memberExpireDate;
    /**
     * Reset on every card info response; memberExpireDiffDays stays at Integer.MAX_VALUE when the
     * date cannot be parsed, so the 60-day check fails.
     */
    private boolean hasValidMemberExpireDate;
    private int memberExpireDiffDays;
    private double memberCurrentPrice;
    private double memberRenewTargetPrice;
    private double memberNeedPrice;
    private String brandMemberInfoIcon;
    private String memberPoint;
    private String createTime;
    private int memberTypeId;
    /**
     * Created on the first level-description click via a presenter call; later clicks show this
     * dialog again instead of fetching again.
     */
    private DialogUtils memberDialog;

    /**
     * Handle of the points guide, kept so it can be removed when the fragment is hidden.
     */
    private Controller controller;

    public MemberCardFragment() {
    }

    /**
     * The card goes into the arguments under "cardInfo"; the inflater-based initView reads it back
     * from that key.
     */
    public static MemberCardFragment newInstance(BrandInfo.WalletBean cardInfo) {
        MemberCardFragment fragment = new MemberCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("cardInfo", cardInfo);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs only inside the async inflate callback, after the layout has been attached to the
     * container.
     */
    public void initView(View rootView) {
        mTvAllEmpirical = rootView.findViewById(R.id.tv_vip_card_level_all_empirical);
        mTvNowEmpirical = rootView.findViewById(R.id.tv_vip_card_level_now_empirical);
        mIVqrCode = rootView.findViewById(R.id.card_qr_code);
        mTopBg = rootView.findViewById(R.id.view_vip_card_top_bg);
        cardPack = rootView.findViewById(R.id.cl_vip_details);
        mTvNowEmpiricalValue = rootView.findViewById(R.id.tv_now_empirical_value);
        mIvNowLevel = rootView.findViewById(R.id.iv_vip_card_now_level);
        mIvNextLevel = rootView.findViewById(R.id.iv_vip_card_next_level);
        levelDesc_tv = rootView.findViewById(R.id.levelDesc_tv);
        guide_framelayout = rootView.findViewById(R.id.guide_framelayout);
        progressBar = rootView.findViewById(R.id.progressBar);
        rvNews = rootView.findViewById(R.id.rv_news);
        logo = rootView.findViewById(R.id.logo);
        levelName = rootView.findViewById(R.id.levelName);
        integral = rootView.findViewById(R.id.integral);
        coupon = rootView.findViewById(R.id.coupon);
        state_date = rootView.findViewById(R.id.state_date);
        end_date = rootView.findViewById(R.id.end_date);
        memberRenewInfoContainer = rootView.findViewById(R.id.member_renew_info_container);
        memberExtendTitle = rootView.findViewById(R.id.member_extend_title);
        memberExtendCurrent = rootView.findViewById(R.id.member_extend_current);
        memberExtendNeed = rootView.findViewById(R.id.member_extend_need);
        memberExtendProgress = rootView.findViewById(R.id.member_extend_progress);
        memberExpireTip = rootView.findViewById(R.id.member_expire_tip);
        // Renewal views stay hidden until the renewal rules response decides whether to show them.
        hideMemberRenewInfo();
        levelName.setTextColor(themeColor);
        integral.setTextColor(themeColor);
        coupon.setTextColor(themeColor);
        //新闻内容
        adList = new ArrayList<>();
        // Starts with two columns; onGetMemberCardInfo switches the span count to the server's
        // advertCol.
        ArmsUtils.configRecyclerView(rvNews, new GridLayoutManager(this.requireContext(), 2));
        newsGridAdapter = new NewsGridAdapter();
        newsGridAdapter.setOnItemClickListener((adapter, view, position) -> WebActivity.startWebActivity_Advertisement(getActivity(), adList.get(position), 201));
        rvNews.setAdapter(newsGridAdapter);
        ConstraintLayout.LayoutParams parames1 = (ConstraintLayout.LayoutParams) logo.getLayoutParams();
        // Logo height is (screen width − 46dp) × 0.6078; at 1080 px wide and density 3, 46dp is
        // 138 px, so the height is (1080 − 138) × 0.6078 ≈ 572 px.
        parames1.height = (int) ((ScreenUtils.getScreenWidth(getActivity()) - ConvertDpAndPx.Dp2Px(getActivity(), 46)) * (0.6078));
        logo.setLayoutParams(parames1);
        // The same default drawable covers loading, a null URL and a failed load.
        Glide.with(this)
                .load(mCardInfo.getBrandLogoUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_member_card_img)
                .fallback(R.drawable.default_member_card_img)
                .error(R.drawable.default_member_card_img).into(logo);
    }

    /**
     * All five views route to onClick, which dispatches on the view id.
     */
    private void initListener(View rootView) {
        logo.setOnClickListener(this);
        mIVqrCode.setOnClickListener(this);
        levelDesc_tv.setOnClickListener(this);
        rootView.findViewById(R.id.integral_layout).setOnClickListener(this);
        rootView.findViewById(R.id.coupon_layout).setOnClickListener(this);
    }

    /**
     * Returns an empty FrameLayout at once so the fragment has a view; the real layout is added to
     * it later in onViewCreated.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = (MemberCardActivity) getActivity();
        if (getArguments() != null) {
            mCardInfo = (BrandInfo.WalletBean) getArguments().getSerializable("cardInfo");
        }
        this.container = new FrameLayout(requireContext());
        return this.container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AsyncLayoutInflater inflates in the background and delivers the view on the main thread,
        // where it can be added safely.
        new AsyncLayoutInflater(requireContext()).inflate(
                R.layout.fragment_vip_card_new_details,
                container,
                (view1, resid, parent) -> {
                    // Skips the whole setup if the activity is closing while inflation ran.
                    if (requireActivity().isFinishing()) {
                        return;
                    }
                    container.addView(view1);
                    // Runs the shared element enter animation once the main queue is idle;
                    // returning false removes the handler after that single run.
                    Looper.myQueue().addIdleHandler(() -> {
                        CySharedElementTransition.runEnterAnim(requireActivity());
                        return false;
                    });
                    initView(view1);
                    initListener(view1);
                    // Must be set before startCardAnim and the posted initData, since both return
                    // immediately while it is false.
                    isInflateFinished = true;
                    startCardAnim();
                    // Posted so that data loading starts after the card view has been laid out.
                    cardPack.post(() -> {
                        initData(null);
                    });
                }
        );
    }

    /**
     * Removing the guide here keeps it from staying on screen when another fragment is shown
     * instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHide = hidden;
        if (hidden && controller != null) controller.remove();
    }

    @Override
    public void initTheme() {
    }

    @Override
    public void setData(@Nullable Object data) {
        // Only a Message with what == 1 does anything; its obj is taken as the phone string.
        if (!(data instanceof Message))
            return;
        Message msg = (Message) data;
        switch (msg.what) {
            case 1:
                if (gson == null) {
                    gson = new Gson();
                }
                phone = (String) msg.obj;
                // Refetches only while isRefreshPage is still true, which means before the first
                // card info response. Brand type 1 sends "1" as the last argument and any other
                // type sends null.
                if (isRefreshPage && mCardInfo != null) {
                    if (phone != null) {
                        mPresenter.getMemberCardInfo(String.valueOf(SApplication.getInstance().getMemberId()), phone, mCardInfo.getBrandId(), 1 == mCardInfo.getBrandType() ? "1" : null);
                    } else {
                        mPresenter.getMemberCardInfo(String.valueOf(SApplication.getInstance().getMemberId()), null, mCardInfo.getBrandId(), 1 == mCardInfo.getBrandType() ? "1" : null);
                    }
                }
                break;
        }
    }

    /**
     * The check compares points with its truncated int value: 12.5 > 12 gives the raw double text
     * "12.5", while 12.0 is not greater than 12 and goes through MatchUtils.getscale with scale 0.
     */
    private void setIntegral(double points) {
        //如果是整数,以整型数输出
        if (points > (int) points) {
            integral.setText(points + "");
        } else {
            integral.setText(MatchUtils.getscale(points, 0) + "");
        }
    }

    /**
     * 会员升级所需的经验值设置
     *
     * @param nowPrice  当前经验值
     * @param CountInfo 会员升级总的经验值
     */
    @SuppressLint("StringFormatMatches")
    private void setLevelProgress(double nowPrice, double CountInfo, double CountNum) {
        // Hides the level progress whenever CountNum is 0 or the current value exceeds CountInfo.
        // Otherwise the bar's max is (int) CountNum and its progress is (int) nowPrice: with 120.7
        // of 300 the max is 300 and the progress 120. The labels use FLOOR rounding with "0.##",
        // so 120.456 shows as "120.45".
        if (nowPrice == 0 && CountNum == 0) {
            setLevelState(View.GONE);
        } else if (CountNum == 0) {
            setLevelState(View.GONE);
        } else if (CountInfo < nowPrice) {
            setLevelState(View.GONE);
        } else {
            setLevelState(View.VISIBLE);

            progressBar.setMax((int) CountNum);
            // A negative CountNum still reaches this branch but leaves the progress unset.
            if (CountNum > 0)
                progressBar.setProgress((int) nowPrice);

            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            mTvNowEmpirical.setText(String.format(getString(R.string.empirical), decimalFormat.format(nowPrice)));
            mTvNowEmpiricalValue.setText(decimalFormat.format(nowPrice));
            mTvAllEmpirical.setText(decimalFormat.format(CountInfo));
        }
    }

    /**
     * Keeps the bar, the value label and both level icons visible or hidden together.
     */
    private void setLevelState(int state) {
        progressBar.setVisibility(state);
        mTvNowEmpiricalValue.setVisibility(state);
        mIvNowLevel.setVisibility(state);
        mIvNextLevel.setVisibility(state);
    }

    /**
     * Fades the top background from 0 to 1 and slides the card up to rest over 600 ms each. The
     * slide starts at 40% of the card's height below its place, so a 500 px card starts 200 px
     * lower.
     */
    private void startCardAnim() {
        if (!isInflateFinished) return;
        cardPack.setShadowElevation(10);
        mTopBg.setAlpha(0f);
        mTopBg.setVisibility(View.VISIBLE);
        mTopBg.post(() -> {
            mTopBg.animate().alpha(1f)
                    .setDuration(600)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        });
        // Posted so getHeight returns the measured height rather than 0.
        cardPack.post(() -> {
            if (cardPack == null) return;
            cardPack.setVisibility(View.VISIBLE);
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(
                    "translationY",
                    cardPack.getHeight() * 0.4f, 0f
            );
            ObjectAnimator.ofPropertyValuesHolder(cardPack, holder)
                    .setDuration(600)
                    .start();
        });
    }


    @ClickLimit(limit = 600)
    private void showMemberCardDialog() {
        // createTime comes from the last card info response and is null before one has arrived.
        MembercardDialog dialog = new MembercardDialog(getActivity());
        dialog.setMebercardAddTime(createTime);
        dialog.setMembercardImageUrl(mCardInfo.getBrandLogoUrl());
        dialog.setCancelable(true);
        dialog.builder();
        dialog.show();
    }

    @ClickLimit(limit = 600)
    private void clickIntegral() {
        // Shopping value 1 opens the points mall with request code 1, which onActivityResult
        // checks; any other value opens the points record page.
        if (mCardInfo.getShopping() == 1) {
            Intent intent = new Intent(getActivity(), IntegralMallActivity.class);
            intent.putExtra("cardInfo", mCardInfo);
            startActivityForResult(intent, 1);
        } else {
            IntegralRecordWebActivity.enterActivity(requireContext(), mCardInfo.getBrandId());
        }
    }


    @ClickLimit(limit = 600)
    private void showBigQrCode() {
        // Shows the QR code as a square half the screen width. It uses the generated bitmap first,
        // then the image URL, and leaves the image unset when neither exists.
        new DialogUtils(getActivity(), R.layout.dialog_layout_img_close) {
            @Override
            public void initLayout(ViewHepler viewHolder, DialogUtils dialog) {
                viewHolder.setViewClick(R.id.iv_close, v -> {
                    dialog.dismiss();
                });
                if (erCodeBitmap != null) {
                    viewHolder.setImageBitmap(R.id.dialog_img, erCodeBitmap);
                } else if (erCodeUrl != null) {
                    viewHolder.setImageByUrl(R.id.dialog_img, erCodeUrl, 0, R.drawable.default_member_card_img);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DisplayUtil.getScreenWidth(MemberCardFragment.this.getActivity()) / 2,
                        DisplayUtil.getScreenWidth(MemberCardFragment.this.getActivity()) / 2
                );
                viewHolder.setLayoutParams(R.id.dialog_img, layoutParams);
            }
        }.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored without a card. The global points and coupon counts are copied into
        // the card first, so the mall activity gets the latest values; points are truncated to int
        // here.
        if (mCardInfo != null) {
            mCardInfo.setPoints((int) SApplication.points);
            mCardInfo.setCouponCount(SApplication.couponCount);
            int id = v.getId();
            if (id == R.id.logo) {
                showMemberCardDialog();
            } else if (id == R.id.card_qr_code) {
                showBigQrCode();
            } else if (id == R.id.integral_layout) {
                clickIntegral();
            } else if (id == R.id.coupon_layout) {
                startToMyCouponActivity();
            } else if (id == R.id.levelDesc_tv) {
                // The first click only requests the description; the dialog appears once
                // onGetMemberTypeDesc and createCardDetailsDialog have run.
                if (memberDialog == null) {
                    mPresenter.getMemberLevelInfo(String.valueOf(memberTypeId));
                } else {
                    if (!memberDialog.isShowing())
                        memberDialog.show();
                }
            }
        }
    }

    /**
     * 优惠券列表
     */

    private void startToMyCouponActivity() {

        MyCouponWebActivity.enterActivity(requireContext(), mCardInfo.getBrandId());

    }


    @Override
    @ClickLimit(limit = 1000)
    public void onGetMemberTypeDesc(MemberDescBean descBean) {
        // Acts only on a successful response with data. The rich text is delivered through
        // LiveData observed with this fragment as owner, so loadCardDetailsRichText runs when the
        // helper posts the processed text.
        if (descBean != null && descBean.isSuccess() && descBean.getData() != null) {
            if (memberDialog == null) {
                String descText = descBean.getData().getDescribeText();
                MutableLiveData<String> richText = new MutableLiveData<>();
                richText.observe(this, this::loadCardDetailsRichText);
                RichTextWrapHelper.INSTANCE.loadRichText(this, descText, richText);
            } else {
                if (!memberDialog.isShowing())
                    memberDialog.show();
            }
        }
    }

    @Override
    public void loadCardDetailsRichText(String richText) {
        createCardDetailsDialog(richText);
    }

    /**
     * Builds a dialog 80% of the screen wide and the full screen tall. Its describeText is wrapped
     * by setWebVIewImage and loaded into a WebView.
     */
    private void createCardDetailsDialog(String describeText) {
        new DialogUtils(getActivity(), R.layout.dialog_layout_text_close) {
            @Override
            public void initLayout(ViewHepler viewHolder, DialogUtils dialog) {
                // Stored here so later level-description clicks reuse this dialog instead of
                // building a new one.
                MemberCardFragment.this.memberDialog = dialog;
                viewHolder.setViewClick(R.id.iv_close, v -> MemberCardFragment.this.memberDialog.dismiss());
                WebView webView = (WebView) viewHolder.getView(R.id.web_member_desc);
                webView.loadDataWithBaseURL(null, MemberCardFragment.this.setWebVIewImage(describeText), "text/html", "UTF-8", null);
                //内容加载完成后再显示弹窗
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The dialog is shown only after the WebView reports the page finished.
                        dialog.show();
                    }
                });
            }
        }.setWidth((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8))
                .setHeight(ScreenUtils.getScreenHeight(getActivity()))
                .createDialogView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code 1 used by clickIntegral. It refreshes points and coupons from
        // the globals the mall activity may have changed.
        if (requestCode == 1 && resultCode == DefaultConfig.RESULT_CODE_REFRESH_UI) {
            if (mCardInfo != null) {
                mCardInfo.setPoints(SApplication.points);
                mCardInfo.setCouponCount(SApplication.couponCount);
                setIntegral(mCardInfo.getPoints());
                coupon.setText("" + mCardInfo.getCouponCount());
            }
        }
    }

    /**
     * Null until the first card info response has arrived.
     */
    public String getBrandMemberInfoIcon() {
        return brandMemberInfoIcon;
    }

    @Override
    public void onGetMemberCardInfo(MemberCardInfoBean memberCardInfoBean) {
        // Old ads are cleared before new ones are appended, so a repeated response does not
        // duplicate grid items.
        if (adList != null && adList.size() > 0) {
            adList.clear();
        }
        isRefreshPage = false;
        // Hides the previous renewal block until the renewal rules requested at the end of this
        // method arrive.
        hideMemberRenewInfo();
        memberPoint = memberCardInfoBean.getData().getMemberPoint();
        brandMemberInfoIcon = memberCardInfoBean.getData().getBrandMemberInfoIcon();
        createTime = memberCardInfoBean.getData().getCreateTime();
        memberTypeId = memberCardInfoBean.getData().getMemberTypeId();
        // Must run before the renewal rules request below, because renderMemberRenewInfo reads the
        // expiry fields set here.
        prepareMemberExpireData(memberCardInfoBean);
        if (memberCardInfoBean.getData().getAdvertCol() > 0) {
            advertCol = memberCardInfoBean.getData().getAdvertCol();
        }
        if (memberCardInfoBean.getData().getAdverHeight() > 0) {
            imageHeight = memberCardInfoBean.getData().getAdverHeight();
        }
        // Applies the column count to both the layout manager and the adapter, together with the
        // item height.
        if (newsGridAdapter != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) rvNews.getLayoutManager();
            layoutManager.setSpanCount(advertCol);
            newsGridAdapter.updateData(imageHeight, advertCol);
        }

        //刮奖中
        if (!TextUtils.isEmpty(memberCardInfoBean.getScratch()) && mContext != null) {
            mContext.updateScratchStatus(memberCardInfoBean.getScratch());
        }

        //卡等级名字
        levelName.setText(memberCardInfoBean.getData().getLevelName1());

        // With text, the description is shown and set as selected and focusable. Without text it
        // is removed from the layout, which also removes the way to open the level dialog.
        if (!TextUtils.isEmpty(memberCardInfoBean.getData().getLevelDesc())) {
            levelDesc_tv.setVisibility(View.VISIBLE);
            ImageTextUtil.setImageText(levelDesc_tv, memberCardInfoBean.getData().getLevelDesc());
            levelDesc_tv.setTextIsSelectable(false);
            levelDesc_tv.setSelected(true);
            levelDesc_tv.setFocusable(true);
            levelDesc_tv.setClickable(true);
        } else {
            levelDesc_tv.setVisibility(View.GONE);
        }

        //积分
        if (TextUtils.isEmpty(memberPoint) || memberPoint.equals("null")) {
            memberPoint = "0.0";
            integral.setText("0");
        } else {
            double jifen = Double.valueOf(memberPoint);
            setIntegral(jifen);
            SApplication.points = jifen;
        }

        //开始时间
        if (!TextUtils.isEmpty(memberCardInfoBean.getData1().getBeginDate())) {
            int length;
            if (memberCardInfoBean.getData1().getBeginDate().length() < 11) {
                length = memberCardInfoBean.getData1().getBeginDate().length();
            } else {
                length = 11;
            }
            if (!TextUtils.isEmpty(memberCardInfoBean.getData3().getEndDate())) {
                state_date.setText(String.format(getString(R.string.starttime), memberCardInfoBean.getData1().getBeginDate().replace("-", ".").substring(0, length)));
                end_date.setText(memberCardInfoBean.getData3().getEndDate().replace("-", "."));
            } else {
                state_date.setText(String.format(getString(R.string.state_date), memberCardInfoBean.getData1().getBeginDate().replace("-", ".").substring(0, length)));
                end_date.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(memberCardInfoBean.getData3().getEndDate())) {
                state_date.setText("");
                end_date.setText(String.format(ArmsUtils.getString(requireContext(), R.string.end_date), memberCardInfoBean.getData3().getEndDate().replace("-", ".")));
            } else {
                state_date.setText("");
                end_date.setText("");
            }

        }
        // A hasNextLevel value below 2 hides the progress. A memberTypes value of -1 uses
        // getCountPrices as the bar maximum; any other value uses getCountPrice for both the total
        // and the maximum.
        if (memberCardInfoBean.getData().getHasNextLevel() < 2) {
            setLevelState(View.GONE);
        } else {
            if (memberCardInfoBean.getData3().getMemberTypes() == -1) {
                setLevelProgress(memberCardInfoBean.getData1().getNowPrice(), memberCardInfoBean.getData3().getCountPrice(), memberCardInfoBean.getData3().getCountPrices());
            } else {
                setLevelProgress(memberCardInfoBean.getData1().getNowPrice(), memberCardInfoBean.getData3().getCountPrice(), memberCardInfoBean.getData3().getCountPrice());
            }
        }
        //优惠券
        coupon.setText(String.valueOf(memberCardInfoBean.getData().getCouponCount()));
        // Stored globally so onClick and onActivityResult can copy it back into the card.
        SApplication.couponCount = memberCardInfoBean.getData().getCouponCount();
        //广告位
        List<AdvertisementInfo> advertisement = memberCardInfoBean.getData().getAdvertisement();
        // A null advert list leaves adList empty, and setList still runs, so the grid drops the
        // old ads.
        if (advertisement != null) {
            adList.addAll(advertisement);
        }
        newsGridAdapter.setList(adList);
        // Chains the renewal rules request, whose result reaches onGetMemberTypeExpireTime.
        if (mCardInfo != null && !TextUtils.isEmpty(mCardInfo.getBrandId())) {
            mPresenter.getMemberTypeExpireTime(mCardInfo.getBrandId(), String.valueOf(SApplication.getInstance().getMemberId()));
        }
        // Posted to wait for layout. The guide appears only while the fragment is visible and the
        // "guide_integer" preference is true, which is also the default when it is unset.
        cardPack.post(() -> {
            if (!isHide && guide_framelayout != null && (boolean) SPUtils.get(getActivity(), "guide_integer", true)) {
                controller = new IntegralExchangeGuide().show(guide_framelayout, MemberCardFragment.this);
            }
        });
    }

    @Override
    public void onGetMemberTypeExpireTime(MemberTypeExpireTimeBean memberTypeExpireTimeBean) {
        renderMemberRenewInfo(memberTypeExpireTimeBean);
    }

    /**
     * Resets every expiry field first, so a response without data leaves no values from the
     * previous card.
     */
    private void prepareMemberExpireData(MemberCardInfoBean memberCardInfoBean) {
        memberExpireDate = "";
        hasValidMemberExpireDate = false;
        memberExpireDiffDays = Integer.MAX_VALUE;
        memberCurrentPrice = 0;
        memberRenewTargetPrice = 0;
        memberNeedPrice = 0;
        if (memberCardInfoBean != null && memberCardInfoBean.getData() != null) {
            memberExpireDate = formatDateText(memberCardInfoBean.getData().getMemberExpireDate());
            Date expireDate = parseDate(memberCardInfoBean.getData().getMemberExpireDate());
            if (expireDate != null) {
                hasValidMemberExpireDate = true;
                //距离到期的天数,不足一天按一天算
                memberExpireDiffDays = (int) Math.ceil((expireDate.getTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000.0));
            }
            if (memberCardInfoBean.getData1() != null) {
                memberCurrentPrice = memberCardInfoBean.getData1().getNowPrice();
            }
            if (memberCardInfoBean.getData3() != null) {
                // The renewal target comes from getCountPrices, and the need is clamped at zero
                // once current spend passes it.
                memberRenewTargetPrice = memberCardInfoBean.getData3().getCountPrices();
            }
            memberNeedPrice = Math.max(0, memberRenewTargetPrice - memberCurrentPrice);
        }
    }

    /**
     * Hides everything when the rules or views are missing, or when the period, valid days or
     * amount is zero or below.
     */
    private void renderMemberRenewInfo(MemberTypeExpireTimeBean expireTimeBean) {
        if (expireTimeBean == null || memberRenewInfoContainer == null) {
            hideMemberRenewInfo();
            return;
        }
        int extendExpirePeriod = expireTimeBean.getExtendExpirePeriod();
        int extendVaildDays = expireTimeBean.getExtendVaildDays();
        double extendExpireAmount = expireTimeBean.getExtendExpireAmount();
        if (extendExpirePeriod <= 0 || extendVaildDays <= 0 || extendExpireAmount <= 0) {
            hideMemberRenewInfo();
            return;
        }
        // The amount still needed is the extension amount minus current spend: 300 -
        // 120 = 180, and spend above 300 gives 0.
        double needAmount = Math.max(0, extendExpireAmount - memberCurrentPrice);
        //距离开始累计续期消费还剩的天数
        int daysBeforeCount;
        // For "before expiry" rules, counting starts when the days left drop to the period. With
        // 90 days left and a 30-day period the value is 60; with 20 days left it is −10, so
        // counting has begun.
        if (expireTimeBean.getIsExtend() == 1 && hasValidMemberExpireDate) {
            daysBeforeCount = memberExpireDiffDays - extendExpirePeriod;
        } else {
            daysBeforeCount = 0;
        }
        // An isExtend value of 0 shows progress at once. Any other value uses the before-expiry
        // title, and it still shows progress when daysBeforeCount is 0 or below.
        memberRenewInfoContainer.setVisibility(View.VISIBLE);
        if (expireTimeBean.getIsExtend() == 0) {
            memberExtendTitle.setText(getString(R.string.member_extend_immediate, extendExpirePeriod, formatMoney(extendExpireAmount), extendVaildDays));
            renderRenewProgress(needAmount, extendExpireAmount);
        } else {
            memberExtendTitle.setText(getString(R.string.member_extend_before_expire, extendExpirePeriod, formatMoney(extendExpireAmount), extendVaildDays));
            // Before counting starts, the block shows the start date daysBeforeCount days from
            // today and an empty progress bar instead of spend figures.
            if (daysBeforeCount > 0) {
                memberExtendCurrent.setText("");
                memberExtendNeed.setTextColor(getResources().getColor(R.color.color_57));
                memberExtendNeed.setText(getString(R.string.member_extend_start_count, formatDateAfterToday(daysBeforeCount)));
                memberExtendProgress.setProgress(0);
            } else {
                renderRenewProgress(needAmount, extendExpireAmount);
            }
        }
        // The tip runs in every visible case, since it depends on the days left rather than on
        // which title was chosen.
        renderExpireTip(expireTimeBean, daysBeforeCount, needAmount, extendExpireAmount);
    }

    /**
     * Shows current spend, the remaining amount in red, and a percentage from
     * calculateRenewProgress.
     */
    private void renderRenewProgress(double needAmount, double targetAmount) {
        memberExtendCurrent.setText(getString(R.string.member_extend_current, formatMoney(memberCurrentPrice)));
        memberExtendNeed.setTextColor(getResources().getColor(R.color.style_red));
        memberExtendNeed.setText(getString(R.string.member_extend_remaining, formatMoney(needAmount)));
        memberExtendProgress.setProgress(calculateRenewProgress(targetAmount));
    }

    /**
     * The tip appears only with a parsed expiry date within 60 days. Once counting has begun it
     * shows the remaining amount; before that it shows only the full target.
     */
    private void renderExpireTip(MemberTypeExpireTimeBean expireTimeBean, int daysBeforeCount, double needAmount, double targetAmount) {
        if (hasValidMemberExpireDate && memberExpireDiffDays <= MEMBER_EXPIRE_NOTICE_DAYS) {
            memberExpireTip.setVisibility(View.VISIBLE);
            if (daysBeforeCount <= 0) {
                memberExpireTip.setText(getString(R.string.member_expire_remaining, memberExpireDate, formatMoney(needAmount), formatMoney(targetAmount), expireTimeBean.getExtendVaildDays()));
            } else {
                memberExpireTip.setText(getString(R.string.member_expire_no_remaining, memberExpireDate, formatMoney(targetAmount), expireTimeBean.getExtendVaildDays()));
            }
            return;
        }
        memberExpireTip.setVisibility(View.GONE);
    }

    /**
     * Null checks let this run even when the renewal views are not bound.
     */
    private void hideMemberRenewInfo() {
        if (memberRenewInfoContainer != null) {
            memberRenewInfoContainer.setVisibility(View.GONE);
        }
        if (memberExpireTip != null) {
            memberExpireTip.setVisibility(View.GONE);
        }
        if (memberExtendProgress != null) {
            memberExtendProgress.setProgress(0);
        }
    }

    /**
     * Returns a rounded percentage clamped to 0–100: 120 of 300 gives 40, 450 of 300 gives 150 and
     * is capped to 100, and a target of zero or below gives 0.
     */
    private int calculateRenewProgress(double targetAmount) {
        if (targetAmount <= 0) {
            return 0;
        }
        return Math.min(100, Math.max(0, (int) Math.round(100.0 / targetAmount * memberCurrentPrice)));
    }

    /**
     * One decimal place with HALF_UP rounding and grouping: 1234.56 becomes "$ 1,234.6". Negative
     * amounts show as "$ 0.0". The separators follow the default locale.
     */
    private String formatMoney(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return "$ " + decimalFormat.format(Math.max(0, amount));
    }

    private String formatDateAfterToday(int days) {
        // Adds the days to the current moment and formats the result with the display pattern, so
        // 60 gives the date 60 days from now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(RENEW_DATE_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * A parsable date is reformatted as yyyy-MM-dd. An unparsable non-empty text is trimmed and
     * cut to its first 10 characters, and null or empty text gives "".
     */
    private String formatDateText(String dateText) {
        Date date = parseDate(dateText);
        if (date != null) {
            return new SimpleDateFormat(RENEW_DATE_PATTERN, Locale.getDefault()).format(date);
        }
        if (TextUtils.isEmpty(dateText)) {
            return "";
        }
        String trimmed = dateText.trim();
        return trimmed.length() >= 10 ? trimmed.substring(0, 10) : trimmed;
    }

    private Date parseDate(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        // "T" is replaced so ISO-style text matches the space-separated patterns. The full text is
        // tried first, then its first 10 characters, each against the six patterns in order.
        String normalized = dateText.trim().replace("T", " ");
        String[] candidates;
        if (normalized.length() >= 10) {
            candidates = new String[]{normalized, normalized.substring(0, 10)};
        } else {
            candidates = new String[]{normalized};
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd HH:mm:ss",
                "yyyy.MM.dd HH:mm", "yyyy.MM.dd"};
        for (String candidate : candidates) {
            for (String pattern : patterns) {
                try {
                    DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                    // Strict parsing rejects out-of-range fields such as month 13 instead of
                    // rolling them over. DateFormat.parse still ignores trailing text after a
                    // match, and it uses the default time zone.
                    dateFormat.setLenient(false);
                    return dateFormat.parse(candidate);
                } catch (ParseException ignored) {
                    //尝试下一种格式
                }
            }
        }
        // Returning null tells callers the text is not a usable date, which leaves
        // hasValidMemberExpireDate false.
        return null;
    }

    public void refreshQRcode() {
        // The result arrives in onGetQrCode.
        mPresenter.getQrCode(String.valueOf(SApplication.getInstance().getMemberId()));
    }

    @Override
    public void onGetQrCode(QrCodeBean qrCodeBean) {
        // QR text takes priority and is drawn at qrImageSize, which initData sets to 200dp before
        // requesting. If generation fails, erCodeBitmap keeps its previous value, null if none was
        // made.
        String barCode = qrCodeBean.getQrcode();
        if (!TextUtils.isEmpty(barCode)) {
            try {
                erCodeBitmap = MakeQRCodeUtil.makeQRImage(barCode, qrImageSize, qrImageSize);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            mIVqrCode.setImageBitmap(erCodeBitmap);
        } else if (!TextUtils.isEmpty(erCodeUrl = qrCodeBean.getQuickMark())) {
            GlideUtils.displayRoundAngleCard(getActivity(), mIVqrCode, erCodeUrl);
        } else {
            mIVqrCode.setImageResource(com.jaydenxiao.common.R.drawable.defalut_logo_square_500);
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        // Shows the message as a toast through ArmsUtils.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getContext(), message);
    }

    @Override
    public void showLoading() {
        // Opens the shared progress dialog with the loading text; hideLoading cancels it.
        CustomProgressDialog.createDialog(getActivity()).setMessage(ArmsUtils.getString(getContext(), R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the generated component with this fragment as the view and injects this
        // fragment's dependencies.
        DaggerMemberCardComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Calls made before inflation finishes do nothing; the call posted from the inflate
        // callback does the real loading.
        if (!isInflateFinished) return;
        // Computed before refreshQRcode because onGetQrCode uses this size for the bitmap.
        qrImageSize = ConvertDpAndPx.Dp2Px(getActivity(), 200);
        //显示二维码
        refreshQRcode();
        // Same request as setData, sending "1" for brand type 1, but not limited by isRefreshPage.
        if (mCardInfo != null) {
            if (phone != null) {
                mPresenter.getMemberCardInfo(String.valueOf(SApplication.getInstance().getMemberId()), phone, mCardInfo.getBrandId(), 1 == mCardInfo.getBrandType() ? "1" : null);
            } else {
                mPresenter.getMemberCardInfo(String.valueOf(SApplication.getInstance().getMemberId()), null, mCardInfo.getBrandId(), 1 == mCardInfo.getBrandType() ? "1" : null);
            }
        }
    }

    //将图片铺满
    public String setWebVIewImage(String data) {
        // Wraps the fragment in a page with a device-width viewport and CSS that limits images and
        // tables to 100% width, so content fits the dialog. The data is inserted as given.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}" +
                "</style><style>" +
                "table{max-width: 100%; width:auto; height:auto;}" +
                "</style></head><body>" + data + "</body></html>";
    }
}
