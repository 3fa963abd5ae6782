/*
 * Dagger Factory for EvaluateContract.Model: get takes an EvaluateModel from modelProvider, passes
 * it through EvaluateModule.provideEvaluateModel, and returns it after a null check. The static
 * proxy applies the same call to a model the caller already holds.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.EvaluateContract;
import com.mitador.ricepon.mvp.my.model.EvaluateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvaluateModule_ProvideEvaluateModelFactory implements Factory<EvaluateContract.Model> {
	public final EvaluateModule module;
	public final Provider<EvaluateModel> modelProvider;
	
	public EvaluateModule_ProvideEvaluateModelFactory(EvaluateModule module, Provider<EvaluateModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}
	
	@Override
	public EvaluateContract.Model get() {
		// The provider is asked again on every call, so whether one model is shared across callers
		// is decided by that provider; a null result throws NullPointerException.
		return Preconditions.checkNotNull(module.provideEvaluateModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static EvaluateModule_ProvideEvaluateModelFactory create(EvaluateModule module, Provider<EvaluateModel> modelProvider) {
		return new EvaluateModule_ProvideEvaluateModelFactory(module, modelProvider);
	}
	
	public static EvaluateContract.Model proxyProvideEvaluateModel(EvaluateModule instance, EvaluateModel model) {
		return Preconditions.checkNotNull(instance.provideEvaluateModel(model), "Cannot return null from a non-@Nullable @Provides method");
	}
}
