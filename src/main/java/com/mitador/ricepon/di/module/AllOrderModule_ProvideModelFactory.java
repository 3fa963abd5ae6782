/*
 * Dagger Factory for AllOrderContract.Model: get asks the stored provider for an AllOrderModel,
 * passes it to AllOrderModule.provideModel, and refuses a null result. The static proxy runs the
 * same call for a caller that already has both the module and the model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.AllOrderContract;
import com.mitador.ricepon.mvp.my.model.AllOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllOrderModule_ProvideModelFactory implements Factory<AllOrderContract.Model> {
	public final AllOrderModule module;
	public final Provider<AllOrderModel> modelProvider;
	
	public AllOrderModule_ProvideModelFactory(AllOrderModule module, Provider<AllOrderModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}
	
	@Override
	public AllOrderContract.Model get() {
		// Nothing is cached here, so each get calls modelProvider again; a null from provideModel
		// ends in a NullPointerException carrying this message.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static AllOrderModule_ProvideModelFactory create(AllOrderModule module, Provider<AllOrderModel> modelProvider) {
		return new AllOrderModule_ProvideModelFactory(module, modelProvider);
	}
	
	public static AllOrderContract.Model proxyProvideModel(AllOrderModule instance, AllOrderModel model) {
		return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
	}
}
