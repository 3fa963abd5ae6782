/*
 * Dagger Factory for BookSeatRecordContract.Model: get takes a BookSeatRecordModel from
 * modelProvider, hands it to BookSeatRecordModule.provideBookSeatRecordModel, and returns it after
 * a null check. create wires a module and a provider into a new factory, and the static proxy
 * skips the provider for callers that already hold a model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;
import com.mitador.ricepon.mvp.my.model.BookSeatRecordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookSeatRecordModule_ProvideBookSeatRecordModelFactory implements Factory<BookSeatRecordContract.Model> {
	public final BookSeatRecordModule module;
	public final Provider<BookSeatRecordModel> modelProvider;
	
	public BookSeatRecordModule_ProvideBookSeatRecordModelFactory(BookSeatRecordModule module, Provider<BookSeatRecordModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}
	
	@Override
	public BookSeatRecordContract.Model get() {
		// Since provideBookSeatRecordModel returns its argument unchanged, the result is whatever
		// the provider produced; a null from it fails here with NullPointerException.
		return Preconditions.checkNotNull(module.provideBookSeatRecordModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static BookSeatRecordModule_ProvideBookSeatRecordModelFactory create(BookSeatRecordModule module, Provider<BookSeatRecordModel> modelProvider) {
		return new BookSeatRecordModule_ProvideBookSeatRecordModelFactory(module, modelProvider);
	}
	
	public static BookSeatRecordContract.Model proxyProvideBookSeatRecordModel(BookSeatRecordModule instance, BookSeatRecordModel bookSeatRecordModel) {
		return Preconditions.checkNotNull(instance.provideBookSeatRecordModel(bookSeatRecordModel), "Cannot return null from a non-@Nullable @Provides method");
	}
}
