/*
 * Activity-scoped Dagger component that builds ComfirmTakeawayOrderActivity's dependencies from
 * ComfirmTakeawayOrderModule plus what AppComponent exposes.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.ComfirmTakeawayOrderModule;
import com.mitador.ricepon.mvp.takefood.ui.activity.ComfirmTakeawayOrderActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ComfirmTakeawayOrderModule.class, dependencies = AppComponent.class)
public interface ComfirmTakeawayOrderComponent {
    void inject(ComfirmTakeawayOrderActivity activity);
}
