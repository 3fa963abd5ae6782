/*
 * Sets the presenter on a JoinMemberCardWebActivity by passing the provider's value to
 * BaseActivity_MembersInjector.injectMPresenter, because the mPresenter field sits in the base
 * activity. Each injectMembers call pulls a new value from the provider.
 */
package com.mitador.ricepon.mvp.membercard.ui.activity;

import com.mitador.ricepon.mvp.membercard.presenter.JoinMemberCardWebPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinMemberCardWebActivity_MembersInjector implements MembersInjector<JoinMemberCardWebActivity> {
  private final Provider<JoinMemberCardWebPresenter> mPresenterProvider;

  public JoinMemberCardWebActivity_MembersInjector(
      Provider<JoinMemberCardWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(JoinMemberCardWebActivity instance) {
    // The value passed here must be a JoinMemberCardWebPresenter, as the provider's type requires.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<JoinMemberCardWebActivity> create(
      Provider<JoinMemberCardWebPresenter> mPresenterProvider) {
    return new JoinMemberCardWebActivity_MembersInjector(mPresenterProvider);
  }
}
