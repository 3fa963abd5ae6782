/*
 * Injects OtherLoginActivity: each injectMembers call takes a presenter from the provider and
 * hands it to BaseActivity_MembersInjector, which stores it in the activity's mPresenter.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.OtherLoginPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtherLoginActivity_MembersInjector implements MembersInjector<OtherLoginActivity> {
  // The provider decides whether repeated injections share a presenter or get a new one.
  private final Provider<OtherLoginPresenter> mPresenterProvider;

  public OtherLoginActivity_MembersInjector(Provider<OtherLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherLoginActivity> create(
      Provider<OtherLoginPresenter> mPresenterProvider) {
    return new OtherLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherLoginActivity instance) {
    // The presenter is fetched at injection time, not when this injector is created.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
