/*
 * Dagger graph that injects a ScanCodeOrderFragment from ScanCodeOrderModule bindings plus those
 * that AppComponent exposes.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.ScanCodeOrderModule;
import com.mitador.ricepon.mvp.home.ui.fragment.ScanCodeOrderFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = ScanCodeOrderModule.class, dependencies = AppComponent.class)
public interface ScanCodeOrderComponent {
    /**
     * FragmentScope bindings are cached per component instance.
     */
    void inject(ScanCodeOrderFragment fragment);
}
