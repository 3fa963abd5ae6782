/*
 * Builds the finish-registration request: register copies eight fields from a RegisterReqBean into
 * a string map and sends it through the RegisterService obtained from the injected repository
 * manager. onDestroy also releases the injected Gson and Application.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;
import android.text.TextUtils;

import com.mitador.ricepon.mvp.login.contract.CompletePersonalDataContract;
import com.mitador.ricepon.mvp.login.model.api.service.RegisterService;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.RegisterReqBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class CompletePersonalDataModel extends BaseModel implements CompletePersonalDataContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CompletePersonalDataModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<StatusBean<MemberInfoBean>> register(RegisterReqBean bean) {
        // Keys are the request's field names; values come straight from the bean's getters, so a
        // null getter result is stored as a null value in the map.
        HashMap<String, String> map = new HashMap<>(8);
        map.put("phone", bean.getPhone());
        map.put("password", bean.getPassword());
        map.put("countryId", bean.getCountryId());
        map.put("memberName", bean.getMemberName());
        map.put("birthday", bean.getBirthday());
        // An empty or null email becomes "", so the email key never holds null, unlike the other
        // copied fields.
        map.put("email", TextUtils.isEmpty(bean.getEmail())?"":bean.getEmail());
        // String.valueOf turns the sex value into its string form, so a value of 1 is sent as "1".
        map.put("sex", String.valueOf(bean.getSex()));
        map.put("code", bean.getCode());
        return mRepositoryManager.obtainRetrofitService(RegisterService.class).register(map);
    }
}
