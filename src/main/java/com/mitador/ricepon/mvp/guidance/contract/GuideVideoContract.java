/*
 * Defines the MVP contract for the guide video screen: the View receives an ad URL, an update
 * prompt with an id and an APK path, and an exit request, while the Model exposes RxJava
 * Observables for the version check, the event-type ad and the country list.
 */
package com.mitador.ricepon.mvp.guidance.contract;

import com.mitador.ricepon.mvp.guidance.model.bean.CheckUpdateBean;
import com.mitador.ricepon.mvp.home.model.bean.AdBean;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface GuideVideoContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void loadAdUrl(String mUrl);

        void updateAPK(int id, String appVersionPath);

        void ExitAPP();
    }

    //使用Observable
    interface Model extends IModel {
        /**
         * 检查app是否有新的版本
         */
        Observable<CheckUpdateBean> checkAppVersion(HashMap<String, Object> params);

        Observable<StatusBean<AdBean>> getByEventTypeId();

        Observable<StatusBean<List<CountryBean>>> getCountryList();
    }

}
