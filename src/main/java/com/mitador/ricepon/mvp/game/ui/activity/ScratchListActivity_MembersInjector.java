/*
 * Supplies the presenter to a ScratchListActivity for Dagger. The injector keeps a Provider, and
 * each injectMembers call takes get() from it and passes the result to the base activity
 * injector's injectMPresenter. create is a static factory that wraps the same constructor.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import com.mitador.ricepon.mvp.game.presenter.ScratchListPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScratchListActivity_MembersInjector
    implements MembersInjector<ScratchListActivity> {
  private final Provider<ScratchListPresenter> mPresenterProvider;

  public ScratchListActivity_MembersInjector(Provider<ScratchListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScratchListActivity> create(
      Provider<ScratchListPresenter> mPresenterProvider) {
    return new ScratchListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScratchListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
