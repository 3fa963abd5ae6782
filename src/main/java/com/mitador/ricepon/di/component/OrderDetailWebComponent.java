/*
 * Activity-scoped Dagger component injecting OrderDetailWebActivity from OrderDetailWebModule and
 * AppComponent. Its builder needs the AppComponent and the order detail view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.OrderDetailWebModule;
import com.mitador.ricepon.mvp.my.contract.OrderDetailWebContract;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OrderDetailWebModule.class,dependencies = AppComponent.class)
public interface OrderDetailWebComponent {
    void inject(OrderDetailWebActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * The given view instance is bound into the graph, so injected classes receive it as
         * OrderDetailWebContract.View.
         */
        @BindsInstance
        Builder view(OrderDetailWebContract.View view);

        OrderDetailWebComponent build();
    }
}
