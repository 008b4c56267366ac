/*
 * Sends calls through RetrofitManager to the ApiServer returned by TestSupport.api() and checks
 * the query each request carries. That query holds client_id, ts, access_token and a sign over
 * sorted name=value pairs. The first test moves from logged out to logged in by saving isLogin and
 * the loginData token, covering a POST, a GET and the event API. The second shows that isLogin
 * without loginData sends the login POST unsigned, and the server answers 401.
 */
package com.jalvonor.common_lib.base.net;

import com.dallaro.cmss.cbs.TestSupport;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.api.EventApi;
import com.jalvonor.common_lib.base.api.HomeServiceApi;
import com.jalvonor.common_lib.base.api.ServiceApi;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.SignUtil;
import com.jalvonor.common_lib.request.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    /** The last request the stand-in received, checked for client_id, ts, the token and the sign of the given string. */
    private static void assertSigned(ApiServer api, String token, String signedPairs) throws Exception {
        List<ApiServer.Received> all = api.requests();
        // Only the newest request is checked, so each call has to be asserted before the next one
        // is sent.
        ApiServer.Received r = all.get(all.size() - 1);
        Map<String, String> q = r.query;
        assertEquals("YOUR_CLIENT_ID", q.get("client_id"));
        assertEquals(token, q.get("access_token"));
        assertEquals(token, r.accessToken);
        // The expected string holds TS in place of the timestamp and gets the ts actually sent, so
        // with ts 1700 "ts=TS&" is signed as "ts=1700&".
        assertEquals(SignUtil.signQuery(signedPairs.replace("TS", q.get("ts"))), q.get("sign"));
    }

    @Test
    public void requestsAreSignedWithAndWithoutLogin() throws Exception {
        ApiServer api = TestSupport.api();
        RetrofitManager net = RetrofitManager.getInstance();

        // logged out: a POST signs only ts, a GET all its sorted parameters
        LoginRequest body = new LoginRequest();
        body.setUser_name("zhangsan");
        body.setPassword("123456");
        BaseResponse<LoginResult> login = net.create(ServiceApi.class).login(body).blockingFirst();
        assertEquals("200", login.getCode());
        assertSigned(api, null, "ts=TS&");
        String token = login.getData().getAccess_token();

        BaseResponse<?> out = net.create(HomeServiceApi.class).getUserPermission(10001, "2350101").blockingFirst();
        // Without a token the permission call is answered with 2002, yet the request is still
        // signed.
        assertEquals("2002", out.getCode());
        // Pairs appear in name order, each followed by &, the last one included.
        assertSigned(api, null, "client_id=YOUR_CLIENT_ID&org_id=2350101&ts=TS&user_id=10001&");

        // logged in: the token goes in the query, the header and the signed string
        SharePCach.saveBooleanCach("isLogin", true);
        SharePCach.saveStringCach("loginData", "{\"access_token\":\"" + token + "\"}");
        BaseResponse<?> in = net.create(HomeServiceApi.class).getUserPermission(10001, "2350101").blockingFirst();
        assertEquals("200", in.getCode());
        assertSigned(api, token, "access_token=" + token + "&client_id=YOUR_CLIENT_ID&org_id=2350101&ts=TS&user_id=10001&");

        RequestBody event = RequestBody.create(MediaType.parse("application/json"), "{\"event_name\":\"t\"}");
        // getEvent returns a Call, so execute() sends it synchronously and the HTTP status is
        // checked instead of a body code.
        assertEquals(200, net.create(EventApi.class).getEvent(event).execute().code());
        assertSigned(api, token, "access_token=" + token + "&ts=TS&");
        assertEquals(1, api.events().size());
    }

    @Test
    public void postWithLoginFlagButNoSavedLoginDataGoesOutUnsigned() {
        TestSupport.api();
        SharePCach.saveBooleanCach("isLogin", true);
        LoginRequest body = new LoginRequest();
        body.setUser_name("zhangsan");
        body.setPassword("123456");
        assertEquals("401", RetrofitManager.getInstance().create(ServiceApi.class).login(body).blockingFirst().getCode());
    }
}
