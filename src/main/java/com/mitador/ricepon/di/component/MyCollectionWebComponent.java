/*
 * Activity-scoped Dagger component that injects MyCollectionWebActivity using
 * MyCollectionWebModule bindings and the required AppComponent.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.MyCollectionWebModule;
import com.mitador.ricepon.mvp.my.ui.activity.MyCollectionWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MyCollectionWebModule.class,dependencies = AppComponent.class)
public interface MyCollectionWebComponent {
    void inject(MyCollectionWebActivity activity);
}
