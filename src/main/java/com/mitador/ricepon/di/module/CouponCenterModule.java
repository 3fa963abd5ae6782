/*
 * Stores the CouponCenterContract.View passed in and returns it, and returns the given
 * CouponCenterModel as CouponCenterContract.Model; the CouponCenterModule factory classes build
 * both values through these methods.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.CouponCenterContract;
import com.mitador.ricepon.mvp.my.model.CouponCenterModel;

import dagger.Module;

@Module
public class CouponCenterModule {
	public CouponCenterContract.View view;
	
	/**
	* 构建CouponCenterModule时,将View的实现类传进来
	*/
	public CouponCenterModule(CouponCenterContract.View view) {
		this.view = view;
	}
	
	public CouponCenterContract.View provideCouponCenterView() {
		return view;
	}
	
	public CouponCenterContract.Model provideCouponCenterModel(CouponCenterModel model) {
		return model;
	}
}
