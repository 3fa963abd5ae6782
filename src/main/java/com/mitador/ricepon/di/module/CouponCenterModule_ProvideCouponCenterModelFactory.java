/*
 * Dagger Factory for CouponCenterContract.Model: get asks modelProvider for a CouponCenterModel,
 * runs it through CouponCenterModule.provideCouponCenterModel, and returns it once checked for
 * null. The static proxy does the same call and check on a model the caller supplies directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.CouponCenterContract;
import com.mitador.ricepon.mvp.my.model.CouponCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponCenterModule_ProvideCouponCenterModelFactory implements Factory<CouponCenterContract.Model> {
	public final CouponCenterModule module;
	public final Provider<CouponCenterModel> modelProvider;
	
	public CouponCenterModule_ProvideCouponCenterModelFactory(CouponCenterModule module, Provider<CouponCenterModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}
	
	@Override
	public CouponCenterContract.Model get() {
		// Nothing is stored between calls, so each get hits the provider again; whether the same
		// model comes back depends on that provider, and null throws NullPointerException.
		return Preconditions.checkNotNull(module.provideCouponCenterModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static CouponCenterModule_ProvideCouponCenterModelFactory create(CouponCenterModule module, Provider<CouponCenterModel> modelProvider) {
		return new CouponCenterModule_ProvideCouponCenterModelFactory(module, modelProvider);
	}
	
	public static CouponCenterContract.Model proxyProvideCouponCenterModel(CouponCenterModule instance, CouponCenterModel model) {
		return Preconditions.checkNotNull(instance.provideCouponCenterModel(model), "Cannot return null from a non-@Nullable @Provides method");
	}
}
