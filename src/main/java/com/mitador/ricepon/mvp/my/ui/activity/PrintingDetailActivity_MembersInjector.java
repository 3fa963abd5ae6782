/*
 * Supplies a PrintingDetailActivity with its presenter. The provider given to the constructor or
 * to create is stored, and each injectMembers call takes one presenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets it on the activity.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.PrintingDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintingDetailActivity_MembersInjector implements MembersInjector<PrintingDetailActivity> {
  private final Provider<PrintingDetailPresenter> mPresenterProvider;

  public PrintingDetailActivity_MembersInjector(
      Provider<PrintingDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrintingDetailActivity> create(
      Provider<PrintingDetailPresenter> mPresenterProvider) {
    return new PrintingDetailActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(PrintingDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
