/*
 * Activity-scoped Dagger component that takes shared objects from AppComponent and bindings from
 * BookSeatModule to inject BookSeatActivity.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.BookSeatModule;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = BookSeatModule.class, dependencies = AppComponent.class)
public interface BookSeatComponent {
    void inject(BookSeatActivity activity);
}
