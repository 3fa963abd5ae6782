/*
 * Sets the presenter on a MemberCardFragment by passing the provider's value to
 * BaseFragment_MembersInjector.injectMPresenter, because the mPresenter field is declared in the
 * base fragment. Each injectMembers call pulls a value from the provider again.
 */
package com.mitador.ricepon.mvp.membercard.ui.fragment;

import com.mitador.ricepon.mvp.membercard.presenter.MemberCardPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCardFragment_MembersInjector implements MembersInjector<MemberCardFragment> {
  private final Provider<MemberCardPresenter> mPresenterProvider;

  public MemberCardFragment_MembersInjector(Provider<MemberCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MemberCardFragment instance) {
    // Whether this is the same presenter on every call depends on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<MemberCardFragment> create(
      Provider<MemberCardPresenter> mPresenterProvider) {
    return new MemberCardFragment_MembersInjector(mPresenterProvider);
  }
}
