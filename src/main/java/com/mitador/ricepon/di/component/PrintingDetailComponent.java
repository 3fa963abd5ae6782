/*
 * Activity-scoped Dagger component that injects PrintingDetailActivity from PrintingDetailModule
 * bindings and the AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.PrintingDetailModule;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PrintingDetailModule.class,dependencies = AppComponent.class)
public interface PrintingDetailComponent {
    void inject(PrintingDetailActivity activity);
}
