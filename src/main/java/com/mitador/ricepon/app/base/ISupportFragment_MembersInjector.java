/*
 * Injects the presenter into an ISupportFragment through Dagger member injection. The provider is
 * stored when the injector is built and is asked once per injectMembers call, and the field
 * assignment is handed to the base fragment's injector.
 */
package com.mitador.ricepon.app.base;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ISupportFragment_MembersInjector<P extends IPresenter> implements MembersInjector<ISupportFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public ISupportFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<ISupportFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new ISupportFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(ISupportFragment<P> instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
