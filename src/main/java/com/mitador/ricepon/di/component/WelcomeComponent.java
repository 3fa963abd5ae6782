/*
 * Implemented by DaggerWelcomeComponent, whose builder requires both a WelcomeModule and an
 * AppComponent, and whose inject sets the activity's presenter.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.WelcomeModule;
import com.mitador.ricepon.mvp.home.ui.activity.WelcomeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = WelcomeModule.class, dependencies = AppComponent.class)
public interface WelcomeComponent {
    void inject(WelcomeActivity activity);
}
