/*
 * Defines the member card list contract. The Model loads the card list, unread message count,
 * points and coupons, app clause and news, and updates the wallet, each as an Observable. The View
 * shows cards in card or list mode and reports refresh and login state. It also ends refreshes and
 * reacts to join, clause and game results.
 */
package com.mitador.ricepon.mvp.home.contract;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.FindPointAndCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.mitador.ricepon.mvp.membercard.model.bean.MainCardListBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MainMessageBean;
import com.mitador.ricepon.mvp.membercard.model.bean.NewResultBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface MemberCardListFragmentContract {
    interface Model extends IModel {
        Observable<MainCardListBean> getMemberCardList(HashMap<String, Object> map);

        Observable<MainMessageBean> getMsgUnreadCount(HashMap<String, Object> map);

        /**
         * Returns the same FindPointAndCoupon type that startBiefuCardActivity takes, so the
         * result can be handed to the View as is.
         */
        Observable<FindPointAndCoupon> findPointAndCoupon(HashMap<String, Object> map);

        /**
         * updateWallet answers with a JoinMember, the type joinSuccess receives, rather than a
         * wallet-specific bean.
         */
        Observable<JoinMember> updateWallet(HashMap<String, Object> map);

        Observable<ClauseInfo> getAppClause(HashMap<String, Object> map);

        /**
         * Unlike the other calls it takes no parameter map and wraps its result in a StatusBean
         * holding a list of NewResultBean.
         */
        Observable<StatusBean<List<NewResultBean>>> getNews();
    }

    interface View extends IView {
        boolean getIsRefresh();

        void loadCardList(List<BrandInfo.WalletBean> walletBeans);

        void setCardLayout(boolean isCardlayout);

        void showListMode(boolean isCardList, boolean isEdit);

        boolean getLoginState();

        void setIvRightImg(int resId);

        void onFinishRefresh();

        void handleGameView(int isPush, int recordCode);

        void setNoMoreData(boolean noMoreData);

        void setDataStartAnimation(int position, List<BrandInfo.WalletBean> walletBeans);

        void startBiefuCardActivity(FindPointAndCoupon findPointAndCoupon);

        void joinSuccess(JoinMember joinMember);

        void setAppClause(ClauseInfo clauseInfo);
    }
}
