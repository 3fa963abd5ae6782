/*
 * Stores the FlatbedLoginContract.View handed to its constructor and returns it, and returns the
 * given FlatbedLoginModel typed as FlatbedLoginContract.Model, so callers depend on the contract
 * interfaces rather than the concrete model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.login.contract.FlatbedLoginContract;
import com.mitador.ricepon.mvp.login.model.FlatbedLoginModel;

import dagger.Module;

@Module
public class FlatbedLoginModule {
	public FlatbedLoginContract.View view;
	
	/**
	* 构建FlatbedLoginModule时,将View的实现类传进来
	*/
	public FlatbedLoginModule(FlatbedLoginContract.View view) {
		this.view = view;
	}
	
	public FlatbedLoginContract.View provideView() {
		return view;
	}
	
	public FlatbedLoginContract.Model provideModel(FlatbedLoginModel modelB) {
		return modelB;
	}
}
