/*
 * Stores the MyCollectionWebContract.View handed to its constructor, and offers a
 * MyCollectionWebModel as the contract's Model so the two factories can read both.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyCollectionWebContract;
import com.mitador.ricepon.mvp.my.model.MyCollectionWebModel;

import dagger.Module;

@Module
public class MyCollectionWebModule {

    public MyCollectionWebContract.View view;

    public MyCollectionWebModule(MyCollectionWebContract.View view) {
        this.view = view;
    }

    /**
     * Passes the model straight through; the return type is the only change.
     */
    public MyCollectionWebContract.Model provideModel(MyCollectionWebModel model) {
        return model;
    }

    public MyCollectionWebContract.View getView() {
        return view;
    }

}
