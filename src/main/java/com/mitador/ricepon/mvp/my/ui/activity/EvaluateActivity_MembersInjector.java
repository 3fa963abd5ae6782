/*
 * Gives an EvaluateActivity its presenter: the provider passed to the constructor or to create is
 * kept, and each injectMembers call asks that provider for a presenter and hands it to the base
 * activity injector's injectMPresenter.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.EvaluatePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateActivity_MembersInjector implements MembersInjector<EvaluateActivity> {

  private final Provider<EvaluatePresenter> mPresenterProvider;

  public EvaluateActivity_MembersInjector(Provider<EvaluatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EvaluateActivity> create(
      Provider<EvaluatePresenter> mPresenterProvider) {
    return new EvaluateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EvaluateActivity instance) {
    // Provider.get() is called once per injection, so injecting the same activity twice asks the
    // provider twice.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
