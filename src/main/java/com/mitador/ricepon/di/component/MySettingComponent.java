/*
 * Activity-scoped Dagger component injecting MySettingActivity from MySettingModule bindings and
 * the AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.MySettingModule;
import com.mitador.ricepon.mvp.my.ui.activity.MySettingActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MySettingModule.class,dependencies = AppComponent.class)
public interface MySettingComponent {
    void inject(MySettingActivity activity);
}
