/*
 * Activity-scoped Dagger component injecting RegisterActivity from RegisterModule bindings and the
 * AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.RegisterModule;
import com.mitador.ricepon.mvp.login.ui.activity.RegisterActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RegisterModule.class,dependencies = AppComponent.class)
public interface RegisterComponent {
    void inject(RegisterActivity activity);
}
