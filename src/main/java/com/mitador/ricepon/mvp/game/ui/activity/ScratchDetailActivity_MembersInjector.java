/*
 * Dagger members injector for ScratchDetailActivity. It keeps a provider of
 * ScratchDetailPresenter; each injectMembers call takes a presenter from that provider and hands
 * it to the base activity injector's injectMPresenter, which sets the presenter the activity
 * calls. create is a static factory doing the same as the constructor.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import com.mitador.ricepon.mvp.game.presenter.ScratchDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScratchDetailActivity_MembersInjector implements MembersInjector<ScratchDetailActivity> {
  private final Provider<ScratchDetailPresenter> mPresenterProvider;

  public ScratchDetailActivity_MembersInjector(Provider<ScratchDetailPresenter>mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScratchDetailActivity> create(
      Provider<ScratchDetailPresenter> mPresenterProvider) {
    return new ScratchDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScratchDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
