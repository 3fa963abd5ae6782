/*
 * Supplies the country list for the phone-area screen by calling getCountryList on the
 * FlatbedLoginService obtained from the repository manager. The injected Gson and Application are
 * not read by any method shown here and are set to null in onDestroy after the base teardown.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.mitador.ricepon.mvp.login.contract.PhoneAreaContract;
import com.mitador.ricepon.mvp.login.model.api.service.FlatbedLoginService;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PhoneAreaModel extends BaseModel implements PhoneAreaContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PhoneAreaModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<StatusBean<List<CountryBean>>> getCountryList() {
        // The service is looked up on every call, and the Observable is returned unsubscribed, so
        // the request runs only when the caller subscribes.
        return mRepositoryManager
                .obtainRetrofitService(FlatbedLoginService.class)
                .getCountryList();
    }
}
