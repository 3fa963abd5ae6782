/*
 * Activity-scoped Dagger component injecting RestaurantActivity from RestaurantModule bindings and
 * the AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.RestaurantModule;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RestaurantModule.class,dependencies = AppComponent.class)
public interface RestaurantComponent {
    void inject(RestaurantActivity activity);
}
