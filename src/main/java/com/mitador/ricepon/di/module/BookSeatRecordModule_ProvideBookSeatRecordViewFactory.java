/*
 * Dagger Factory for BookSeatRecordContract.View: it holds one BookSeatRecordModule and returns
 * that module's view on each get, while the static proxy reads the view from any module passed to
 * it.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookSeatRecordModule_ProvideBookSeatRecordViewFactory implements Factory<BookSeatRecordContract.View> {
	public final BookSeatRecordModule module;
	
	public BookSeatRecordModule_ProvideBookSeatRecordViewFactory(BookSeatRecordModule module) {
		this.module = module;
	}
	
	@Override
	public BookSeatRecordContract.View get() {
		// The view comes straight from the module's public field, so a caller sees any later
		// reassignment of it; null is rejected with NullPointerException.
		return Preconditions.checkNotNull(module.provideBookSeatRecordView(), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static BookSeatRecordModule_ProvideBookSeatRecordViewFactory create(BookSeatRecordModule module) {
		return new BookSeatRecordModule_ProvideBookSeatRecordViewFactory(module);
	}
	
	public static BookSeatRecordContract.View proxyProvideBookSeatRecordView(BookSeatRecordModule instance) {
		return Preconditions.checkNotNull(instance.provideBookSeatRecordView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
