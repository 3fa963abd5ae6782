/*
 * Holds the BookSeatContract.View passed in and returns it, and hands back a BookSeatModel typed
 * as BookSeatContract.Model; the BookSeatModule factories reach these through plain method calls.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.BookSeatContract;
import com.mitador.ricepon.mvp.home.model.BookSeatModel;

import dagger.Module;

@Module
public class BookSeatModule {
	public BookSeatContract.View view;
	
	/**
	* 构建BookSeatModule时,将View的实现类传进来
	*/
	public BookSeatModule(BookSeatContract.View view) {
		this.view = view;
	}
	
	public BookSeatContract.View provideView() {
		return view;
	}
	
	public BookSeatContract.Model provideModel(BookSeatModel modelB) {
		return modelB;
	}
}
