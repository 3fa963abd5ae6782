/*
 * Shows the home screen's member card wallet: a logged-in user's cards either as a horizontal list
 * with a popular-card banner, or as a vertical single-card list that pages with load-more.
 * initData binds the views, sets up the toolbar, requests the first page and the news through the
 * presenter, and observes the presenter's mCardList so the card count label follows every new
 * value. The fragment and the presenter share mCardList, popularCards and currentListMode, and the
 * presenter answers through loadCardList, setAppClause, startBiefuCardActivity, handleGameView and
 * setIvRightImg. Tapping a card opens a clause dialog or the card detail screen, and the status
 * bar gap is handled by root padding below SDK 35 or by a placeholder view from 35 up.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.BaseRefreshFragment;
import com.mitador.ricepon.app.utils.LinearMarginDecoration;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerMemberCardListFragmentComponent;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.home.contract.MemberCardListFragmentContract;
import com.mitador.ricepon.mvp.home.presenter.MemberCardListFragmentPresenter;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.FindPointAndCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.mitador.ricepon.mvp.membercard.model.bean.NewResultBean;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.RegisterClauseDialog;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.function.membercard.adapter.CardBannerAdapter;
import com.joe.ricepon.function.membercard.adapter.MainSmallCardAdapter;
import com.joe.ricepon.function.membercard.adapter.RvCardAdapter;
import com.joe.ricepon.function.message.MessageWebActivity;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.util.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.HashMap;
import java.util.List;

/**
 * Description:首頁會員卡列表
 */
public class MemberCardListFragment extends BaseRefreshFragment<MemberCardListFragmentPresenter>
        implements MemberCardListFragmentContract.View, View.OnClickListener {
    /**
     * Duration in milliseconds of the fade and slide applied to the other cards and to the toolbar
     * when a card is picked.
     */
    private static final long ANIMATION_DURATION_CARD = 300;
    /**
     * Compared with Build.VERSION.SDK_INT: below this level the root view gets extra top padding,
     * and at or above it the layout's own status bar placeholder is sized instead.
     */
    private static final int API_EDGE_TO_EDGE_ENFORCED = 35;

    NestedScrollView sv;
    RecyclerView mRvSmallCard;
    private MainSmallCardAdapter adapter;

    ConstraintLayout mClAnimate;
    Banner banner;

    RecyclerView rvList;

    TextView tvMemberCenter;
    TextView tvCardNum;
    TextView tvCardName;
    TextView tvPopularCardText;
    TextView tvListMode;
    Group groupCardEmpty;
    View viewAddVipCard;
    ImageView ivAdd;
    ImageView ivAppIcon;
    MyAppToolbar toolbar;

    private CardBannerAdapter bannerAdapter;
    private int memberId;
    /**
     * Page number sent with each card list request; it is set back to 1 by initPage and onRefresh
     * and raised by one in onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * Card picked in setDataStartAnimation, kept so that startBiefuCardActivity can copy the
     * fetched points and coupons onto it once the presenter answers.
     */
    private BrandInfo.WalletBean mMemberCard;
    private MainActivity IActivity;

    public String titleStr;
    private boolean isAnimation = true;
    private boolean isHidden;
    private RvCardAdapter rvCardAdapter;
    /**
     * Exposed through getIsRefresh, so the caller can tell a first-page request (true) from a
     * load-more request (false).
     */
    private boolean isRefresh = false;

    public static MemberCardListFragment newInstance() {
        return new MemberCardListFragment();
    }

    @Override
    public boolean getIsRefresh() {
        return isRefresh;
    }

    @Override
    public boolean getLoginState() {
        return SApplication.getLoginState();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_new_vip_card_layout, container, false);
        // Adds the status bar height to whatever top padding the layout already has and keeps the
        // other sides; for example, a 24px status bar and 8px of padding give 32px.
        if (Build.VERSION.SDK_INT < API_EDGE_TO_EDGE_ENFORCED) {
            final int paddingLeft = contentView.getPaddingLeft();
            final int paddingTop = contentView.getPaddingTop();
            final int paddingRight = contentView.getPaddingRight();
            final int paddingBottom = contentView.getPaddingBottom();
            contentView.setPadding(paddingLeft, ScreenUtils.getStatusHeight(requireContext()) + paddingTop,
                    paddingRight, paddingBottom);
        }
        return contentView;
    }

    @Override
    public void initStatusBar(ImmersionBar loadingStatusBar) {
        if (loadingStatusBar == null) {
            return;
        }
        // When the placeholder path has handled the status bar, ImmersionBar is not applied as
        // well.
        boolean hasLocalStatusBar = applyAndroid15PlusLocalStatusBar();
        if (hasLocalStatusBar) {
            return;
        }
        loadingStatusBar
                .autoDarkModeEnable(true)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColorInt(themeColor)
                .init();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The host is cast to MainActivity, so any other host throws ClassCastException. IActivity
        // must be set before initPage reads it, and bindView must run before initView uses the
        // toolbar.
        IActivity = (MainActivity) getActivity();
        bindView();
        initView();
        initPage();
        initLiveData();
        mPresenter.getNews();
    }

    /**
     * Android 15 及以上由佈局內的狀態欄佔位處理狀態欄，已處理時返回 true
     */
    private boolean applyAndroid15PlusLocalStatusBar() {
        // Returns false before the view exists, which sends initStatusBar on to the ImmersionBar
        // setup.
        if (Build.VERSION.SDK_INT < API_EDGE_TO_EDGE_ENFORCED || getView() == null) {
            return false;
        }
        View localStatusBar = getView().findViewById(R.id.v_status_bar);
        // A layout without the placeholder still counts as handled, so ImmersionBar is skipped on
        // these versions either way.
        if (localStatusBar == null) {
            return true;
        }
        ViewGroup.LayoutParams params = localStatusBar.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusHeight(requireContext());
        // The height is changed only when both it and the status bar height are known and differ,
        // which avoids a needless layout pass.
        if (params != null && statusBarHeight > 0 && params.height != statusBarHeight) {
            params.height = statusBarHeight;
            localStatusBar.setLayoutParams(params);
        }
        localStatusBar.setBackgroundColor(themeColor);
        return true;
    }

    /**
     * A logged-in user gets page 1 and, unless the activity reports flatbed login status, the
     * unread message count; a logged-out user gets the empty-card layout.
     */
    public void initPage() {
        pageIndex = 1;
        if (SApplication.getLoginState()) {
            isRefresh = true;
            // Reads the stored member id, which is 0 when none has been saved.
            memberId = (Integer) SPUtils.get(IActivity, "memberId", 0);
            getMembermCardList(pageIndex);
            if(!IActivity.isFlatbedloginStatus())
                mPresenter.getMsgUnreadCount(memberId);
        } else {
            setCardLayout(false);
        }
    }

    private void bindView() {
        // Every lookup goes through getView(), so this must run after the fragment's view has been
        // created.
        sv = getView().findViewById(R.id.sv_card_list);
        mRvSmallCard = getView().findViewById(R.id.rv_main_small_card);
        mClAnimate = getView().findViewById(R.id.cl_main_animate);
        banner = getView().findViewById(R.id.banner);
        rvList = getView().findViewById(R.id.rv_list);

        tvMemberCenter = getView().findViewById(R.id.tv_vip_center_text);
        tvCardNum = getView().findViewById(R.id.tv_card_num);
        tvCardName = getView().findViewById(R.id.tv_card_name);
        tvPopularCardText = getView().findViewById(R.id.tv_popular_card_text);
        tvListMode = getView().findViewById(R.id.tv_list_mode);
        groupCardEmpty = getView().findViewById(R.id.group_card_empty);
        viewAddVipCard = getView().findViewById(R.id.view_add_vip_card);
        ivAdd = getView().findViewById(R.id.iv_vip_card_add);
        ivAppIcon = getView().findViewById(R.id.iv_app_icon);
        toolbar = getView().findViewById(R.id.title_bar);

        viewAddVipCard.setOnClickListener(this);
        tvListMode.setOnClickListener(this);
    }

    public void initView() {

        // The member id is read when the icon is tapped, so it reflects the value set by the
        // latest initPage.
        toolbar.setTitleBarBg(themeColor)
                .setCenterImg(R.drawable.ic_icon)
                .setRightTwoOnclickListenter(view -> MessageWebActivity.enterActivity(requireContext(), String.valueOf(memberId)));
    }
    /**
     * 判斷當前清單列表還是輪巡
     * currentListMode=0為多筆清單列表,currentListMode=1為單筆輪巡模式
     */
    @Override
    public void showListMode(boolean refreshCardList, boolean refreshPopularCard) {
        // Only 0 selects the horizontal list, and any other value falls to the single-card mode.
        if (mPresenter.currentListMode == 0) { //清單列表
            changeToMultiListMode();
            if (refreshCardList) {
                refreshCardList();
            }
            if (refreshPopularCard) {
                refreshPopularCards();
            }
        } else { //單筆輪巡
            // The refresh flags do not matter here, because the single-card adapter is created or
            // given new data inside changeToSingleListMode.
            changeToSingleListMode();
        }
    }

    private void changeToMultiListMode() {
        rvList.setVisibility(View.VISIBLE);
        banner.setVisibility(View.VISIBLE);
        tvPopularCardText.setVisibility(View.VISIBLE);
        ivAppIcon.setVisibility(View.VISIBLE);
        tvCardName.setVisibility(View.VISIBLE);
        mRvSmallCard.setVisibility(View.GONE);
        // Load-more is turned off in this mode and turned on in single-card mode, so paging only
        // happens in the vertical list.
        refreshLayout.setEnableLoadmore(false);
        tvListMode.setText(ArmsUtils.getString(requireContext(), R.string.tv_change_list_mode));
    }

    private void changeToSingleListMode() {
        // With no card list yet, nothing changes and the screen stays in its current mode.
        if (mPresenter == null || mPresenter.mCardList.getValue() == null) {
            return;
        }
        rvList.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        tvPopularCardText.setVisibility(View.GONE);
        // The small-card list is shown only when there are cards; with an empty list it keeps its
        // previous visibility.
        if (mPresenter != null && !mPresenter.mCardList.getValue().isEmpty()) {
            mRvSmallCard.setVisibility(View.VISIBLE);
        }
        ivAppIcon.setVisibility(View.GONE);
        tvCardName.setVisibility(View.GONE);
        refreshLayout.setEnableLoadmore(true);
        tvListMode.setText(ArmsUtils.getString(requireContext(), R.string.tv_cancel_list_mode));
        // The adapter is built once, with clicks going to setDataStartAnimation and the clause
        // callback to getAppClause; later calls pass the current list to notifyData.
        if (adapter == null) {
            mRvSmallCard.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new MainSmallCardAdapter(getActivity(), mPresenter.mCardList.getValue(), this::getAppClause);
            adapter.setmOnItemClickListener((view, position) -> setDataStartAnimation(position, mPresenter.mCardList.getValue()));
            mRvSmallCard.setAdapter(adapter);
        } else {
            adapter.notifyData(mPresenter.mCardList.getValue());
        }
    }

    /**
     * 更新卡包
     *
     * @param adclauseid 卡ID
     */
    public void updateWallet(int check, int adclauseid) {
        // Request for adding a brand to the wallet, using the fields memberId and phone. The check
        // key is sent only when check is 1, so the call from setAppClause with -1 leaves it out.
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("phone", phone);
        params.put("brandId", adclauseid);  //卡Id
        if (check == 1) {
            params.put("check", check);
        }
        mPresenter.updateWallet(params);
    }


    @Override
    public void setAppClause(ClauseInfo info) {
        // Only the first entry in the data list is used, so the list must hold at least one entry.
        // No dialog is opened once the activity is finishing.
        ClauseInfo.DataBean clause = (ClauseInfo.DataBean) info.getData().get(0);
        if (null != clause && !requireActivity().isFinishing()) {
            RegisterClauseDialog dialog = RegisterClauseDialog.createDialog(getActivity());
            dialog.setTitle(clause.getResourceName() + "");
            dialog.getAgree_btn().setOnClickListener(view -> {
                // The card is added only when the agreement box is ticked, with the phone number
                // read from preferences first; the dialog closes whether or not the box was
                // ticked.
                if (dialog.getCheck_clause().isChecked()) {
                    phone = (String) SPUtils.get(getActivity(), "phone", "");
                    updateWallet(-1, clause.getBrandId());
                }
                dialog.dismiss();
            });
            dialog.show();

            String content = clause.getContent();
            // The rich-text content is loaded into this LiveData, and the observer, tied to the
            // fragment's lifecycle, puts the result into the dialog once it arrives.
            MutableLiveData<String> result = new MutableLiveData<>();
            result.observe(this, data -> {
                if (dialog != null) {
                    dialog.setContent(data);
                }
            });


            RichTextWrapHelper.INSTANCE.loadRichText(this, content, result);
        }
    }

    /**
     * 判斷如果沒有卡片，則把卡片列表和輪巡的位置作動調整成一樣高
     */
    @Override
    public void setCardLayout(boolean isLogin) {
        // Toggles the empty-card group and the mode button, then attaches the top of the
        // popular-card title to the bottom of the card list or of the add-card view, so it sits at
        // the same height whether or not there are cards.
        if(mPresenter == null)return;
        groupCardEmpty.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        tvListMode.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        ConstraintSet set = new ConstraintSet();
        set.clone(mClAnimate);
        // Example: when logged in the title sits under rv_list, and when logged out it sits under
        // view_add_vip_card.
        set.connect(tvPopularCardText.getId(), ConstraintSet.TOP, isLogin ? R.id.rv_list : R.id.view_add_vip_card, ConstraintSet.BOTTOM);
        set.applyTo(mClAnimate);
        if (!isLogin) {
            if (mPresenter.mCardList.getValue() != null) {

                // On logout, multi-list mode is forced and the shared list is cleared in place.
                mPresenter.currentListMode = 0;
                showListMode(false, false);
                mPresenter.mCardList.getValue().clear();
                // Posting the same emptied list fires the observers, so refreshCardCount hides the
                // count label.
                mPresenter.mCardList.setValue(mPresenter.mCardList.getValue());

                if (rvCardAdapter != null) {
                    rvCardAdapter.notifyDataSetChanged();
                }
            }
            rvList.setVisibility(View.GONE);
            mRvSmallCard.setVisibility(View.GONE);
        } else {
            if (isAnimation) {
                isAnimation = false;
            }
        }
    }

    /**
     * 卡片列表
     */
    @Override
    public void loadCardList(List<BrandInfo.WalletBean> cardList) {
        // The cards are read from the presenter's mCardList rather than from the parameter, so the
        // presenter must update that list before calling this.
        setCardLayout(true);//開紙
        showListMode(true, false);
    }

    private void initLiveData() {
        if (mPresenter == null)
            return;
        // Each new value of mCardList updates the count label, for as long as the fragment's
        // lifecycle allows.
        mPresenter.mCardList.observe(this, cards -> refreshCardCount());
    }

    private void refreshCardList() {
        if (mPresenter == null)
            return;
        if (mPresenter.mCardList.getValue() != null) {
            // The first call sets up a horizontal layout with 10dp margins and the click handling;
            // the decoration is added only here, so margins are not stacked on later calls, which
            // just pass the list to setList.
            if (rvCardAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rvList.setLayoutManager(layoutManager);
                int dp_10 = ArmsUtils.getDimensPx(requireContext(), com.jaydenxiao.common.R.dimen.dp_10);
                rvList.addItemDecoration(new LinearMarginDecoration(dp_10, 0, dp_10, 0, dp_10));
                rvCardAdapter = new RvCardAdapter(mPresenter.mCardList.getValue());
                rvCardAdapter.setOnItemClickListener((adapter, view, position) -> {
                    BrandInfo.WalletBean cardItem = mPresenter.mCardList.getValue().get(position);
                    // A card with isDelete equal to 2 opens the clause dialog for its brand
                    // instead of the card detail.
                    if (cardItem.getIsDelete() == 2) {
                        getAppClause(cardItem.getBrandId());
                        return;
                    }
                    setDataStartAnimation(position, mPresenter.mCardList.getValue());
                });
                rvList.setAdapter(rvCardAdapter);
            } else {
                rvCardAdapter.setList(mPresenter.mCardList.getValue());
            }
        }
    }

    private void refreshPopularCards() {
        if (mPresenter == null || mPresenter.popularCards == null) {
            return;
        }
        // The banner is set up once; later calls only replace its data with setDatas.
        if (bannerAdapter == null) {
            banner.addBannerLifecycleObserver(this);
            bannerAdapter = new CardBannerAdapter(requireContext(), mPresenter.popularCards);
            // The banner uses the adapter without infinite looping and with auto-play turned off.
            banner.setAdapter(bannerAdapter, false);
            banner.isAutoLoop(false);
            banner.setBannerGalleryEffect(50, 10);
            banner.setOnBannerListener((data, position) -> {
                NewResultBean.CardBean cardBean = (NewResultBean.CardBean) data;
                // Only cards with a non-empty title are logged and open the join page, with the
                // member id read fresh from preferences.
                if (!TextUtils.isEmpty(cardBean.getAdTitle())) {
                    LoganManager.w_code(TAG, "點擊熱門會員卡:" + cardBean.getAdTitle());
                    JoinMemberCardWebActivity.enterActivity(getActivity(), String.valueOf(cardBean.getId()), String.valueOf((int) (Integer) SPUtils.get(requireContext(), "memberId", 0)), 0, null, null);
                }
            });
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Reads popularCards by the selected position, so the banner's data must stay
                    // in step with that list.
                    NewResultBean.CardBean bannerInfo = mPresenter.popularCards.get(position);
                    tvCardName.setText(bannerInfo.getAdTitle());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            banner.setDatas(mPresenter.popularCards);
        }
        // Sets the name label for the first page, which is shown before any page change happens.
        if (mPresenter.popularCards != null && !mPresenter.popularCards.isEmpty()) {
            NewResultBean.CardBean bannerInfo = mPresenter.popularCards.get(0);
            tvCardName.setText(bannerInfo.getAdTitle());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_linear) {
            startActivity(new Intent(getActivity(), MipcaActivityCapture.class));
        } else if (id == R.id.view_add_vip_card) {
            toScanActivity();
        } else if (id == R.id.tv_list_mode) {
            if (mPresenter != null) {
                // Switches between the two modes: 1 becomes 0, and 0 or any other value becomes 1.
                // Both flags are true, so entering list mode rebuilds the card list and the
                // banner.
                mPresenter.currentListMode = 1 == mPresenter.currentListMode ? 0 : 1;
                showListMode(true, true);
            }
        }
    }

    @Override
    public void handleGameView(int gameCount, int gameBrandId) {
        // Zero hides the game button and any positive count shows it; a negative count leaves the
        // button unchanged, but the count and brand id are still stored.
        if (gameCount == 0) {
            IActivity.showGameButton(false);
        } else if (gameCount == 1) {
            IActivity.showGameButton(true);
        } else if (gameCount > 1) {
            IActivity.showGameButton(true);
        }
        IActivity.setGameCount(gameCount);
        IActivity.setBrandId(gameBrandId);
    }

    /**
     * When removeAnim is false, every child of mClAnimate except the one whose id equals
     * checkCardKey, and also the toolbar, fades out. When it is true, all children and the toolbar
     * are put back at once, which is what onResume does.
     */
    private void animOtherCards(int checkCardKey, boolean removeAnim) {
        if (!removeAnim) {
            for (int i = 0; i < mClAnimate.getChildCount(); i++) {//處理動畫順序
                View view = mClAnimate.getChildAt(i);
                if (view.getId() == checkCardKey) { //選中的卡不動
                    continue;
                }
                hideAnimation(view);
            }
            toolbar.animate().alpha(0f).setDuration(ANIMATION_DURATION_CARD).start();
        } else {
            for (int i = 0; i < mClAnimate.getChildCount(); i++) {
                showView(mClAnimate.getChildAt(i));
            }
            toolbar.setAlpha(1f);
        }
    }

    private void hideAnimation(View view) {
        if (view != null) {
            view.animate().alpha(0f).setDuration(ANIMATION_DURATION_CARD).start();
            // Slides the view down by its own top offset; for example, a child at top 200px moves
            // 200px down while fading.
            view.animate().translationY(view.getTop()).setDuration(ANIMATION_DURATION_CARD).start();
        }
    }

    private void showView(View view) {
        if (view != null) {
            view.setTranslationY(0);
            view.setAlpha(1f);
        }
    }

    private void startCardActivity(BrandInfo.WalletBean cardItem) {
        Intent intent = new Intent(getActivity(), MemberCardActivity.class);
        // The whole card goes in the "memberCard" extra, and the detail screen opens with a fade
        // transition.
        intent.putExtra("memberCard", cardItem);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 顯示右上角未讀消息圖示
     */
    @Override
    public void setIvRightImg(int rightImgRes) {
        // The second right-hand toolbar icon is made visible and given the resource chosen by the
        // presenter.
        toolbar.getIvRightImgTwo().setVisibility(View.VISIBLE);
        toolbar.getIvRightImgTwo().setImageResource(rightImgRes);
    }

    @Override
    public void joinSuccess(JoinMember joinMember) {
        // After joining, the whole list reloads from page 1.
        onRefresh();
    }

    @ClickLimit(limit = 1000L)
    private void toScanActivity() {
        Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
        // The scan screen is started with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 會員首頁下拉刷新
     */
    @Override
    public void onRefresh() {
        // Goes back to page 1 and reloads both the cards and the news; the unread count is not
        // requested here.
        super.onRefresh();
        pageIndex = 1;
        isRefresh = true;
        getMembermCardList(pageIndex);
        mPresenter.getNews();
    }
    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Example: after a refresh at page 1, two load-mores request pages 2 and then 3, each with
        // isRefresh false.
        pageIndex += 1;
        isRefresh = false;
        getMembermCardList(pageIndex);
    }

    private void getMembermCardList(int pageIndex) {//確定開紙數和上拉刷新問題
        // With flatbed login status, no card request is made, so refresh and load-more leave the
        // list as it is.
        if(IActivity.isFlatbedloginStatus())
            return;
        if (mPresenter != null) {
            // The member id is sent as a string.
            mPresenter.getMemberCardList(memberId + "", pageIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is requested again on every resume while logged in.
        if (SApplication.getLoginState() && !IActivity.isFlatbedloginStatus()) {
            mPresenter.getMsgUnreadCount(memberId);
        }
        // Puts back any cards and toolbar faded out when the card detail was opened.
        animOtherCards(1, true);
    }

    @ClickLimit(limit = 800L)
    public void getAppClause(String brandId) {
        HashMap<String, Object> params = new HashMap<>();
        // Asks for the type 2 clause of this brand; the answer arrives in setAppClause.
        params.put("type", 2);
        params.put("brandId", brandId);
        mPresenter.getAppClause(params);
    }

    @Override
    @ClickLimit(limit = 800L)
    public void setDataStartAnimation(int position, List<BrandInfo.WalletBean> cardList) {
        // A null list or a position at or beyond its size is ignored.
        if (cardList != null && position < cardList.size()) {
            // The picked card's id, and below its points and coupon count, are stored in static
            // fields of SApplication for other screens.
            SApplication.cardId = cardList.get(position).getId();
            mMemberCard = cardList.get(position);
            // A brandType 1 card first asks the presenter for its points and coupons, and its
            // detail opens later in startBiefuCardActivity. Other cards open straight away with
            // the points stored on the card.
            if (cardList.get(position).getBrandType() == 1) {
                mPresenter.findPointAndCoupon(memberId + "", cardList.get(position).getBrandId());
            } else {
                BrandInfo.WalletBean cardItem = cardList.get(position);
                SApplication.points = cardItem.getPoints();
                SApplication.couponCount = cardItem.getCouponCount();
                startCardActivity(cardItem);
            }
        }
    }

    @Override
    public void startBiefuCardActivity(FindPointAndCoupon findPointAndCoupon) {
        SApplication.points = findPointAndCoupon.getPoints();
        SApplication.couponCount = findPointAndCoupon.getCouponCount();
        // The fetched points are cast to int on the card, while SApplication keeps the value as
        // returned.
        mMemberCard.setPoints((int) findPointAndCoupon.getPoints());
        mMemberCard.setCouponCount(findPointAndCoupon.getCouponCount());
        Intent intent = new Intent(getActivity(), MemberCardActivity.class);
        intent.putExtra("memberCard", mMemberCard);
        // The isBeppuMember extra tells the detail screen that this card came through the points
        // lookup.
        intent.putExtra("isBeppuMember", true);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void refreshCardCount() {
        // With no list or an empty one, the label is cleared and hidden.
        if (mPresenter.mCardList.getValue() == null || mPresenter.mCardList.getValue().isEmpty()) {
            tvCardNum.setText("");
            tvCardNum.setVisibility(View.GONE);
        } else {
            String sum = String.valueOf(mPresenter.mCardList.getValue().size());
            String cardText = ArmsUtils.getString(requireContext(), R.string.str_the_sum);
            String cardNumText = ArmsUtils.getString(requireContext(), R.string.str_the_sum_num);
            String fullContent = cardText + sum + cardNumText;
            // The builder holds the same text as fullContent, so the indices found there line up;
            // for example, a prefix of "ab" and sum "12" colour indices 2 to 4.
            SpannableStringBuilder builder = new SpannableStringBuilder(cardText + sum + cardNumText);
            int start = fullContent.indexOf(sum);
            int end = start + sum.length();
            builder.setSpan(new ForegroundColorSpan(ArmsUtils.getColor(requireContext(), com.jaydenxiao.common.R.color.theme_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCardNum.setVisibility(View.VISIBLE);
            tvCardNum.setText(builder);
        }
    }

    /**
     * 列表滑動到頂部
     */
    public void listSlideToTop() {
        // Scrolls to the top only when logged in and the scroll view has been bound.
        if (getLoginState()) {
            if (sv != null) {
                sv.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before any activity is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initTheme() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stores the hidden state and makes the second toolbar icon follow the login state on each
        // change.
        isHidden = hidden;
        if (toolbar != null) {
            if (SApplication.getLoginState()) {
                toolbar.setRightTwoIvVisibility(View.VISIBLE);
            } else {
                toolbar.setRightTwoIvVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the generated Dagger component from the app component and this view, then injects
        // this fragment.
        DaggerMemberCardListFragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
