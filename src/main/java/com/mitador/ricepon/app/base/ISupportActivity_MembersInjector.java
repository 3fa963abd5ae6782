/*
 * Injects the presenter into an ISupportActivity through Dagger member injection. The provider is
 * stored when the injector is built and is asked once per injectMembers call, and the field
 * assignment is handed to the base activity's injector.
 */
package com.mitador.ricepon.app.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ISupportActivity_MembersInjector<P extends IPresenter> implements MembersInjector<ISupportActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public ISupportActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<ISupportActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new ISupportActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(ISupportActivity<P> instance) {
    // get() runs on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
