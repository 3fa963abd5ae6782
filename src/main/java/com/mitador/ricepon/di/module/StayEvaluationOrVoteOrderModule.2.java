package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayEvaluationOrVoteOrderContract;
import com.mitador.ricepon.mvp.my.model.StayEvaluationOrVoteOrderModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
//构建StayEvaluationOrVoteOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
public class StayEvaluationOrVoteOrderModule {
    private StayEvaluationOrVoteOrderContract.View view;

    /**
     * 构建StayEvaluationOrVoteOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public StayEvaluationOrVoteOrderModule(StayEvaluationOrVoteOrderContract.View view) {
        this.view = view;
    }

    /**
     * A scoped binding, so one view instance is kept per fragment component.
     */
    @FragmentScope
    @Provides
    StayEvaluationOrVoteOrderContract.View provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    StayEvaluationOrVoteOrderContract.Model provideModel(StayEvaluationOrVoteOrderModel model) {
        return model;
    }
}
