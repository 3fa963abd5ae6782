/*
 * Keeps the MemberCenterContract.View passed at construction and exposes it and the injected
 * MemberCenterModel as contract types for the generated factories.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MemberCenterContract;
import com.mitador.ricepon.mvp.my.model.MemberCenterModel;

import dagger.Module;

@Module
public class MemberCenterModule {

    public MemberCenterContract.View view;

    public MemberCenterModule(MemberCenterContract.View view) {
        this.view = view;
    }

    public MemberCenterContract.Model provideModel(MemberCenterModel model){
        return model;
    }

    public MemberCenterContract.View provideView(){
        return view;
    }
}
