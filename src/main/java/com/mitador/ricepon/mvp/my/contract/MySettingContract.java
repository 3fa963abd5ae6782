/*
 * Contract for a settings screen. The model checks the app version and fetches the clause text,
 * both from parameter maps. The view is told to update the APK from a file string and is handed
 * the clause data.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.checkAppVersion;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MySettingContract {
    interface View extends IView {

        void updateAPK(String file);

        void setAppClause(ClauseInfo infoData);
    }

    interface Model extends IModel {

        Observable<checkAppVersion> checkAppVersion(HashMap<String, Object> params);

        Observable<ClauseInfo> getAppClause(HashMap<String, Object> params);

    }
}
