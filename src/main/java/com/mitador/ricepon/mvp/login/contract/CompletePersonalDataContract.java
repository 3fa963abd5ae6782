/*
 * Pairs the finish-registration screen with its data call: the Model's register turns a
 * RegisterReqBean into an Observable of a StatusBean-wrapped MemberInfoBean, and the View receives
 * that member through registerSuccess.
 */
package com.mitador.ricepon.mvp.login.contract;

import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.RegisterReqBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

public interface CompletePersonalDataContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void registerSuccess(MemberInfoBean memberInfoBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<StatusBean<MemberInfoBean>> register(RegisterReqBean bean);
    }
}
