/*
 * Activity-scoped Dagger component that injects FoodFineItemActivity using FoodFineItemModule
 * bindings plus objects exposed by the AppComponent dependency.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.FoodFineItemModule;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FoodFineItemModule.class,dependencies = AppComponent.class)
public interface FoodFineItemComponent {
    void inject(FoodFineItemActivity activity);
}
