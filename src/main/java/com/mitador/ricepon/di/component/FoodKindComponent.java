/*
 * Activity-scoped Dagger component injecting FoodKindActivity from FoodKindModule bindings and the
 * AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.FoodKindModule;
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FoodKindModule.class,dependencies = AppComponent.class)
public interface FoodKindComponent {
    void inject(FoodKindActivity activity);
}
