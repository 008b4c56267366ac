/*
 * Loads the user profile and the user's permissions for a UserPermissionView. getUserInfo caches
 * the profile as JSON under userInfo before handing it to the view. getUserPermission queries
 * HomeServiceApi with a user id and an organisation id. Both calls report only success and drop
 * errors.
 */
package com.dallaro.cmss.cbs.presenter;

import android.content.Context;

import com.dallaro.cmss.cbs.view.UserPermissionView;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.api.HomeServiceApi;
import com.jalvonor.common_lib.base.api.ServiceApi;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.result.UserPermissionBean;
import com.jalvonor.common_lib.base.utils.SharePCach;

public class UserPermissionPresenter extends BasePresenter<UserPermissionView> {
    public UserPermissionPresenter(Context context, UserPermissionView view) {
        super(context, view);
    }

    public void getUserInfo() {
        // Same request and caching as UserInfoPresenter.getUserInfo, but built with both observer
        // flags false.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().create(ServiceApi.class).getUserInfo(), new BaseObserver<UserInfoResult>(context,false,false) {
            @Override
            protected void onSuccess(UserInfoResult data) {
                // Saved before the callback, so the cache matches what the view receives and what
                // EventPresenter will read.
                SharePCach.saveStringCach("userInfo", new Gson().toJson(data));
                view.loadSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
    /**
     * userId and orgId are passed straight to HomeServiceApi. The bean reaches the view
     * unchanged. On failure the view is never called, so it must not wait for a reply.
     */
    public void getUserPermission(long userId, String orgId) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().create(HomeServiceApi.class).getUserPermission(userId, orgId), new BaseObserver<UserPermissionBean>(context,false,false) {
            @Override
            protected void onSuccess(UserPermissionBean data) {
                view.getUserPermission(data);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
