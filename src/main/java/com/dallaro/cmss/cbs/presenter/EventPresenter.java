/*
 * Sends one analytics event per setEvent call, as a JSON POST body built from device details, the
 * module name and, when logged in, cached user fields. The user fields come from the userInfo JSON
 * that the user info presenters save and the companyName that UserInfoPresenter.getOrg saves, so
 * they are present only after those calls succeed. The request is enqueued asynchronously and its
 * outcome is only logged.
 */
package com.dallaro.cmss.cbs.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.api.EventApi;
import com.jalvonor.common_lib.base.net.RetrofitClient;
import com.jalvonor.common_lib.base.result.EventBean;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.DeviceUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventPresenter {

    public void setEvent(String deviceId, String eventApi, String eventType, String position, String referer, String module) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", DeviceUtils.getAndroidID());
        map.put("app_name", DeviceUtils.getAppName());
        Log.i("TAG", "setEvent: " + DeviceUtils.getAppName());
        map.put("app_version", BaseUtil.getAppVersionCode());
        map.put("device_model", DeviceUtils.getModel());
        map.put("device_resolution", DeviceUtils.printResolution());
        map.put("platform", "Android");
        map.put("os", "Android" + DeviceUtils.getVersion());
        map.put("module", module);
        // User fields are added only when the login flag is set and a non-empty profile is cached;
        // otherwise the event carries device fields and module alone.
        if (SharePCach.loadBooleanCach("isLogin")) {
            String userData = SharePCach.loadStringCach("userInfo");
            if (!"".equals(userData)) {
                // Parses the cached profile on every call, so it reflects the last saved
                // getUserInfo result.
                UserInfoResult userInfoResult = new Gson().fromJson(userData, UserInfoResult.class);
                map.put("company_id", userInfoResult.getOrg_id());
                // companyName is cached separately by UserInfoPresenter.getOrg, so it can lag
                // behind the profile.
                map.put("company_name", SharePCach.loadStringCach("companyName"));
                map.put("user_id", userInfoResult.getUser_id());
                map.put("user_name", userInfoResult.getFullname());
            }
        }
        try {
            String json = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // Enqueued asynchronously; the callbacks only log, and the caller never learns the
            // outcome.
            RetrofitClient.getInstance().getService(EventApi.class).getEvent(body).enqueue(new Callback<EventBean>() {
                @Override
                public void onResponse(Call<EventBean> call, Response<EventBean> response) {
                    Log.i("TAG", "onSuccess: 埋点请求成功");
                }

                @Override
                public void onFailure(Call<EventBean> call, Throwable t) {
                    Log.i("TAG", "onSuccess: 埋点请求失败");
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        }

    }
}
