/*
 * Describes the password-reset screen: the Model submits the reset map, requests a verification
 * code and loads the country list, each as an Observable. The View declares callbacks for a
 * finished reset, for a code request's success or failure message, and for the loaded countries.
 */
package com.mitador.ricepon.mvp.login.contract;

import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.my.model.bean.VerifyCode;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface ForgetPwdContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void onForgetPwd();

        void getVerifyCodeSuccess(VerifyCode bean);

        void getVerifyCodeFail(String msg);

        void returnContryList(List<CountryBean> data);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<StatusBean<Object>> forgetPwd(HashMap<String, String> map);

        Observable<VerifyCode> getVerifyCode(HashMap<String, Object> map);

        Observable<StatusBean<java.util.List<com.mitador.ricepon.mvp.login.model.bean.CountryBean>>> getCountryList();
    }
}
