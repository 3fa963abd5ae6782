/*
 * Puts a GameListPresenter from its provider into the mPresenter field that GameListActivity
 * inherits, using the base activity's injector method. setupActivityComponent relies on this to
 * give the activity its presenter; each injectMembers call draws one value from the provider.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import com.mitador.ricepon.mvp.game.presenter.GameListPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameListActivity_MembersInjector implements MembersInjector<GameListActivity> {
  private final Provider<GameListPresenter> mPresenterProvider;

  public GameListActivity_MembersInjector(Provider<GameListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameListActivity> create(
      Provider<GameListPresenter> mPresenterProvider) {
    return new GameListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
