/*
 * Defines the welcome screen contract: the Model fetches the app clause, the country list, a
 * settings section by name and the Flatvbed config, while the View only receives the ClauseInfo.
 */
package com.mitador.ricepon.mvp.home.contract;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.FlatvbedLoginResult;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.entity.APPConfigureInfo;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface WelcomeContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setAppClause(ClauseInfo appClause);
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {
        Observable<ClauseInfo> getAppClause(HashMap<String, Object> hashMap);

        Observable<StatusBean<List<CountryBean>>> getCountryList();

        /**
         * Takes the section as a plain string instead of a parameter map and, like getCountryList,
         * returns its list wrapped in a StatusBean.
         */
        Observable<StatusBean<List<APPConfigureInfo>>> getSettingSection(String section);

        Observable<FlatvbedLoginResult> getFlatvbedConfig(HashMap<String, Object> hashMap);
    }
}
