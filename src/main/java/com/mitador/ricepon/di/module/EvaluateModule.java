/*
 * Keeps the EvaluateContract.View passed in and returns it, and returns the given EvaluateModel as
 * EvaluateContract.Model; the EvaluateModule factory classes obtain both values by calling these
 * methods.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.EvaluateContract;
import com.mitador.ricepon.mvp.my.model.EvaluateModel;

import dagger.Module;

@Module
public class EvaluateModule {
	public EvaluateContract.View view;
	
	/**
	* 构建EvaluateModule时,将View的实现类传进来
	*/
	public EvaluateModule(EvaluateContract.View view) {
		this.view = view;
	}
	
	public EvaluateContract.View provideEvaluateView() {
		return view;
	}
	
	public EvaluateContract.Model provideEvaluateModel(EvaluateModel model) {
		return model;
	}
}
