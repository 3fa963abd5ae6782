/*
 * Builds the app-wide objects (AppManager, Gson, OkHttpClient, Retrofit, repository manager, error
 * handler, image loader) from the Application and the GlobalConfigModule options. initialize wraps
 * each factory in a DoubleCheck provider, so nothing is created until first asked for and later
 * calls return that same instance. Retrofit pulls the client and Gson from their providers. The
 * Builder must receive both inputs before build.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's {@link AppComponent}. Each object is made on its first use and then kept (DoubleCheck),
 * from the application and the options of the {@link GlobalConfigModule}.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Seconds used for each of the connect, read and write timeouts.
     */
    private static final int TIME_OUT = 10;

    private final Application application;
    private final GlobalConfigModule globalConfigModule;
    private Provider<AppManager> appManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * Only the providers are created here; no object is built until an accessor or another
     * provider calls get().
     */
    private DaggerAppComponent(Builder builder) {
        this.application = builder.application;
        this.globalConfigModule = builder.globalConfigModule;
        initialize();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize() {
        // AppManager is a process-wide singleton, so this provider attaches the application to
        // that shared instance rather than creating its own.
        this.appManagerProvider = DoubleCheck.provider(() -> AppManager.getAppManager().init(application));
        this.gsonProvider = DoubleCheck.provider(this::provideGson);
        this.okHttpClientProvider = DoubleCheck.provider(this::provideClient);
        this.retrofitProvider = DoubleCheck.provider(this::provideRetrofit);
        // Receives the Retrofit provider itself, so creating the RepositoryManager here does not
        // build Retrofit.
        this.repositoryManagerProvider = DoubleCheck.provider(() -> new RepositoryManager(retrofitProvider));
        // The listener is read once, when the handler is first built; if none was configured, the
        // module supplies one that prints the stack trace.
        this.rxErrorHandlerProvider = DoubleCheck.provider(() -> RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(globalConfigModule.provideResponseErrorListener())
                .build());
        this.imageLoaderProvider = DoubleCheck.provider(() -> new ImageLoader(new GlideImageLoaderStrategy()));
    }

    private Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        GlobalConfigModule.GsonConfiguration configuration = globalConfigModule.provideGsonConfiguration();
        // Without a hook, Gson keeps its library defaults.
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    /**
     * The client goes through RetrofitUrlManager, so that each request is sent to the domain its
     * service names.
     */
    private OkHttpClient provideClient() {
        // Defaults are set before the hook runs, so an OkhttpConfiguration can override these
        // timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        GlobalConfigModule.OkhttpConfiguration configuration = globalConfigModule.provideOkhttpConfiguration();
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        // RetrofitUrlManager adds its handling to the builder before the client is built, so the
        // redirect applies to every request on this client.
        return RetrofitUrlManager.getInstance().with(builder).build();
    }

    private Retrofit provideRetrofit() {
        // The first call builds the client and Gson through their providers. provideBaseUrl throws
        // IllegalStateException when no BaseUrl was set, so that error appears on first Retrofit
        // use, not at component build.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(globalConfigModule.provideBaseUrl())
                .client(okHttpClientProvider.get())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()));
        // The hook runs after the defaults, so it can add further factories or replace the URL or
        // client set above.
        GlobalConfigModule.RetrofitConfiguration configuration = globalConfigModule.provideRetrofitConfiguration();
        if (configuration != null) {
            configuration.configRetrofit(application, builder);
        }
        return builder.build();
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public AppManager appManager() {
        return appManagerProvider.get();
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManagerProvider.get();
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandlerProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
        return imageLoaderProvider.get();
    }

    @Override
    public Gson gson() {
        return gsonProvider.get();
    }

    public static final class Builder {
        private Application application;
        private GlobalConfigModule globalConfigModule;

        private Builder() {
        }

        public Builder application(Application application) {
            // A null argument fails here at once, not later in build.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
            this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
            return this;
        }

        public AppComponent build() {
            // Both inputs are required. For example, with only the application set, build throws
            // IllegalStateException naming GlobalConfigModule.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            if (globalConfigModule == null) {
                throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
