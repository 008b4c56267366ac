/*
 * Retrofit definition of the event endpoint, which posts a raw RequestBody and returns a plain
 * Call whose enqueued callbacks RetrofitManager delivers on the main thread.
 */
package com.jalvonor.common_lib.base.api;

import com.jalvonor.common_lib.base.result.EventBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 埋点接口
 */
public interface EventApi {
    @POST("api/event")
    Call<EventBean> getEvent(@Body RequestBody body);
}
