/*
 * Spells out the combined login and sign-up screen: the Model exposes password, verification-code
 * and third-party logins, a code request, the country list, two call-code checks and the app
 * clause, each as an Observable, and the View has callbacks for their outcomes. Response shapes
 * differ: most calls wrap results in StatusBean, while otherLogin, checkCallCode,
 * checkCallCodePhone and getAppClause return their own types, so callers unwrap them differently.
 */
package com.mitador.ricepon.mvp.login.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;
import com.mitador.ricepon.mvp.my.model.bean.RegisterCallCode;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface LoginOrRegisterContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showLoading(String msg);

        void onLogin(MemberInfoBean memberInfoBean);

        /**
         * Carries a new-registration flag together with third-party login details in a single
         * call.
         */
        void toRegister(boolean isNewRegister,ThirdLoginInfoBean thirdLoginInfoBean);

        void returnCountryList(List<CountryBean> data);

        /**
         * The View hands out its RxPermissions, so code driving this contract can request runtime
         * permissions through the screen that owns them.
         */
        RxPermissions getRxPermissions();

        void checkCallCodeSuccess(RegisterCallCode.DataBean dataBean);

        void checkCallCodePhone();

        void checkCallCodePhoneSuccess();

        void getVerifyCodeSuccess();

        void getVerifyCodeFail(String msg);

        void setAppClause(ClauseInfo clause);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<StatusBean<MemberInfoBean>> login(HashMap<String,Object> map);

        Observable<StatusBean<MemberInfoBean>> loginByVerifyCode(HashMap<String, Object> map);

        Observable<StatusBean<Object>> getVerifyCode(HashMap<String, Object> map);

        Observable<MemberInfoBean> otherLogin(HashMap<String,Object> map);

        /**
         * thirdLogin takes a String-to-String map, unlike the Object-valued maps of the other
         * map-based calls.
         */
        Observable<StatusBean<MemberInfoBean>> thirdLogin(HashMap<String, String> map);

        Observable<StatusBean<List<CountryBean>>> getCountryList();

        Observable<RegisterCallCode> checkCallCode(HashMap<String, Object> map);

        Observable<BaseRespose2> checkCallCodePhone(HashMap<String, Object> map);

        Observable<ClauseInfo> getAppClause(HashMap<String, Object> map);
    }
}
