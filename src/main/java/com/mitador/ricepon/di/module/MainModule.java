/*
 * Stores an OrderContract.View from its constructor and exposes it and the injected OrderModel as
 * OrderContract types for the generated factories.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OrderContract;
import com.mitador.ricepon.mvp.my.model.OrderModel;

import dagger.Module;

@Module
public class MainModule {

    public OrderContract.View view;

    public MainModule(OrderContract.View view) {
        this.view = view;
    }

    public OrderContract.Model provideModel(OrderModel model){
        return model;
    }

    public OrderContract.View provideView(){
        return view;
    }
}
