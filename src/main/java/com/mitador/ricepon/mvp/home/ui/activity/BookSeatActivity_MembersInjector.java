/*
 * Dagger members injector for BookSeatActivity: each injectMembers call pulls a BookSeatPresenter
 * from the provider and assigns it to the activity's mPresenter through the base activity
 * injector, which is the presenter the screen's handlers then use.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.mitador.ricepon.mvp.home.presenter.BookSeatPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookSeatActivity_MembersInjector implements MembersInjector<BookSeatActivity> {
  private final Provider<BookSeatPresenter> mPresenterProvider;

  public BookSeatActivity_MembersInjector(Provider<BookSeatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookSeatActivity> create(
      Provider<BookSeatPresenter> mPresenterProvider) {
    return new BookSeatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookSeatActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
