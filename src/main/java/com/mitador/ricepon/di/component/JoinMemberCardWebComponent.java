/*
 * Activity-scoped Dagger component injecting JoinMemberCardWebActivity from
 * JoinMemberCardWebModule and AppComponent. Its builder needs both the AppComponent and the view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.JoinMemberCardWebModule;
import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardWebContract;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = JoinMemberCardWebModule.class,dependencies = AppComponent.class)
public interface JoinMemberCardWebComponent {
    void inject(JoinMemberCardWebActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * Binds the supplied view instance itself, so modules and presenters in this graph receive
         * that exact object.
         */
        @BindsInstance
        Builder view(JoinMemberCardWebContract.View view);

        JoinMemberCardWebComponent build();
    }
}
