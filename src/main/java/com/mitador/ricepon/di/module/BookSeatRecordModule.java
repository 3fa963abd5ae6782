/*
 * Keeps the BookSeatRecordContract.View given at construction and returns it on request, and
 * passes a BookSeatRecordModel back as the contract's Model; its two factory classes call these
 * methods to build each value.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;
import com.mitador.ricepon.mvp.my.model.BookSeatRecordModel;

import dagger.Module;

@Module
public class BookSeatRecordModule {
	public BookSeatRecordContract.View view;
	
	/**
	* 构建BookSeatRecordModule时,将View的实现类传进来
	*/
	public BookSeatRecordModule(BookSeatRecordContract.View view) {
		this.view = view;
	}
	
	public BookSeatRecordContract.View provideBookSeatRecordView() {
		return view;
	}
	
	public BookSeatRecordContract.Model provideBookSeatRecordModel(BookSeatRecordModel bookSeatRecordModel) {
		return bookSeatRecordModel;
	}
}
