/*
 * Activity-scoped Dagger component injecting ForgetPwdActivity from ForgetPwdModule and
 * AppComponent. Its custom builder needs the AppComponent and the screen's view before build().
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.ForgetPwdModule;
import com.mitador.ricepon.mvp.login.contract.ForgetPwdContract;
import com.mitador.ricepon.mvp.login.ui.activity.ForgetPwdActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ForgetPwdModule.class,dependencies = AppComponent.class)
public interface ForgetPwdComponent {
    void inject(ForgetPwdActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(ForgetPwdContract.View view);

        ForgetPwdComponent build();
    }
}
