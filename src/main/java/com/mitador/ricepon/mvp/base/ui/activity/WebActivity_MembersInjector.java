/*
 * Injects the presenter into a WebActivity for any presenter type P. Each injectMembers call asks
 * the provider for a presenter and stores it through
 * BaseActivity_MembersInjector.injectMPresenter, the setter for the base activity's presenter
 * field.
 */
package com.mitador.ricepon.mvp.base.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector<P extends IPresenter> implements MembersInjector<WebActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public WebActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<WebActivity<P>> create(Provider<P> mPresenterProvider) {
        return new WebActivity_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(WebActivity<P> instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
