/*
 * Fragment-scoped Dagger component injecting MemberCardFragment from MemberCardModule and
 * AppComponent. Its builder needs the AppComponent and the fragment's view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.MemberCardModule;
import com.mitador.ricepon.mvp.membercard.contract.MemberCardContract;
import com.mitador.ricepon.mvp.membercard.ui.fragment.MemberCardFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MemberCardModule.class,dependencies = AppComponent.class)
public interface MemberCardComponent {
    void inject(MemberCardFragment fragment);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * Binds the given view instance directly, so the module and presenter can receive it as
         * MemberCardContract.View.
         */
        @BindsInstance
        Builder view(MemberCardContract.View view);

        MemberCardComponent build();
    }
}
