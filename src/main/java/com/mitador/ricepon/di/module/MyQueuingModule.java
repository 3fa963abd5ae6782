/*
 * Keeps the MyQueuingContract.View from its constructor and retypes a MyQueuingModel to the
 * contract's Model for the queuing factories.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyQueuingContract;
import com.mitador.ricepon.mvp.my.model.MyQueuingModel;

import dagger.Module;

@Module
public class MyQueuingModule {

    public MyQueuingContract.View view;

    public MyQueuingModule(MyQueuingContract.View view) {
        this.view = view;
    }

    /**
     * Returns the given model itself; no copy or wrapping.
     */
    public MyQueuingContract.Model provideModel(MyQueuingModel model) {
        return model;
    }

    public MyQueuingContract.View getView() {
        return view;
    }

}
