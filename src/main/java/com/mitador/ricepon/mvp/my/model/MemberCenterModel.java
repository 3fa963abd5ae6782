/*
 * Fragment-scoped model for the member center that holds only the base repository manager and
 * field-injected Gson and Application, with no request methods of its own.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.MemberCenterContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class MemberCenterModel extends BaseModel implements MemberCenterContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MemberCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both injected references after the base teardown has run.
        this.mGson = null;
        this.mApplication = null;
    }
}
