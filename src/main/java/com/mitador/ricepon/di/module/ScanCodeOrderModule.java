/*
 * Stores the scan-code-order view handed to its constructor and returns a scan-code-order model
 * unchanged but typed as the contract model, for the factories to fetch.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.ScanCodeOrderContract;
import com.mitador.ricepon.mvp.home.model.ScanCodeOrderModel;

@dagger.Module
public class ScanCodeOrderModule {
    public ScanCodeOrderContract.View view;


    public ScanCodeOrderModule(ScanCodeOrderContract.View view) {
        this.view = view;
    }


    public ScanCodeOrderContract.Model provideModel(ScanCodeOrderModel model) {
        return model;
    }
    public ScanCodeOrderContract.View getView() {
        return view;
    }

}
