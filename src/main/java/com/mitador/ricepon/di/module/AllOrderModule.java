/*
 * Dagger module for AllOrderContract: it keeps the view object handed to its constructor and
 * supplies it, and binds the contract's Model interface to the concrete AllOrderModel, both in
 * fragment scope.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.AllOrderContract;
import com.mitador.ricepon.mvp.my.model.AllOrderModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AllOrderModule {
	public AllOrderContract.View view;
	
	/**
	* 构建AllOrderModule时,将View的实现类传进来
	*/
	public AllOrderModule(AllOrderContract.View view) {
		this.view = view;
	}
	
	@FragmentScope
	@Provides
	public AllOrderContract.View provideView() {
		return view;
	}
	
	@FragmentScope
	@Provides
	public AllOrderContract.Model provideModel(AllOrderModel model) {
		return model;
	}
}
