/*
 * Dagger component at activity scope that injects EvaluateActivity, taking bindings from
 * EvaluateModule and app-wide objects from the required AppComponent.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.EvaluateModule;
import com.mitador.ricepon.mvp.my.ui.activity.EvaluateActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * @Description: 评价页面的activity依赖注入
 */

@ActivityScope
@Component(modules = EvaluateModule.class,dependencies = AppComponent.class)
public interface EvaluateComponent {
    void inject(EvaluateActivity activity);
}
