/*
 * Activity-scoped Dagger component that combines AppComponent's objects with CouponCenterModule's
 * bindings to inject CouponCenterActivity.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.CouponCenterModule;
import com.mitador.ricepon.mvp.my.ui.activity.CouponCenterActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = CouponCenterModule.class, dependencies = AppComponent.class)
public interface CouponCenterComponent {
    void inject(CouponCenterActivity activity);
}
