/*
 * Activity-scoped Dagger component injecting OtherLoginActivity from OtherLoginModule bindings and
 * the AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.OtherLoginModule;
import com.mitador.ricepon.mvp.my.ui.activity.OtherLoginActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = OtherLoginModule.class,dependencies = AppComponent.class)
public interface OtherLoginComponent {
    void inject(OtherLoginActivity activity);
}
