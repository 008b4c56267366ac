/*
 * Runs ResponseConvert on BaseResponse values that Gson parses from JSON strings, checking what it
 * returns or throws for each code. Success is 200 in either code or status. 305 throws
 * TokenTimeOutException. The other codes tested throw ApiException carrying the code and msg, and
 * 2002 also starts LoginActivity.
 */
package com.jalvonor.common_lib.base.net;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.convert.ResponseConvert;
import com.jalvonor.common_lib.base.net.exception.ApiException;
import com.jalvonor.common_lib.base.net.exception.TokenTimeOutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResponseConvertTest {

    private static String convert(String json) {
        // The anonymous TypeToken subclass keeps the String type argument, so Gson fills data as a
        // String.
        BaseResponse<String> response = new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
        return new ResponseConvert<String>().apply(response);
    }

    private static ApiException apiError(String json) {
        return assertThrows(ApiException.class, () -> convert(json));
    }

    @Test
    public void successGivesDataAndFailuresThrow() {
        assertEquals("d1", convert("{\"code\":\"200\",\"data\":\"d1\"}"));
        assertEquals("d2", convert("{\"status\":\"200\",\"data\":\"d2\"}"));

        assertThrows(TokenTimeOutException.class, () -> convert("{\"code\":\"305\",\"msg\":\"登录已过期\"}"));

        // When both fields are present the code field wins over status: 1001 is reported, not 500.
        ApiException code = apiError("{\"code\":\"1001\",\"status\":\"500\",\"msg\":\"用户名或密码错误\"}");
        assertEquals("1001", code.getCode());
        assertEquals("用户名或密码错误", code.getMessage());
        assertEquals("404", apiError("{\"status\":\"404\",\"msg\":\"应用不存在\"}").getCode());
        // None of these failures starts an activity; only the 2002 case tested below does.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notLoggedInOpensLoginAndThrows() {
        assertEquals("2002", apiError("{\"code\":\"2002\",\"msg\":\"请先登录\"}").getCode());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dallaro.cmss.cbs.activity.LoginActivity", login.getComponent().getClassName());
    }
}
