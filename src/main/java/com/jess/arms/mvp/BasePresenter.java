package com.jess.arms.mvp;

import com.jess.arms.utils.Preconditions;

import org.simple.eventbus.EventBus;

/**
 * Base of the presenters: holds the model and the view, registers with the EventBus when
 * {@link #useEventBus()} says so, and frees both on {@link #onDestroy()}.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    /**
     * For a presenter that has both a model and a view.
     */
    public BasePresenter(M model, V rootView) {
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    /**
     * For a presenter without a model.
     */
    public BasePresenter(V rootView) {
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter() {
        onStart();
    }

    @Override
    public void onStart() {
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters from the EventBus and destroys the model; the view and model are dropped.
     */
    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }

    /**
     * Whether this presenter receives EventBus events (its @Subscriber methods). Default true.
     */
    public boolean useEventBus() {
        return true;
    }
}
