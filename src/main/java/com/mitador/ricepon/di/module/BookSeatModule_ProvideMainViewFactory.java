/*
 * Dagger Factory for BookSeatContract.View that returns the view stored in a BookSeatModule,
 * through get on the bound module or through the static proxy on any module passed in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.BookSeatContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookSeatModule_ProvideMainViewFactory implements Factory<BookSeatContract.View> {
	public final BookSeatModule module;
	
	public BookSeatModule_ProvideMainViewFactory(BookSeatModule module) {
		this.module = module;
	}
	
	@Override
	public BookSeatContract.View get() {
		// Every call returns the same view object held by the module; a null field throws
		// NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}
	
	public static BookSeatModule_ProvideMainViewFactory create(BookSeatModule module) {
		return new BookSeatModule_ProvideMainViewFactory(module);
	}
	
	public static BookSeatContract.View proxyProvideMainView(BookSeatModule instance) {
		return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
