package com.jess.arms.mvp;

/**
 * Model layer of the MVP screens: it obtains the data, usually through IRepositoryManager.
 */
public interface IModel {

    /**
     * Called when the presenter is destroyed; frees what the model holds.
     */
    void onDestroy();
}
