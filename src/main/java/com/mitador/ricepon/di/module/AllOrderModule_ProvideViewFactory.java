/*
 * Dagger Factory for AllOrderContract.View that reads the view through AllOrderModule.provideView,
 * either from the module it was created with or, via the static proxy, from a module the caller
 * passes.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.AllOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllOrderModule_ProvideViewFactory implements Factory<AllOrderContract.View> {
	public final AllOrderModule module;
	
	public AllOrderModule_ProvideViewFactory(AllOrderModule module) {
		this.module = module;
	}
	
	@Override
	public AllOrderContract.View get() {
		// Returns the module's public view field as it stands at call time; if that field is null
		// this throws NullPointerException.
		return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static AllOrderModule_ProvideViewFactory create(AllOrderModule module) {
		return new AllOrderModule_ProvideViewFactory(module);
	}
	
	public static AllOrderContract.View proxyProvideView(AllOrderModule instance) {
		return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
