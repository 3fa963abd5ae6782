/*
 * Activity-scoped Dagger component injecting GuideVideoActivity from GuideVideoModule and
 * AppComponent. Its builder takes the AppComponent and the guide video view.
 */
package com.mitador.ricepon.di.component;

import com.mitador.ricepon.di.module.GuideVideoModule;
import com.mitador.ricepon.mvp.guidance.contract.GuideVideoContract;
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GuideVideoModule.class,dependencies = AppComponent.class)
public interface GuideVideoComponent {
    void inject(GuideVideoActivity activity);

    @Component.Builder
    interface Builder{
        Builder appComponent(AppComponent appComponent);

        /**
         * The view given here is bound directly into the graph, so anything injected can receive
         * it as GuideVideoContract.View.
         */
        @BindsInstance
        Builder view(GuideVideoContract.View view);

        GuideVideoComponent build();
    }
}
