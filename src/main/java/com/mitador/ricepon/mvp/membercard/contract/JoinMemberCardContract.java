/*
 * MVP contract for joining a brand's membership. The View receives brand info, the app clause, two
 * coupon adapters and the join result. The Model exposes RxJava Observables for scan info, brand
 * info, clause text and the join request. Each Model call takes a HashMap of request parameters
 * whose keys are not defined here.
 */
package com.mitador.ricepon.mvp.membercard.contract;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 *
 * <br> ClassName:   JoinMemberCardContract
 */
public interface JoinMemberCardContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {

        void updateView(BrandInfo data);

        void setAppClause(ClauseInfo data);

        /**
         * Receives a ready DefaultAdapter rather than data, so the View only attaches it to a
         * list.
         */
        void setCouponAdapter(DefaultAdapter adapter);

        void joinSuccess(JoinMember data);

        /**
         * Kept apart from setCouponAdapter so birthday coupons come in their own adapter.
         */
        void setBirthdayCouponAdapter(DefaultAdapter adapter);
    }

    /**
     * Parameters go in a mutable HashMap with Object values, so each key's type is checked only at
     * runtime.
     */
    interface Model extends IModel {

        //获取扫描信息
        Observable<ScanQRInfo> getScanById(HashMap<String, Object> map);

        //获取品牌信息
        Observable<BrandInfo> getBrandInfoByIdOth(HashMap<String, Object> map);

        //获取协议
        Observable<ClauseInfo> getAppClause(HashMap<String, Object> map);

        //加入品牌
        Observable<JoinMember> joinBrand(HashMap<String, Object> map);
    }
}
