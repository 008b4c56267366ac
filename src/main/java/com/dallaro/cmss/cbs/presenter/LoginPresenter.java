/*
 * Drives the login screen. toLogin posts the username and password through ServiceApi. On success
 * it caches the login flag, the serialized login result and the account name before telling the
 * LoginView. getUserInfo fetches the profile and stores it as JSON under userInfo, the key
 * EventPresenter later reads.
 */
package com.dallaro.cmss.cbs.presenter;

import android.content.Context;

import com.dallaro.cmss.cbs.view.LoginView;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.api.ServiceApi;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.request.LoginRequest;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Context context, LoginView view) {
        super(context, view);
    }

  /**
   * username is final so the anonymous observer can save it after the request completes.
   */
  public void toLogin(final String username,String password){
      LoginRequest loginRequest=new LoginRequest();
      loginRequest.setUser_name(username);
      loginRequest.setPassword(password);
      try {
          RequestManager.getInstance().execute(this, RetrofitManager.getInstance().create(ServiceApi.class).login(loginRequest), new BaseObserver<LoginResult>(context,true,true) {
              @Override
              protected void onSuccess(LoginResult data) {
                  // isLogin is the flag MineFragment and EventPresenter check; it is set before
                  // loginSucced so the next screen already sees the logged-in state.
                  SharePCach.saveBooleanCach("isLogin",true);
                  SharePCach.saveStringCach("loginData", new Gson().toJson(data));
                  SharePCach.saveStringCach("account",username);
                  view.loginSucced();
              }

              @Override
              protected void onError(ResponseException e) {
                  view.onFail();
              }
          });
      } catch (Exception e) {
          // Catches only exceptions raised while building or submitting the request; request
          // failures arrive through onError.
          e.printStackTrace();
      }
    }

    public void getUserInfo() {
        // Errors are ignored, so the view hears nothing when the profile fails to load.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().create(ServiceApi.class).getUserInfo(), new BaseObserver<UserInfoResult>(context, true, true) {
            @Override
            protected void onSuccess(UserInfoResult data) {
                SharePCach.saveStringCach("userInfo", new Gson().toJson(data));
                view.loadSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }


}
