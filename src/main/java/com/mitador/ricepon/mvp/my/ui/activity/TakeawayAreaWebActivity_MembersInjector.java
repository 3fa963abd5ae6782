/*
 * Supplies a TakeawayAreaWebActivity with its presenter. The provider given to the constructor or
 * to create is stored, and each injectMembers call pulls one presenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets it on the activity.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.TakeawayAreaWebPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeawayAreaWebActivity_MembersInjector implements MembersInjector<TakeawayAreaWebActivity> {
  private final Provider<TakeawayAreaWebPresenter> mPresenterProvider;

  public TakeawayAreaWebActivity_MembersInjector(
      Provider<TakeawayAreaWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TakeawayAreaWebActivity> create(
      Provider<TakeawayAreaWebPresenter> mPresenterProvider) {
    return new TakeawayAreaWebActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(TakeawayAreaWebActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
