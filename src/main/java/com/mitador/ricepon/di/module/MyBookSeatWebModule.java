/*
 * Carries the MyBookSeatWebContract.View given to its constructor, and maps a MyBookSeatWebModel
 * onto the contract's Model type for the factories that read it.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyBookSeatWebContract;
import com.mitador.ricepon.mvp.my.model.MyBookSeatWebModel;

import dagger.Module;

@Module
public class MyBookSeatWebModule {

    public MyBookSeatWebContract.View view;

    public MyBookSeatWebModule(MyBookSeatWebContract.View view) {
        this.view = view;
    }

    /**
     * Identity mapping: the same model object is returned, seen through the contract interface.
     */
    public MyBookSeatWebContract.Model provideModel(MyBookSeatWebModel model) {
        return model;
    }

    public MyBookSeatWebContract.View getView() {
        return view;
    }

}
