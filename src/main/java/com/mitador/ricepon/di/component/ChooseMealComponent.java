/*
 * Fragment-scoped Dagger component that combines AppComponent's objects with ChooseMealModule's
 * bindings to inject ChooseMealFragment.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.ChooseMealModule;
import com.mitador.ricepon.mvp.home.ui.fragment.ChooseMealFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = ChooseMealModule.class, dependencies = AppComponent.class)
public interface ChooseMealComponent {
    void inject(ChooseMealFragment fragment);
}
