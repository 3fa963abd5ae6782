/*
 * Gives one Retrofit service object per interface class. It creates each on the first request,
 * from the Retrofit that the Provider supplies, and keeps it in a map. Later requests for the same
 * class return that same object.
 */
package com.jess.arms.integration;

import androidx.annotation.NonNull;

import com.jess.arms.utils.Preconditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes each Retrofit service once, on the app's one Retrofit.
 */
public class RepositoryManager implements IRepositoryManager {
    /**
     * get() runs only on a cache miss, so Retrofit is first obtained when the first service is
     * created.
     */
    private final Provider<Retrofit> mRetrofit;
    private final Map<Class<?>, Object> mRetrofitServiceCache = new ConcurrentHashMap<>();

    public RepositoryManager(Provider<Retrofit> retrofit) {
        this.mRetrofit = retrofit;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Preconditions.checkNotNull(service, "service == null");
        Object retrofitService = mRetrofitServiceCache.get(service);
        if (retrofitService == null) {
            // The second lookup under the lock means two threads that both missed still create and
            // store only one service.
            synchronized (mRetrofitServiceCache) {
                retrofitService = mRetrofitServiceCache.get(service);
                if (retrofitService == null) {
                    retrofitService = mRetrofit.get().create(service);
                    mRetrofitServiceCache.put(service, retrofitService);
                }
            }
        }
        // The cast holds because each cached value was created from its own key class.
        return (T) retrofitService;
    }
}
