package com.talbelia.rxhttp.retrofitOkhttp;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide OkHttp + Retrofit setup. The chained setters only record the configuration; the
 * Retrofit instance is built on first use and rebuilt after any later change. Observable-returning
 * services are supported through RxJava2CallAdapterFactory, which is always added.
 */
public class RetrofitOkhttpClient {

    private static final String TAG = "RetrofitOkhttpClient";

    private static volatile RetrofitOkhttpClient instance;

    private final Application application;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String baseUrl;
    private HostnameVerifier hostnameVerifier;
    private Converter.Factory converterFactory;
    private long connectTimeout = 10;
    private TimeUnit connectTimeoutUnit = TimeUnit.SECONDS;
    private Retrofit retrofit;

    private RetrofitOkhttpClient(Application application) {
        this.application = application;
    }

    /**
     * Starts a fresh configuration (no base url, no interceptors) for the given Application;
     * calling it again discards the previous one, so repeated set-ups do not stack interceptors.
     */
    public static synchronized void init(Application application) {
        instance = new RetrofitOkhttpClient(application);
    }

    public static RetrofitOkhttpClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("RetrofitOkhttpClient.init(Application) has not been called");
        }
        return instance;
    }

    public synchronized RetrofitOkhttpClient setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized RetrofitOkhttpClient setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        retrofit = null;
        return this;
    }

    public synchronized RetrofitOkhttpClient configGsonConverterFactory() {
        this.converterFactory = GsonConverterFactory.create();
        retrofit = null;
        return this;
    }

    /**
     * When enabled, logs startTag before and endTag after each call, with the full request and
     * response (headers and bodies) in between.
     */
    public synchronized RetrofitOkhttpClient addLoggingInterceptor(boolean enable, final String startTag, final String endTag) {
        if (enable) {
            interceptors.add(chain -> {
                Log.d(TAG, startTag);
                try {
                    return chain.proceed(chain.request());
                } finally {
                    Log.d(TAG, endTag);
                }
            });
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(TAG, message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(logging);
            retrofit = null;
        }
        return this;
    }

    public synchronized RetrofitOkhttpClient addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        retrofit = null;
        return this;
    }

    public synchronized RetrofitOkhttpClient setConnectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeout = timeout;
        this.connectTimeoutUnit = unit;
        retrofit = null;
        return this;
    }

    /**
     * The Retrofit built from the current configuration; a base url must have been set.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, connectTimeoutUnit);
            if (hostnameVerifier != null) {
                okBuilder.hostnameVerifier(hostnameVerifier);
            }
            for (Interceptor interceptor : interceptors) {
                okBuilder.addInterceptor(interceptor);
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            if (converterFactory != null) {
                builder.addConverterFactory(converterFactory);
            }
            retrofit = builder.build();
        }
        return retrofit;
    }
}
