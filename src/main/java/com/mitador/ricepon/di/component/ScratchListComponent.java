/*
 * Dagger generates the implementation; each component instance caches its own ActivityScope
 * bindings, apart from any other instance.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.ScratchListModule;
import com.mitador.ricepon.mvp.game.ui.activity.ScratchListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-scoped graph for ScratchListActivity that draws shared bindings from AppComponent.
 */
@ActivityScope
@Component(modules = ScratchListModule.class, dependencies = AppComponent.class)
public interface ScratchListComponent {
    void inject(ScratchListActivity activity);
}
