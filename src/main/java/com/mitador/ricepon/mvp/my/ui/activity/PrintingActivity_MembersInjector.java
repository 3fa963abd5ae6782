/*
 * Injects PrintingActivity's presenter for Dagger: each injectMembers call takes a
 * PrintingPresenter from the provider and hands it to the base activity's injector, which stores
 * it as mPresenter.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.PrintingPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintingActivity_MembersInjector implements MembersInjector<PrintingActivity> {
  private final Provider<PrintingPresenter> mPresenterProvider;

  public PrintingActivity_MembersInjector(Provider<PrintingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrintingActivity> create(Provider<PrintingPresenter> mPresenterProvider) {
    return new PrintingActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(PrintingActivity instance) {
    // get() is called on every injection, so the provider's scope decides whether instances share
    // one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());}
}
