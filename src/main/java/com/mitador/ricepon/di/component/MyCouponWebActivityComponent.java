/*
 * Activity-scoped Dagger component injecting MyCouponWebActivity from MyCouponWebActivityModule
 * and AppComponent. Its builder needs the AppComponent and the coupon screen's view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.MyCouponWebActivityModule;
import com.mitador.ricepon.mvp.my.contract.MyCouponWebActivityContract;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MyCouponWebActivityModule.class,dependencies = AppComponent.class)
public interface MyCouponWebActivityComponent {
    void inject(MyCouponWebActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * Binds the supplied view instance, so classes in this graph can receive it as
         * MyCouponWebActivityContract.View.
         */
        @BindsInstance
        Builder view(MyCouponWebActivityContract.View view);

        MyCouponWebActivityComponent build();
    }
}
