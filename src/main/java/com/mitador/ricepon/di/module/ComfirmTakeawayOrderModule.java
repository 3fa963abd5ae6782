/*
 * Keeps the ComfirmTakeawayOrderContract.View supplied at construction and returns it when asked,
 * and returns the passed ComfirmTakeawayOrderModel as the contract's Model; the two
 * ComfirmTakeawayOrderModule factory classes obtain both values by calling these methods.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.takefood.contract.ComfirmTakeawayOrderContract;
import com.mitador.ricepon.mvp.takefood.model.ComfirmTakeawayOrderModel;

import dagger.Module;

@Module
public class ComfirmTakeawayOrderModule {
	public ComfirmTakeawayOrderContract.View view;
	
	/**
	* 构建ComfirmTakeawayOrderModule时,将View的实现类传进来
	*/
	public ComfirmTakeawayOrderModule(ComfirmTakeawayOrderContract.View view) {
		this.view = view;
	}
	
	public ComfirmTakeawayOrderContract.View provideComfirmTakeawayOrderView() {
		return view;
	}
	
	public ComfirmTakeawayOrderContract.Model provideComfirmTakeawayOrderModel(ComfirmTakeawayOrderModel model) {
		return model;
	}
}
