/*
 * Activity-scoped Dagger graph that injects a TakeawayAreaWebActivity from
 * TakeawayAreaWebActivityModule and AppComponent, and it is built through an explicit builder.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.TakeawayAreaWebActivityModule;
import com.mitador.ricepon.mvp.my.contract.TakeawayAreaWebActivityContract;
import com.mitador.ricepon.mvp.my.ui.activity.TakeawayAreaWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TakeawayAreaWebActivityModule.class,dependencies = AppComponent.class)
public interface TakeawayAreaWebActivityComponent {
    void inject(TakeawayAreaWebActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(TakeawayAreaWebActivityContract.View view);

        TakeawayAreaWebActivityComponent build();
    }
}
