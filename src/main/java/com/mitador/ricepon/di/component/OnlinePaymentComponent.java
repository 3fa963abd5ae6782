/*
 * Activity-scoped Dagger component that injects OnlinePaymentActivity from OnlinePaymentModule
 * bindings and the AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.OnlinePaymentModule;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = OnlinePaymentModule.class,dependencies = AppComponent.class)
public interface OnlinePaymentComponent {
    void inject(OnlinePaymentActivity activity);
}
