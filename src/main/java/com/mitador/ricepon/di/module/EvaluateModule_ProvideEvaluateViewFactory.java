/*
 * Dagger Factory for EvaluateContract.View that reads the view from an EvaluateModule, through get
 * on the module kept at construction or through the static proxy on a module passed in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.EvaluateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluateModule_ProvideEvaluateViewFactory implements Factory<EvaluateContract.View> {
	public final EvaluateModule module;
	
	public EvaluateModule_ProvideEvaluateViewFactory(EvaluateModule module) {
		this.module = module;
	}
	
	@Override
	public EvaluateContract.View get() {
		// Returns the one view object stored in the module on every call; a null field throws
		// NullPointerException.
		return Preconditions.checkNotNull(module.provideEvaluateView(), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static EvaluateModule_ProvideEvaluateViewFactory create(EvaluateModule module) {
		return new EvaluateModule_ProvideEvaluateViewFactory(module);
	}
	
	public static EvaluateContract.View proxyProvideEvaluateView(EvaluateModule instance) {
		return Preconditions.checkNotNull(instance.provideEvaluateView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
