/*
 * Holds the screen's MyBookSeatContract.View, passed in at construction, and exposes it together
 * with a MyBookSeatModel retyped as the contract's Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyBookSeatContract;
import com.mitador.ricepon.mvp.my.model.MyBookSeatModel;

import dagger.Module;

@Module
public class MyBookSeatModule {

    public MyBookSeatContract.View view;

    public MyBookSeatModule(MyBookSeatContract.View view) {
        this.view = view;
    }

    /**
     * Returns its argument unchanged; only the static type narrows.
     */
    public MyBookSeatContract.Model provideModel(MyBookSeatModel model) {
        return model;
    }

    public MyBookSeatContract.View getView() {
        return view;
    }

}
