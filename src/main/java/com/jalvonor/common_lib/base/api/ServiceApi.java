/*
 * Retrofit definitions for login, the current user's info and an organization lookup. Each returns
 * an Observable of the BaseResponse envelope, for RequestManager to unwrap.
 */
package com.jalvonor.common_lib.base.api;

import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.result.OrgBean;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.request.LoginRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户相关接口
 */
public interface ServiceApi {
    /**
     * The LoginRequest is serialized as the JSON body by the Gson converter that RetrofitManager
     * installs.
     */
    @POST("api/login")
    Observable<BaseResponse<LoginResult>> login(@Body LoginRequest request);

    @GET("api/user/info")
    Observable<BaseResponse<UserInfoResult>> getUserInfo();

    /**
     * org_id is sent as an int here.
     */
    @GET("api/org")
    Observable<BaseResponse<OrgBean>> getOrg(@Query("org_id") int orgId);
}
