package com.jess.arms.di.module;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The options that the ConfigModules set in applyOptions: the base URL of the services, the
 * listener that the RxErrorHandler reports errors to, and hooks that adjust the Gson, the
 * OkHttpClient and the Retrofit before they are built.
 */
public class GlobalConfigModule {
    private final BaseUrl mBaseUrl;
    private final ResponseErrorListener mErrorListener;
    private final GsonConfiguration mGsonConfiguration;
    private final OkhttpConfiguration mOkhttpConfiguration;
    private final RetrofitConfiguration mRetrofitConfiguration;

    private GlobalConfigModule(Builder builder) {
        this.mBaseUrl = builder.baseUrl;
        this.mErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The base URL, asked when the Retrofit is built; a ConfigModule must set one.
     */
    @NonNull
    public String provideBaseUrl() {
        if (mBaseUrl == null) {
            throw new IllegalStateException("baseUrl can't be null, set it in ConfigModule.applyOptions");
        }
        return mBaseUrl.url();
    }

    /**
     * The listener of the RxErrorHandler; without one, errors are only printed.
     */
    @NonNull
    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener != null ? mErrorListener : (context, t) -> t.printStackTrace();
    }

    @Nullable
    public GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    @Nullable
    public OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    @Nullable
    public RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    public static final class Builder {
        private BaseUrl baseUrl;
        private ResponseErrorListener responseErrorListener;
        private GsonConfiguration gsonConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RetrofitConfiguration retrofitConfiguration;

        private Builder() {
        }

        /**
         * The base URL is asked for only when the first service is made, so it may depend on
         * what the application sets up after the options.
         */
        public Builder baseurl(@NonNull BaseUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }

    public interface BaseUrl {
        @NonNull
        String url();
    }

    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(@NonNull Context context, @NonNull Retrofit.Builder builder);
    }
}
