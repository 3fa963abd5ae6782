/*
 * Activity-scoped Dagger component that injects CompletePersonalDataActivity from
 * CompletePersonalDataActivityModule and AppComponent. Its own Builder takes the contract view
 * directly.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.CompletePersonalDataActivityModule;
import com.mitador.ricepon.mvp.login.contract.CompletePersonalDataContract;
import com.mitador.ricepon.mvp.login.ui.activity.CompletePersonalDataActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CompletePersonalDataActivityModule.class, dependencies = AppComponent.class)
public interface CompletePersonalDataActivityComponent {
    void inject(CompletePersonalDataActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CompletePersonalDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        CompletePersonalDataActivityComponent build();
    }
}
