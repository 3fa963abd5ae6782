/*
 * Activity-scoped Dagger component that injects MyBookSeatWebActivity using MyBookSeatWebModule
 * bindings and the required AppComponent.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.MyBookSeatWebModule;
import com.mitador.ricepon.mvp.my.ui.activity.MyBookSeatWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MyBookSeatWebModule.class,dependencies = AppComponent.class)
public interface MyBookSeatWebComponent {
    void inject(MyBookSeatWebActivity activity);
}
