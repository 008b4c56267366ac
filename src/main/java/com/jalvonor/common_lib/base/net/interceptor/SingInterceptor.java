/*
 * Adds a client id, a timestamp, the access token when logged in, and a signature to each request
 * passing through this OkHttp interceptor, then forwards it down the chain. GET requests are
 * signed over all of their query parameters in sorted order. Other methods are signed over only
 * the timestamp and token, through a separate signing call. Login state and the token are read
 * again from cached preferences on each request, by parsing the stored login JSON.
 */
package com.jalvonor.common_lib.base.net.interceptor;

import android.util.Log;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.SignUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 请求过程，增加参数
        Request originalRequest = chain.request();
        // Any method other than GET, such as PUT or DELETE, takes the POST path.
        Request request = originalRequest.method().equals("GET")?addGetParams(originalRequest):addPostParams(originalRequest);
        return chain.proceed(request);
    }

    private static Request addGetParams(Request request) {

        HttpUrl httpUrl = request.url()
                .newBuilder()
                .addQueryParameter("client_id", "YOUR_CLIENT_ID")
                .addQueryParameter("ts", String.valueOf(System.currentTimeMillis()))
                .build();
        // The token is added as a query parameter before the names are collected below, so the
        // signature covers it.
        if (SharePCach.loadBooleanCach("isLogin")){
            Gson gson = new Gson();
            LoginResult loginResult = gson.fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class);
            httpUrl = httpUrl.newBuilder().addQueryParameter("access_token", loginResult.getAccess_token()).build();
        }
        // The string to sign is name=value& for each parameter name in sorted order, using only
        // the first value, URL-encoded as UTF-8. For example, ts=5, client_id=c, page=2 gives
        // "client_id=c&page=2&ts=5&", with the trailing ampersand kept.
        Set<String> strings = httpUrl.queryParameterNames();

        ArrayList<String> array = new ArrayList<>();
        array.addAll(strings);
        Collections.sort(array);
        StringBuilder str=new StringBuilder(  );
            for (int i=0;i<array.size();i++) {
                try {
                    str.append(array.get(i));
                    str.append("=");
                    str.append(URLEncoder.encode(httpUrl.queryParameterValues(array.get(i)) != null && httpUrl.queryParameterValues(array.get(i)).size()>0?httpUrl.queryParameterValues(array.get(i)).get(0):"", "UTF-8"));
                    str.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            try {
                // sign is appended only after the signing string is built, so it is never part of
                // its own input. If signing throws, the request is sent without sign.
                httpUrl = httpUrl.newBuilder().addQueryParameter("sign", SignUtil.signQuery(str.toString())).build();
            }catch (Exception e){
                e.printStackTrace();
            }
            // When logged in, the token travels both as a query parameter and as a header.
            if (SharePCach.loadBooleanCach("isLogin")){
                Gson gson = new Gson();
                LoginResult loginResult = gson.fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class);
                request = request.newBuilder()
                        .addHeader("access_token", loginResult.getAccess_token())
                        .url(httpUrl)
                        .build();
            }else{
                request = request.newBuilder()
                        .url(httpUrl)
                        .build();
            }
            Log.i("TAG", "addGetParams: "+httpUrl.url().toString());
        return request;
    }

    /**
     * setEncodedQueryParameter replaces any existing client_id, ts, access_token or sign values
     * instead of duplicating them. It expects values that are already encoded, which is why the
     * token goes through URLEncoder first.
     */
    private Request addPostParams(Request request) {
        HttpUrl httpUrl=null;
        // A single timestamp feeds both the ts parameter and the signature, so the two agree.
        long ts = System.currentTimeMillis();
        try {
            if (SharePCach.loadBooleanCach("isLogin")){
                Gson gson = new Gson();
                LoginResult loginResult = gson.fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class);
                httpUrl = request.url()
                        .newBuilder()
                        .setEncodedQueryParameter("client_id", "YOUR_CLIENT_ID")
                        .setEncodedQueryParameter("ts", String.valueOf(ts))
                        .setEncodedQueryParameter("access_token", URLEncoder.encode(loginResult.getAccess_token(), "UTF-8"))
                        .setEncodedQueryParameter("sign",SignUtil.signQueryPost(ts, URLEncoder.encode(loginResult.getAccess_token(), "UTF-8")))
                        .build();

                request = request.newBuilder()
                        .addHeader("access_token", loginResult.getAccess_token())
                        .url(httpUrl)
                        .build();
            }else{
                httpUrl = request.url()
                        .newBuilder()
                        .setEncodedQueryParameter("client_id", "YOUR_CLIENT_ID")
                        .setEncodedQueryParameter("ts", String.valueOf(ts))
                        .setEncodedQueryParameter("sign", SignUtil.signQueryPost(ts, null))
                        .build();
                request = request.newBuilder()
                        .url(httpUrl)
                        .build();
            }

        }catch (Exception e){
            // request is reassigned only after its URL is fully built, so any failure here leaves
            // the original, unsigned request to be sent.
            e.printStackTrace();
        }

        Log.i("TAG", "addGetParams: "+request.url().toString());
        return request;
    }

}
