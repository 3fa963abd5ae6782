/*
 * Activity-scoped Dagger graph that injects a FetchSelfFoodActivity, combining TakeAwayFoodModule
 * with AppComponent bindings and built through an explicit builder.
 */
package com.mitador.ricepon.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mitador.ricepon.di.module.TakeAwayFoodModule;
import com.mitador.ricepon.mvp.takefood.contract.FetchSelfFoodContract;
import com.mitador.ricepon.mvp.takefood.ui.activity.FetchSelfFoodActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TakeAwayFoodModule.class, dependencies = AppComponent.class)
public interface TakeAwayFoodComponent {
    void inject(FetchSelfFoodActivity activity);

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(FetchSelfFoodContract.View view);

        TakeAwayFoodComponent build();
    }
}
