/*
 * Dagger generates the implementation of this graph for RouletteActivity, and each component
 * instance keeps its own ActivityScope bindings.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.RouletteModule;
import com.mitador.ricepon.mvp.game.ui.activity.RouletteActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-scoped graph for RouletteActivity that draws shared bindings from AppComponent.
 */
@ActivityScope
@Component(modules = RouletteModule.class, dependencies = AppComponent.class)
public interface RouletteComponent {
    void inject(RouletteActivity activity);
}
