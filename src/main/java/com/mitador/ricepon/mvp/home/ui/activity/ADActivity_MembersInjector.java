/*
 * Dagger members injector for ADActivity: for each injectMembers call it takes a fresh AdPresenter
 * from its provider and stores it in the activity's mPresenter through the base activity injector.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.mitador.ricepon.mvp.home.presenter.AdPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADActivity_MembersInjector implements MembersInjector<ADActivity> {
  private final Provider<AdPresenter> mPresenterProvider;

  public ADActivity_MembersInjector(Provider<AdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ADActivity> create(Provider<AdPresenter> mPresenterProvider) {
    return new ADActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ADActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
