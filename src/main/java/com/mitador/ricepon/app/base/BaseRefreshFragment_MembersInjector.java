/*
 * Injects the presenter into a BaseRefreshFragment through Dagger member injection. The provider
 * is stored when the injector is built and is asked once per injectMembers call, and the field
 * assignment is handed to the base fragment's injector.
 */
package com.mitador.ricepon.app.base;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRefreshFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseRefreshFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseRefreshFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseRefreshFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseRefreshFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseRefreshFragment<P> instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
