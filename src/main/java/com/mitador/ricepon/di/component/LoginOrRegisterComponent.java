/*
 * Activity-scoped Dagger component injecting LoginOrRegisterActivity from LoginOrRegisterModule
 * and AppComponent. Its builder needs the AppComponent and the screen's view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.LoginOrRegisterModule;
import com.mitador.ricepon.mvp.login.contract.LoginOrRegisterContract;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LoginOrRegisterModule.class,dependencies = AppComponent.class)
public interface LoginOrRegisterComponent {
    void inject(LoginOrRegisterActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * The view instance passed in becomes a binding of this graph, so injected classes receive
         * that object as LoginOrRegisterContract.View.
         */
        @BindsInstance
        Builder view(LoginOrRegisterContract.View view);

        LoginOrRegisterComponent build();
    }
}
