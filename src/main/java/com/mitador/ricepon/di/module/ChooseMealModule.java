/*
 * Stores the ChooseMealContract.View handed in and returns it, and returns the given
 * ChooseMealModel as ChooseMealContract.Model; the ChooseMealModule factory classes call both
 * methods to produce these values.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.ChooseMealContract;
import com.mitador.ricepon.mvp.home.model.ChooseMealModel;

import dagger.Module;

@Module
public class ChooseMealModule {
	public ChooseMealContract.View view;
	
	/**
	* 构建ChooseMealModule时,将View的实现类传进来
	*/
	public ChooseMealModule(ChooseMealContract.View view) {
		this.view = view;
	}
	
	public ChooseMealContract.View provideChooseMealView() {
		return view;
	}
	
	public ChooseMealContract.Model provideChooseMealModel(ChooseMealModel model) {
		return model;
	}
}
