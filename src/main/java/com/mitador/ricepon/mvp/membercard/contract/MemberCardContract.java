/*
 * MVP contract for the member card screen. The Model fetches card info, a QR code, a member type
 * description and a member type expiry time. The View has one callback for each of those results
 * plus one that loads card details as rich text.
 */
package com.mitador.ricepon.mvp.membercard.contract;

import com.mitador.ricepon.mvp.membercard.model.bean.MemberCardInfoBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberDescBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberTypeExpireTimeBean;
import com.mitador.ricepon.mvp.membercard.model.bean.QrCodeBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 *
 * <br> ClassName:   MemberCardContract
 */
public interface MemberCardContract {

    interface View extends IView {

        void onGetMemberCardInfo(MemberCardInfoBean memberCardInfoBean);

        /**
         * Takes raw content as a string instead of a bean, for the View to render as rich text.
         */
        void loadCardDetailsRichText(String content);

        void onGetQrCode(QrCodeBean bean);

        void onGetMemberTypeDesc(MemberDescBean bean);

        void onGetMemberTypeExpireTime(MemberTypeExpireTimeBean bean);
    }

    interface Model extends IModel {
        /**
         * Takes a map with String values, unlike the Object-valued maps of the join contracts.
         */
        Observable<MemberCardInfoBean> getMemberCardInfo(HashMap<String, String> map);

        /**
         * Takes an id and a request body string directly instead of a parameter map.
         */
        Observable<QrCodeBean> getQrCode(String id,String body);

        Observable<MemberDescBean> getMemberTypeDesc(String typeId);

        /**
         * Only this result comes wrapped in StatusBean, so whoever calls it must unwrap the
         * MemberTypeExpireTimeBean before onGetMemberTypeExpireTime.
         */
        Observable<StatusBean<MemberTypeExpireTimeBean>> getMemberTypeExpireTime(String memberId, String typeId);
    }
}
