/*
 * Activity-scoped Dagger graph that injects a TakeFoodInfoActivity from TakeFoodInfoModule and
 * AppComponent, and it is built through an explicit builder.
 */
package com.mitador.ricepon.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mitador.ricepon.di.module.TakeFoodInfoModule;
import com.mitador.ricepon.mvp.takefood.contract.TakeFoodInfoContract;
import com.mitador.ricepon.mvp.takefood.ui.activity.TakeFoodInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TakeFoodInfoModule.class, dependencies = AppComponent.class)
public interface TakeFoodInfoComponent {
    void inject(TakeFoodInfoActivity activity);

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(TakeFoodInfoContract.View view);

        TakeFoodInfoComponent build();
    }
}
