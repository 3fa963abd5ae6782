/*
 * Drives the member-card list screen. Each public method builds a request map or takes one, runs
 * the matching model call on the io scheduler, and hands the reply to the view on the main thread,
 * with the subscription bound to the view's lifecycle. getMemberCardList accumulates the cards in
 * mCardList, clearing it on a refresh and appending otherwise, and tells the view whether more
 * pages remain. getNews fills popularCards from the first news entry marked as popular. The
 * card-detail and join requests show a loading indicator while they run, and a stream error goes
 * to the injected RxErrorHandler through ErrorHandleSubscriber.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.home.contract.MemberCardListFragmentContract;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.FindPointAndCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.mitador.ricepon.mvp.membercard.model.bean.MainCardListBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MainMessageBean;
import com.mitador.ricepon.mvp.membercard.model.bean.NewResultBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.http.StatusBean;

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
 * 首頁會員卡列表: the member's cards page by page, the popular cards, unread messages, points and
 * coupons of a card, joining a card after its clause.
 */
@FragmentScope
public class MemberCardListFragmentPresenter extends BasePresenter<MemberCardListFragmentContract.Model, MemberCardListFragmentContract.View> {
    /**
     * Sent as pageSize with every card-list request; when paging stops is decided by the reply's
     * curPageNum and totalPageNum, not by this size.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Set by the members injector after construction and cleared in onDestroy; every request
     * passes it to ErrorHandleSubscriber, so requests belong between those two points.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /** The member's cards; the fragment's adapters are built on this list instance. */
    public final MutableLiveData<List<BrandInfo.WalletBean>> mCardList = new MutableLiveData<>(new ArrayList<>());
    /** The popular cards of the news entry that holds them; null until loaded. */
    public List<NewResultBean.CardBean> popularCards;
    /** 0: the multi-card list, 1: one card after another. */
    public int currentListMode = 0;

    @Inject
    public MemberCardListFragmentPresenter(MemberCardListFragmentContract.Model model, MemberCardListFragmentContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 會員卡列表: page 1 replaces the list, later pages are appended.
     */
    public void getMemberCardList(String memberId, int pageIndex) {
        // Values are stored as Object, so pageIndex and pageSize go into the request as boxed
        // Integers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        // doAfterTerminate ends the view's refresh state after both success and error; it does not
        // run if the lifecycle binding disposes the stream first.
        mModel.getMemberCardList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.onFinishRefresh())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MainCardListBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull MainCardListBean bean) {
                        // On any code other than 1 the server message is shown, and the list and
                        // the no-more-data state stay as they were.
                        if (bean.getCode() != 1) {
                            mRootView.showMessage(bean.getErrorMsg());
                            return;
                        }
                        // The same list instance is changed in place and set back, so adapters
                        // built on it see the new items; within this class only this list is ever
                        // set, so getValue is not null here.
                        List<BrandInfo.WalletBean> cards = mCardList.getValue();
                        // Replace or append is decided by the view's refresh flag, not by
                        // pageIndex. Example: with 10 cards held, a load-more reply of 4 gives 14
                        // cards, while a refresh reply of 4 gives 4.
                        if (mRootView.getIsRefresh()) {
                            cards.clear();
                        }
                        if (bean.getData() != null) {
                            cards.addAll(bean.getData());
                        }
                        mCardList.setValue(cards);
                        mRootView.loadCardList(cards);
                        // Example: page 3 of 3 turns load-more off and page 2 of 3 leaves it on; a
                        // reply of page 0 with a total of 0 also counts as the end.
                        mRootView.setNoMoreData(bean.getCurPageNum() >= bean.getTotalPageNum());
                        mRootView.handleGameView(bean.getGameCount(), bean.getBrandId());
                    }
                });
    }

    /**
     * 熱門會員卡: the ads of the news entry that holds the popular cards
     */
    public void getNews() {
        mModel.getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<List<NewResultBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<List<NewResultBean>> statusBean) {
                        // A failed status or missing data leaves popularCards and the list mode
                        // unchanged.
                        if (!statusBean.isSuccess() || statusBean.getData() == null) {
                            return;
                        }
                        // Only the first entry marked popular is used; null ads become an empty
                        // list, so code that reads popularCards after this needs no null check.
                        for (NewResultBean news : statusBean.getData()) {
                            if (news.isPopularCard()) {
                                popularCards = news.getAds() == null ? new ArrayList<>() : news.getAds();
                                mRootView.showListMode(false, true);
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * 未讀消息數: the message icon shows whether any message is unread
     */
    public void getMsgUnreadCount(int memberId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        mModel.getMsgUnreadCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MainMessageBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull MainMessageBean bean) {
                        // Here code is compared as the string "1", while the card list compares an
                        // integer. Example: 2 unread of type 0 and 0 of type 1 sum to 2, giving
                        // the unread icon; 0 and 0 gives the read icon. A failed reply leaves the
                        // icon as it was.
                        if ("1".equals(bean.getCode()) && bean.getData() != null) {
                            int unread = bean.getData().getType0() + bean.getData().getType1();
                            mRootView.setIvRightImg(unread > 0 ? R.drawable.ic_message_unread : R.drawable.ic_message_read);
                        }
                    }
                });
    }

    /**
     * 積分和優惠券 of a card, then the card page opens
     */
    public void findPointAndCoupon(String memberId, String brandId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("brandId", brandId);
        // The second subscribeOn moves the subscription, and so showLoading, onto the main thread
        // while the first one still runs the request on io; hideLoading runs after success or
        // error.
        mModel.findPointAndCoupon(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<FindPointAndCoupon>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull FindPointAndCoupon bean) {
                        // On code "1" the whole reply goes to the view to open the card page; on
                        // any other code only the server message is shown.
                        if ("1".equals(bean.getCode())) {
                            mRootView.startBiefuCardActivity(bean);
                        } else {
                            mRootView.showMessage(bean.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 加入新錢包 (after the card's clause was agreed)
     */
    public void updateWallet(HashMap<String, Object> params) {
        // params go to the model unchanged, so the caller builds the whole request; the loading
        // indicator works as in findPointAndCoupon.
        mModel.updateWallet(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<JoinMember>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull JoinMember joinMember) {
                        if (joinMember.getCode() == 1) {
                            mRootView.joinSuccess(joinMember);
                        } else {
                            mRootView.showMessage(joinMember.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 會員卡條款
     */
    public void getAppClause(HashMap<String, Object> params) {
        mModel.getAppClause(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ClauseInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ClauseInfo clause) {
                        // Success needs code "1" and at least one clause entry, so an empty clause
                        // list counts as a failure; a null server message is shown as an empty
                        // string.
                        if ("1".equals(clause.getCode()) && clause.getData() != null && clause.getData().size() > 0) {
                            mRootView.setAppClause(clause);
                        } else {
                            mRootView.showMessage(clause.getErrorMsg() == null ? "" : clause.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base class's own teardown, so a destroyed presenter keeps no reference
        // to the application or the injected helpers.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
