/*
 * Activity-scoped Dagger component injecting PhoneAreaActivity from PhoneAreaModule and
 * AppComponent. Its builder needs the AppComponent and the screen's view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.PhoneAreaModule;
import com.mitador.ricepon.mvp.login.contract.PhoneAreaContract;
import com.mitador.ricepon.mvp.login.ui.activity.PhoneAreaActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PhoneAreaModule.class,dependencies = AppComponent.class)
public interface PhoneAreaComponent {
    void inject(PhoneAreaActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * Binds the passed view instance itself, so the module and presenter receive it as
         * PhoneAreaContract.View.
         */
        @BindsInstance
        Builder view(PhoneAreaContract.View view);

        PhoneAreaComponent build();
    }
}
