package com.jalvonor.common_lib.base.net;

/**
 * Services whose answers are handled by plain Retrofit callbacks (the event API), over the same
 * signed client as RetrofitManager.
 */
public class RetrofitClient {
    private static RetrofitClient instance;

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return RetrofitManager.getInstance().create(service);
    }
}
