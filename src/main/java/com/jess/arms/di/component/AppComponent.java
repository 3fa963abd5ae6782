package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The app-wide objects that the screens' components depend on. BaseApplication builds it (see
 * {@link DaggerAppComponent}) from the options its ConfigModules set.
 */
public interface AppComponent {
    Application application();

    /**
     * 用于管理所有 activity
     */
    AppManager appManager();

    /**
     * 用于管理网络请求层
     */
    IRepositoryManager repositoryManager();

    /**
     * RxJava 错误处理管理类
     */
    RxErrorHandler rxErrorHandler();

    /**
     * 图片加载管理器
     */
    ImageLoader imageLoader();

    Gson gson();
}
