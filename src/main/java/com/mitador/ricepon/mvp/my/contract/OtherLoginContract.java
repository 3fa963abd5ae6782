/*
 * Contract for third-party account binding. The model lists bound platforms, checks a third-party
 * member, and binds or unbinds, each from a parameter map. Bind and unbind are answered as
 * BaseRespose2. The view only takes a DefaultAdapter built elsewhere.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.model.bean.BindPlatform;
import com.mitador.ricepon.mvp.my.model.bean.CheckThirdMember;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OtherLoginContract {
    interface View extends IView {

        void setAdapter(DefaultAdapter bindAdapter);
    }

    interface Model extends IModel {

        Observable<BindPlatform> getOtherList(HashMap<String, Object> params);

        Observable<BaseRespose2> unbundingOther(HashMap<String, Object> params);

        Observable<CheckThirdMember> checkThirdMember(HashMap<String, Object> params);

        Observable<BaseRespose2> bundingOther(HashMap<String, Object> params);
    }
}
