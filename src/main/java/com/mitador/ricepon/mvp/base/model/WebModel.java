/*
 * Implements the empty model contract on top of BaseModel, taking a repository manager through its
 * constructor and receiving a Gson and an Application by field injection.
 */
package com.mitador.ricepon.mvp.base.model;

import android.app.Application;

import com.mitador.ricepon.mvp.base.contract.WebContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class WebModel extends BaseModel implements WebContract.Model {

    @Inject
    Gson mGson;

    @Inject
    Application mApplication;

    @Inject
    public WebModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both injected references are cleared after the parent teardown, so the model must not be
        // used once onDestroy has run.
        this.mGson = null;
        this.mApplication = null;
    }
}
