/*
 * Holds one lazily built Retrofit instance behind a synchronized getInstance, and create hands out
 * service proxies for interfaces such as ServiceApi and HomeServiceApi. Construction reads a
 * string resource through App.getContext, so the first getInstance must come after App.onCreate.
 * Responses are parsed by Gson, and Observable return types work through the RxJava2 call adapter.
 */
package com.jalvonor.common_lib.base.net;

import android.os.Handler;
import android.os.Looper;

import com.jalvonor.common_lib.App;
import com.jalvonor.common_lib.R;
import com.jalvonor.common_lib.base.net.interceptor.SingInterceptor;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services over one signed OkHttp client. The base URL is the api_base_url
 * resource unless the system property cbs.api.url names another. Callbacks of enqueued calls run
 * on the main thread, where the screens handle them.
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private Retrofit retrofit;

    private RetrofitManager() {
        // Every request passes through SingInterceptor; connecting and reading each time out after
        // 15 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SingInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL that does not end in a slash, so an override through
        // cbs.api.url must end in one.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cbs.api.url", App.getContext().getString(R.string.api_base_url)))
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper's Handler governs Call.enqueue callbacks;
                        // Observable results follow the schedulers that RequestManager sets
                        // instead.
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        // Each call builds a new proxy for the interface, so a service can be created once and
        // reused.
        return retrofit.create(service);
    }
}
