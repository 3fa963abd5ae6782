package com.jess.arms.mvp;

/**
 * Presenter layer of the MVP screens.
 */
public interface IPresenter {

    /**
     * Called once the presenter is built.
     */
    void onStart();

    /**
     * Called when the view that holds the presenter is destroyed.
     */
    void onDestroy();
}
