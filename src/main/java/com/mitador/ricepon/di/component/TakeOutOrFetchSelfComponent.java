/*
 * Activity-scoped Dagger graph for TakeOutOrFetchSelfActivity, combining TakeOutOrFetchSelfModule
 * with AppComponent bindings, and a builder that takes both inputs.
 */
package com.mitador.ricepon.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mitador.ricepon.di.module.TakeOutOrFetchSelfModule;
import com.mitador.ricepon.mvp.takefood.contract.TakeOutOrFetchSelfContract;
import com.mitador.ricepon.mvp.takefood.ui.activity.TakeOutOrFetchSelfActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TakeOutOrFetchSelfModule.class, dependencies = AppComponent.class)
public interface TakeOutOrFetchSelfComponent {
    void inject(TakeOutOrFetchSelfActivity activity);

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(TakeOutOrFetchSelfContract.View view);

        TakeOutOrFetchSelfComponent build();
    }
}
