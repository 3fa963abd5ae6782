package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

/**
 * The app's configuration of the framework. BaseApplication asks its subclass for the
 * ConfigModules, lets each set the options, and registers the lifecycle callbacks they add.
 */
public interface ConfigModule {

    /**
     * Sets the options of the framework: base URL, error listener, Gson, OkHttp and Retrofit.
     */
    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);

    /**
     * Adds callbacks that follow every activity of the app.
     */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /**
     * Adds callbacks that follow every fragment of the app's FragmentActivities.
     */
    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
