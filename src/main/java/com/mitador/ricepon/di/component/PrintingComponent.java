/*
 * Activity-scoped Dagger component injecting PrintingActivity from PrintingModule bindings and the
 * AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.PrintingModule;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PrintingModule.class,dependencies = AppComponent.class)
public interface PrintingComponent {
    void inject(PrintingActivity activity);
}
