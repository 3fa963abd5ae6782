/*
 * Implemented by DaggerTakewayResturantListComponent: its build() throws IllegalStateException if
 * the view or AppComponent is missing, and each inject sets the fragment's cached presenter and an
 * error handler from AppComponent.
 */
package com.mitador.ricepon.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mitador.ricepon.di.module.TakewayResturantListModule;
import com.mitador.ricepon.mvp.takefood.contract.TakewayRestaurantListContract;
import com.mitador.ricepon.mvp.takefood.ui.fragment.TakeawayRestaurantListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = TakewayResturantListModule.class, dependencies = AppComponent.class)
public interface TakewayResturantListComponent {
    void inject(TakeawayRestaurantListFragment fragment);

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        /**
         * The bound view goes straight to the presenter factory as the contract View, and the
         * generated builder rejects null here.
         */
        @BindsInstance
        Builder view(TakewayRestaurantListContract.View view);

        TakewayResturantListComponent build();
    }
}
