/*
 * Dagger Factory for ChooseMealContract.View that fetches the view from a ChooseMealModule, either
 * the module bound at construction through get or one given to the static proxy.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.ChooseMealContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseMealModule_ProvideChooseMealViewFactory implements Factory<ChooseMealContract.View> {
	public final ChooseMealModule module;
	
	public ChooseMealModule_ProvideChooseMealViewFactory(ChooseMealModule module) {
		this.module = module;
	}
	
	@Override
	public ChooseMealContract.View get() {
		// Returns the module's one stored view object on every call; if that field is null,
		// NullPointerException is thrown with this message.
		return Preconditions.checkNotNull(module.provideChooseMealView(), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static ChooseMealModule_ProvideChooseMealViewFactory create(ChooseMealModule module) {
		return new ChooseMealModule_ProvideChooseMealViewFactory(module);
	}
	
	public static ChooseMealContract.View proxyProvideChooseMealView(ChooseMealModule instance) {
		return Preconditions.checkNotNull(instance.provideChooseMealView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
