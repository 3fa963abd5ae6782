/*
 * Lets Dagger put a ChooseMealPresenter into a ChooseMealFragment. The provider is kept from
 * construction, or from the static create factory. injectMembers asks it for a presenter on each
 * call and hands that presenter to the shared BaseFragment injector, which sets the fragment's
 * presenter field.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import com.mitador.ricepon.mvp.home.presenter.ChooseMealPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ChooseMealFragment_MembersInjector implements MembersInjector<ChooseMealFragment> {
  private final Provider<ChooseMealPresenter> mPresenterProvider;

  public ChooseMealFragment_MembersInjector(Provider<ChooseMealPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseMealFragment> create(
      Provider<ChooseMealPresenter> mPresenterProvider) {
    return new ChooseMealFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseMealFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
