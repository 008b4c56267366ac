/*
 * Fetches version information for the Android app through HomeServiceApi and reports either the
 * VersionBean or a failure to its AppVersionView.
 */
package com.dallaro.cmss.cbs.presenter;

import android.content.Context;

import com.dallaro.cmss.cbs.view.AppVersionView;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.api.HomeServiceApi;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.result.VersionBean;

public class AppVersionPresenter extends BasePresenter<AppVersionView> {
    public AppVersionPresenter(Context context, AppVersionView view) {
        super(context, view);
    }

    //获取版本号相关信息
    public void getVersionData(){
        HomeServiceApi api = RetrofitManager.getInstance().create(HomeServiceApi.class);
        // The fixed app identifier picks this client's version record; the view gets exactly one
        // callback per request.
        RequestManager.getInstance().execute(this, api.appVersion("cbs_app_Android"), new BaseObserver<VersionBean>(context,false,true) {
            @Override
            protected void onSuccess(VersionBean data) {
                view.loadSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                // Unlike the user info presenters, errors reach the view here so it can react to a
                // failed check.
                view.onFail();
            }
        });
    }
}
