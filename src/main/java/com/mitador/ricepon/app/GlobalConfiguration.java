/*
 * Supplies the arms framework with network and lifecycle hooks: applyOptions sets the base URL,
 * the Gson and OkHttp setup and the global error handler, while the two inject methods add
 * callbacks that log the creation and destruction of activities and fragments to Logan by simple
 * class name. Every failed request is logged before any tip is shown.
 */
package com.mitador.ricepon.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.SApplication;
import com.mitador.ricepon.app.utils.ResponseErrorTip;

import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app's configuration of the arms framework: the services' base URL (the RetrofitUrlManager
 * domains that SApplication sets take over from it per service), the error listener that shows a
 * failed request's tip, a network log into Logan, and a log of the screens opened and closed.
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // The path is appended to the server address with no separator, so that address must end
        // with a slash for the URL to be well formed.
        builder.baseurl(() -> SApplication.getServerAddress() + "member-web/api/")
                .gsonConfiguration((ctx, gsonBuilder) -> gsonBuilder.enableComplexMapKeySerialization())
                .okhttpConfiguration((ctx, okhttpBuilder) -> {
                    // Log lines go to LoganManager.w_network rather than the interceptor's default
                    // logger.
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(LoganManager::w_network);
                    // BASIC records request and response lines with status, size and timing, but
                    // no headers or bodies.
                    logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    okhttpBuilder.addInterceptor(logging);
                })
                .responseErrorListener((ctx, t) -> {
                    // Every failure is logged here, including those whose tip turns out empty and
                    // is not shown.
                    LoganManager.w_network_fail(String.valueOf(t));
                    String message = ResponseErrorTip.INSTANCE.getResponseErrorMsg(t);
                    // An empty tip (a cancelled request, HTTP 429) is not shown.
                    if (!TextUtils.isEmpty(message)) {
                        ArmsUtils.makeText(ctx, message);
                    }
                });
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // Only onCreate and onDestroy are logged, tagged with the activity's simple class name;
        // the other callbacks do nothing.
        lifecycles.add(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LoganManager.w_action(activity.getClass().getSimpleName(), "onCreate");
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                LoganManager.w_action(activity.getClass().getSimpleName(), "onDestroy");
            }
        });
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // FragmentLifecycleCallbacks has empty defaults, so only creation and destruction are
        // overridden and logged, as for activities.
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                LoganManager.w_action(f.getClass().getSimpleName(), "onCreate");
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                LoganManager.w_action(f.getClass().getSimpleName(), "onDestroy");
            }
        });
    }
}
