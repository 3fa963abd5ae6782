package com.jess.arms.integration;

import androidx.annotation.NonNull;

/**
 * Gives the data services of the models.
 */
public interface IRepositoryManager {

    /**
     * The Retrofit implementation of service, made once and then reused. Its calls go to the
     * base URL, or to the RetrofitUrlManager domain that a service method names in its
     * "Domain-Name" header.
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
