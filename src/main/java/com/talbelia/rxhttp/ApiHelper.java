/*
 * Hands out one Retrofit service proxy per interface class, built once and reused for as long as
 * RetrofitOkhttpClient keeps returning the same Retrofit object.
 */
package com.talbelia.rxhttp;

import com.talbelia.rxhttp.retrofitOkhttp.RetrofitOkhttpClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Hands out Retrofit service implementations built on RetrofitOkhttpClient's Retrofit, one per
 * interface, cached until that Retrofit is rebuilt.
 */
public class ApiHelper {

    private static final ApiHelper INSTANCE = new ApiHelper();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    private ApiHelper() {
    }

    public static ApiHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that the Retrofit check, the cache clearing and the lookup run as one step
     * when several threads call in.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getAPIService(Class<T> service) {
        Retrofit current = RetrofitOkhttpClient.getInstance().getRetrofit();
        // Compared by identity: each configuration change in RetrofitOkhttpClient nulls its
        // Retrofit, so the next getRetrofit builds a new object and proxies made from the old one
        // are dropped.
        if (current != retrofit) {
            services.clear();
            retrofit = current;
        }
        Object api = services.get(service);
        if (api == null) {
            api = current.create(service);
            services.put(service, api);
        }
        return (T) api;
    }
}
