/*
 * Dagger Factory for ComfirmTakeawayOrderContract.Model: get fetches a ComfirmTakeawayOrderModel
 * from modelProvider, hands it to ComfirmTakeawayOrderModule.provideComfirmTakeawayOrderModel, and
 * returns the result after a null check. create constructs the factory from its two inputs, and
 * the static proxy applies the same module call and check to a model the caller passes.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.takefood.contract.ComfirmTakeawayOrderContract;
import com.mitador.ricepon.mvp.takefood.model.ComfirmTakeawayOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderModelFactory implements Factory<ComfirmTakeawayOrderContract.Model> {
	public final ComfirmTakeawayOrderModule module;
	public final Provider<ComfirmTakeawayOrderModel> modelProvider;
	
	public ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderModelFactory(ComfirmTakeawayOrderModule module, Provider<ComfirmTakeawayOrderModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}
	
	@Override
	public ComfirmTakeawayOrderContract.Model get() {
		// The provider is consulted on each call and provideComfirmTakeawayOrderModel returns its
		// argument as is, so the caller gets exactly what the provider built; null throws
		// NullPointerException.
		return Preconditions.checkNotNull(module.provideComfirmTakeawayOrderModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderModelFactory create(ComfirmTakeawayOrderModule module, Provider<ComfirmTakeawayOrderModel> modelProvider) {
		return new ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderModelFactory(module, modelProvider);
	}
	
	public static ComfirmTakeawayOrderContract.Model proxyProvideComfirmTakeawayOrderModel(ComfirmTakeawayOrderModule instance, ComfirmTakeawayOrderModel model) {
		return Preconditions.checkNotNull(instance.provideComfirmTakeawayOrderModel(model), "Cannot return null from a non-@Nullable @Provides method");
	}
}
