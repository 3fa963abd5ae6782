package com.jess.arms.mvp;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jess.arms.utils.ArmsUtils;

/**
 * View layer of the MVP screens. The defaults do nothing (loading) or the plain thing (message,
 * start of an activity); screens override what they show differently.
 */
public interface IView {

    /**
     * 显示加载
     */
    default void showLoading() {
    }

    /**
     * 隐藏加载
     */
    default void hideLoading() {
    }

    /**
     * 显示信息
     */
    default void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    /**
     * 跳转 {@link Activity}
     */
    default void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    /**
     * 杀死自己
     */
    default void killMyself() {
    }
}
