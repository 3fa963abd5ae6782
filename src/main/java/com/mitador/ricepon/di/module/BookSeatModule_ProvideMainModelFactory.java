/*
 * Dagger Factory for BookSeatContract.Model: each get fetches a BookSeatModel from modelProvider,
 * routes it through BookSeatModule.provideModel, and checks that the result is not null. The
 * static proxy does the same with a model the caller supplies.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.BookSeatContract;
import com.mitador.ricepon.mvp.home.model.BookSeatModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookSeatModule_ProvideMainModelFactory implements Factory<BookSeatContract.Model> {
	public final BookSeatModule module;
	public final Provider<BookSeatModel> modelProvider;
	
	public BookSeatModule_ProvideMainModelFactory(BookSeatModule module, Provider<BookSeatModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}
	
	@Override
	public BookSeatContract.Model get() {
		// The provider is asked on every call, so whether callers share one model depends on that
		// provider, not on this class.
		return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static BookSeatModule_ProvideMainModelFactory create(BookSeatModule module, Provider<BookSeatModel> modelProvider) {
		return new BookSeatModule_ProvideMainModelFactory(module, modelProvider);
	}
	
	public static BookSeatContract.Model proxyProvideMainModel(BookSeatModule instance, BookSeatModel modelB) {
		return Preconditions.checkNotNull(instance.provideModel(modelB), "Cannot return null from a non-@Nullable @Provides method");
	}
}
