/*
 * Fragment-scoped Dagger component that combines AppComponent's objects with
 * BookSeatRecordModule's bindings to inject BookSeatRecordFragment.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.BookSeatRecordModule;
import com.mitador.ricepon.mvp.my.ui.fragment.BookSeatRecordFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = BookSeatRecordModule.class, dependencies = AppComponent.class)
public interface BookSeatRecordComponent {
    void inject(BookSeatRecordFragment fragment);
}
