/*
 * Activity-scoped Dagger component injecting GameListActivity from GameListModule bindings and the
 * AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.GameListModule;
import com.mitador.ricepon.mvp.game.ui.activity.GameListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = GameListModule.class,dependencies = AppComponent.class)
public interface GameListComponent {
    void inject(GameListActivity activity);

}
