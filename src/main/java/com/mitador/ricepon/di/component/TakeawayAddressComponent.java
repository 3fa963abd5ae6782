/*
 * Activity-scoped Dagger graph that injects a TakeawayAddressActivity using TakeawayAddressModule
 * and AppComponent, and it is built through an explicit builder.
 */
package com.mitador.ricepon.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mitador.ricepon.di.module.TakeawayAddressModule;
import com.mitador.ricepon.mvp.takefood.contract.TakeawayAddressContract;
import com.mitador.ricepon.mvp.takefood.ui.activity.TakeawayAddressActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TakeawayAddressModule.class, dependencies = AppComponent.class)
public interface TakeawayAddressComponent {
    void inject(TakeawayAddressActivity activity);

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(TakeawayAddressContract.View view);

        TakeawayAddressComponent build();
    }
}
