/*
 * Serves MineFragment's header: getUserInfo loads and caches the profile, then MineFragment calls
 * getOrg with its org id to fetch the company. Both cache their results, userInfo as JSON and
 * companyName as plain text, for EventPresenter to attach to analytics events. Failures are
 * swallowed, so the view is told only about successes.
 */
package com.dallaro.cmss.cbs.presenter;

import android.content.Context;

import com.dallaro.cmss.cbs.view.UserInfoView;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.api.ServiceApi;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.result.OrgBean;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.utils.SharePCach;

public class UserInfoPresenter extends BasePresenter<UserInfoView>{

    public UserInfoPresenter(Context context, UserInfoView view) {
        super(context, view);
    }

    public void getUserInfo() {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().create(ServiceApi.class).getUserInfo(), new BaseObserver<UserInfoResult>(context, true, true) {
            @Override
            protected void onSuccess(UserInfoResult data) {
                // Cached before notifying the view, so an event logged from loadSuccess already
                // sees the new profile.
                SharePCach.saveStringCach("userInfo", new Gson().toJson(data));
                view.loadSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
    public void getOrg(int id) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().create(ServiceApi.class).getOrg(id), new BaseObserver<OrgBean>(context, false, false) {
            @Override
            protected void onSuccess(OrgBean data) {
                // A null bean skips caching but is still passed on to the view.
                if(data!=null){
                    SharePCach.saveStringCach("companyName",data.getName());
                }
                view.getName(data);
            }

            @Override
            protected void onError(ResponseException e) {
            }
        });
    }
}
