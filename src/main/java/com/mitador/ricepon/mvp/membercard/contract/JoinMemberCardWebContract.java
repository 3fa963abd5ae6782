/*
 * Brand-join contract for a web flow. Its Model methods have the same signatures as
 * JoinMemberCardContract's. Its View drops the coupon adapters and adds a plain message callback
 * and a jump to login.
 */
package com.mitador.ricepon.mvp.membercard.contract;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 *
 * <br> ClassName:   JoinMemberCardWebContract
 */
public interface JoinMemberCardWebContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {

        void updateView(BrandInfo data);

        void setAppClause(ClauseInfo data);

        /**
         * Takes a plain message string, unlike the bean-based callbacks beside it.
         */
        void showMessageOrder(String message);

        void jumpToLogin();

        void joinSuccess(JoinMember data);
    }

    interface Model extends IModel {

        /**
         * The signature matches JoinMemberCardContract.Model's, so one class can implement both
         * Model interfaces with a single method.
         */
        Observable<ScanQRInfo> getScanById(HashMap<String, Object> map);

        //获取品牌信息
        Observable<BrandInfo> getBrandInfoByIdOth(HashMap<String, Object> map);

        //获取协议
        Observable<ClauseInfo> getAppClause(HashMap<String, Object> map);

        //加入品牌
        Observable<JoinMember> joinBrand(HashMap<String, Object> map);
    }
}
