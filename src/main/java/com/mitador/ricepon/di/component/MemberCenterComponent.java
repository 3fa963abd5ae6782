/*
 * Fragment-scoped Dagger component injecting MemberCenterFragment from MemberCenterModule bindings
 * and the AppComponent it depends on.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.MemberCenterModule;
import com.mitador.ricepon.mvp.my.ui.fragment.MemberCenterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = MemberCenterModule.class,dependencies = AppComponent.class)
public interface MemberCenterComponent {
    void inject(MemberCenterFragment fragment);
}
