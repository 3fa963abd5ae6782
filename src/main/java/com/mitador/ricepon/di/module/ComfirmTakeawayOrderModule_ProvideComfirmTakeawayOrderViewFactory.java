/*
 * Dagger Factory for ComfirmTakeawayOrderContract.View: it keeps a reference to one
 * ComfirmTakeawayOrderModule and on each get returns that module's view, and the static proxy does
 * the same read for a module given as an argument.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.takefood.contract.ComfirmTakeawayOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderViewFactory implements Factory<ComfirmTakeawayOrderContract.View> {
	public final ComfirmTakeawayOrderModule module;
	
	public ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderViewFactory(ComfirmTakeawayOrderModule module) {
		this.module = module;
	}
	
	@Override
	public ComfirmTakeawayOrderContract.View get() {
		// Every call returns the single view object held in the module's public field, read at
		// call time; a null value is rejected with NullPointerException.
		return Preconditions.checkNotNull(module.provideComfirmTakeawayOrderView(), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderViewFactory create(ComfirmTakeawayOrderModule module) {
		return new ComfirmTakeawayOrderModule_ProvideComfirmTakeawayOrderViewFactory(module);
	}
	
	public static ComfirmTakeawayOrderContract.View proxyProvideComfirmTakeawayOrderView(ComfirmTakeawayOrderModule instance) {
		return Preconditions.checkNotNull(instance.provideComfirmTakeawayOrderView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
