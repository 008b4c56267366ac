/*
 * Retrofit definitions for the app version check and the user permission lookup. The version
 * endpoint appears twice: as an Observable for Rx chains such as RequestManager's, and as a Call
 * for plain callbacks or a blocking execute.
 */
package com.jalvonor.common_lib.base.api;

import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.result.UserPermissionBean;
import com.jalvonor.common_lib.base.result.VersionBean;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 版本与权限接口
 */
public interface HomeServiceApi {
    @GET("api/app/version")
    Observable<BaseResponse<VersionBean>> appVersion(@Query("app_name") String appName);

    @GET("api/app/version")
    Call<BaseResponse<VersionBean>> appVersionCall(@Query("app_name") String appName);

    /**
     * Both ids go out as query parameters on a GET.
     */
    @GET("api/user/permission")
    Observable<BaseResponse<UserPermissionBean>> getUserPermission(@Query("user_id") long userId, @Query("org_id") String orgId);
}
