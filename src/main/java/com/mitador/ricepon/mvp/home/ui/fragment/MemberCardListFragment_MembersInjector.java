/*
 * Lets Dagger put a MemberCardListFragmentPresenter into a MemberCardListFragment. The provider is
 * stored by the constructor or by the create factory. Each injectMembers call asks the provider
 * for a presenter and passes it to BaseFragment_MembersInjector.injectMPresenter, which assigns
 * the fragment's presenter field. The fragment's own fields are not touched here.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import com.mitador.ricepon.mvp.home.presenter.MemberCardListFragmentPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MemberCardListFragment_MembersInjector implements MembersInjector<MemberCardListFragment> {
  private final Provider<MemberCardListFragmentPresenter> mPresenterProvider;

  public MemberCardListFragment_MembersInjector(
      Provider<MemberCardListFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MemberCardListFragment> create(
      Provider<MemberCardListFragmentPresenter> mPresenterProvider) {
    return new MemberCardListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MemberCardListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
