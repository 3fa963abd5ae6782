/*
 * Fragment-scoped Dagger component that fills RestaurantDetailsFragment's injected fields,
 * combining RestaurantDetailsModule bindings with objects exposed by the required AppComponent.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.RestaurantDetailsModule;
import com.mitador.ricepon.mvp.home.ui.fragment.RestaurantDetailsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 * @Description: 餐厅详情的fragment依赖注入
 */
@FragmentScope
@Component(modules = RestaurantDetailsModule.class,dependencies = AppComponent.class)
public interface RestaurantDetailsComponent {
    void inject(RestaurantDetailsFragment fragment);
}
