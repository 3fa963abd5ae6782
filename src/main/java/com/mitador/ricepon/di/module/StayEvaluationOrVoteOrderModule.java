package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayEvaluationOrVoteOrderContract;
import com.mitador.ricepon.mvp.my.model.StayEvaluationOrVoteOrderModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
//构建StayEvaluationOrVoteOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
public class StayEvaluationOrVoteOrderModule {
    public StayEvaluationOrVoteOrderContract.View view;

    /**
     * 构建StayEvaluationOrVoteOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public StayEvaluationOrVoteOrderModule(StayEvaluationOrVoteOrderContract.View view) {
        this.view = view;
    }

    /**
     * FragmentScope makes the component return this same view for as long as the fragment-scoped
     * component lives. A scoped binding, so one view instance is kept per fragment component.
     */
    @FragmentScope
    @Provides
    public StayEvaluationOrVoteOrderContract.View provideView() {
        return view;
    }

    /**
     * Scoped like the view, so one model instance serves the whole lifetime of the component.
     */
    @FragmentScope
    @Provides
    public StayEvaluationOrVoteOrderContract.Model provideModel(StayEvaluationOrVoteOrderModel model) {
        return model;
    }
}
