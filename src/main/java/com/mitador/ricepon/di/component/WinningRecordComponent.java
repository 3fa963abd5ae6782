/*
 * Dagger generates the implementation; ActivityScope bindings are cached inside each component
 * instance, and no other instance shares them.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.WinningRecordModule;
import com.mitador.ricepon.mvp.game.ui.activity.WinningRecordActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-scoped graph for WinningRecordActivity that draws shared bindings from AppComponent.
 */
@ActivityScope
@Component(modules = WinningRecordModule.class, dependencies = AppComponent.class)
public interface WinningRecordComponent {
    void inject(WinningRecordActivity activity);
}
