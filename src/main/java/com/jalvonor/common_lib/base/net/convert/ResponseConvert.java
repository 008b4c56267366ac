/*
 * Unwraps a server reply into its data payload as an RxJava mapping step, and turns any reply that
 * is not a success into an exception.
 */
package com.jalvonor.common_lib.base.net.convert;

import android.util.Log;

import com.jalvonor.common_lib.App;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.exception.ApiException;
import com.jalvonor.common_lib.base.net.exception.TokenTimeOutException;
import com.jalvonor.common_lib.base.utils.ActivityUtils;

import io.reactivex.functions.Function;

/**
 * 服务器返回数据转换
 */

public class ResponseConvert<E> implements Function<BaseResponse<E>, E> {
    @Override
    public E apply(BaseResponse<E> tBaseResponse) {
        Log.i("TAG", "apply: "+tBaseResponse.getCode());
        //200--请求成功,其他表示失败

        if(!"200".equals(tBaseResponse.getCode())&&!"200".equals(tBaseResponse.getStatus())){
            //token过期
            if("305".equals(tBaseResponse.getCode())||"305".equals(tBaseResponse.getStatus())){
                // A reply is a success when either code or status equals "200". When "305" appears
                // in either field, it raises a token timeout instead of a general API error.
                throw new TokenTimeOutException();
            }else if("2002".equals(tBaseResponse.getCode())||"2002".equals(tBaseResponse.getStatus())){
                // For "2002", one of two login screens is opened first, and then the ApiException
                // below is still thrown.
                if(App.isYxApp){
                    ActivityUtils.openYxLogin(App.getContext());
                }else {
                    ActivityUtils.openYwLogin(App.getContext());
                }
            }

            // The error code comes from code, and falls back to status when code is null.
            throw new ApiException(tBaseResponse.getCode()==null?tBaseResponse.getStatus():tBaseResponse.getCode(),tBaseResponse.getMsg());
        }
        return tBaseResponse.getData();
    }
}
