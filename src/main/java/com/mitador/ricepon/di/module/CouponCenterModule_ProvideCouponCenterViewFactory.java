/*
 * Dagger Factory for CouponCenterContract.View that returns the view held by a CouponCenterModule,
 * either the module stored at construction through get or one passed to the static proxy.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.CouponCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponCenterModule_ProvideCouponCenterViewFactory implements Factory<CouponCenterContract.View> {
	public final CouponCenterModule module;
	
	public CouponCenterModule_ProvideCouponCenterViewFactory(CouponCenterModule module) {
		this.module = module;
	}
	
	@Override
	public CouponCenterContract.View get() {
		// Each call hands back the same stored view object; when the module's field is null this
		// throws NullPointerException with the given message.
		return Preconditions.checkNotNull(module.provideCouponCenterView(), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static CouponCenterModule_ProvideCouponCenterViewFactory create(CouponCenterModule module) {
		return new CouponCenterModule_ProvideCouponCenterViewFactory(module);
	}
	
	public static CouponCenterContract.View proxyProvideCouponCenterView(CouponCenterModule instance) {
		return Preconditions.checkNotNull(instance.provideCouponCenterView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
