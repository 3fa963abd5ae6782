/*
 * Stores the OnlinePaymentContract.View supplied at construction, and exposes an
 * OnlinePaymentModel retyped to the contract's Model for the online-payment factories to read.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;
import com.mitador.ricepon.mvp.my.model.OnlinePaymentModel;

import dagger.Module;

@Module
public class OnlinePaymentModule {

    public OnlinePaymentContract.View view;

    public OnlinePaymentModule(OnlinePaymentContract.View view) {
        this.view = view;
    }

    /**
     * Identity pass-through: the same model comes back, typed as the contract interface.
     */
    public OnlinePaymentContract.Model provideModel(OnlinePaymentModel model) {
        return model;
    }

    public OnlinePaymentContract.View getView() {
        return view;
    }

}
