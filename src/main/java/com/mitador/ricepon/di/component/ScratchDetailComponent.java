/*
 * Dagger generates the implementation; scoped bindings live in one component instance and are not
 * shared between instances.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.ScratchDetailModule;
import com.mitador.ricepon.mvp.game.ui.activity.ScratchDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-scoped graph for ScratchDetailActivity that draws shared bindings from AppComponent.
 */
@ActivityScope
@Component(modules = ScratchDetailModule.class, dependencies = AppComponent.class)
public interface ScratchDetailComponent {
    void inject(ScratchDetailActivity activity);
}
