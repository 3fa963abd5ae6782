/*
 * Keeps the JoinMemberCardContract.View passed at construction and exposes both it and the
 * injected JoinMemberCardModel, as contract types, to the generated factories.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardContract;
import com.mitador.ricepon.mvp.membercard.model.JoinMemberCardModel;

import dagger.Module;

@Module
public class JoinMemberCardActivityModule {

    public JoinMemberCardContract.View view;

    public JoinMemberCardActivityModule(JoinMemberCardContract.View view) {
        this.view = view;
    }

    public JoinMemberCardContract.Model provideModel(JoinMemberCardModel model){
        return model;
    }

    public JoinMemberCardContract.View provideView(){
        return view;
    }
}
