/*
 * Activity-scoped model with no request methods of its own. It holds an injected Gson and
 * Application only to clear them in onDestroy, and it relies on BaseModel for the repository
 * manager.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.FoodKindContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class FoodKindModel extends BaseModel implements FoodKindContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FoodKindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
