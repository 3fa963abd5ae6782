/*
 * Defines the register screen's calls: the Model requests verification codes, registers from a
 * RegisterReqBean and handles third-party phone binding and phone checks, each as an Observable.
 * The View receives code success or failure, a registered member, a bound member and whether a
 * phone already has an account.
 */
package com.mitador.ricepon.mvp.login.contract;

import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.RegisterReqBean;
import com.mitador.ricepon.mvp.my.model.bean.VerifyCode;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RegisterContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void getVerifyCodeSuccess();

        void getVerifyCodeFail(String msg);

        void registerSuccess(MemberInfoBean memberInfoBean);

        void onThirdBindPhone(MemberInfoBean memberInfoBean);

        void onThirdCheckPhone(boolean isHasAccount);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<VerifyCode> getVerifyCode(HashMap<String,Object> map);

        Observable<VerifyCode> getVerifyCodeForOther(HashMap<String,Object> map);

        Observable<StatusBean<MemberInfoBean>> register(RegisterReqBean bean);

        Observable<StatusBean<Object>> getCaptchaThirdLogin(HashMap<String,Object> map);

        Observable<StatusBean<MemberInfoBean>> thirdBindPhone(HashMap<String,String> map);

        /**
         * Unlike the map-based calls, thirdCheckPhone takes phone, country id and unionid as three
         * separate strings.
         */
        Observable<StatusBean<Object>> thirdCheckPhone(String phone, String countryId, String unionid);
    }
}
