/*
 * Supplies a QueueDetailWebActivity with its presenter. The provider passed to the constructor or
 * to create is kept, and each injectMembers call takes one presenter from it and hands it to
 * BaseActivity_MembersInjector.injectMPresenter to set on the activity.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.QueueDetailWebPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueDetailWebActivity_MembersInjector implements MembersInjector<QueueDetailWebActivity> {
  private final Provider<QueueDetailWebPresenter> mPresenterProvider;

  public QueueDetailWebActivity_MembersInjector(
      Provider<QueueDetailWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QueueDetailWebActivity> create(
      Provider<QueueDetailWebPresenter> mPresenterProvider) {
    return new QueueDetailWebActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(QueueDetailWebActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
