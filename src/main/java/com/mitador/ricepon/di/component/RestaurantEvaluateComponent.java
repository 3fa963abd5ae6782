/*
 * Fragment-scoped Dagger component that fills RestaurantEvaluateFragment's injected fields,
 * combining RestaurantEvaluateModule bindings with objects exposed by the required AppComponent.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.RestaurantEvaluateModule;
import com.mitador.ricepon.mvp.home.ui.fragment.RestaurantEvaluateFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 * @Description: 餐厅评价数据的fragment依赖注入
 */
@FragmentScope
@Component(modules = RestaurantEvaluateModule.class,dependencies = AppComponent.class)
public interface RestaurantEvaluateComponent {
    void inject(RestaurantEvaluateFragment fragment);
}
