/*
 * Dagger Factory for ChooseMealContract.Model: get pulls a ChooseMealModel from modelProvider,
 * passes it through ChooseMealModule.provideChooseMealModel, and returns it once checked for null.
 * The static proxy performs the same step on a model the caller already has.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.ChooseMealContract;
import com.mitador.ricepon.mvp.home.model.ChooseMealModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseMealModule_ProvideChooseMealModelFactory implements Factory<ChooseMealContract.Model> {
	public final ChooseMealModule module;
	public final Provider<ChooseMealModel> modelProvider;
	
	public ChooseMealModule_ProvideChooseMealModelFactory(ChooseMealModule module, Provider<ChooseMealModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}
	
	@Override
	public ChooseMealContract.Model get() {
		// No caching happens here; two calls to get return the same object only if modelProvider
		// does, and a null result throws NullPointerException.
		return Preconditions.checkNotNull(module.provideChooseMealModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static ChooseMealModule_ProvideChooseMealModelFactory create(ChooseMealModule module, Provider<ChooseMealModel> modelProvider) {
		return new ChooseMealModule_ProvideChooseMealModelFactory(module, modelProvider);
	}
	
	public static ChooseMealContract.Model proxyProvideChooseMealModel(ChooseMealModule instance, ChooseMealModel model) {
		return Preconditions.checkNotNull(instance.provideChooseMealModel(model), "Cannot return null from a non-@Nullable @Provides method");
	}
}
