/*
 * Fragment-scoped Dagger component injecting MemberCardListFragment with
 * MemberCardListFragmentModule bindings and AppComponent objects. Its builder requires the
 * AppComponent and the list fragment's view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.MemberCardListFragmentModule;
import com.mitador.ricepon.mvp.home.contract.MemberCardListFragmentContract;
import com.mitador.ricepon.mvp.home.ui.fragment.MemberCardListFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MemberCardListFragmentModule.class,dependencies = AppComponent.class)
public interface MemberCardListFragmentComponent {
    void inject(MemberCardListFragment fragment);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * The passed view becomes a binding of the graph, so injected classes get that instance as
         * MemberCardListFragmentContract.View.
         */
        @BindsInstance
        Builder view(MemberCardListFragmentContract.View view);

        MemberCardListFragmentComponent build();
    }
}
