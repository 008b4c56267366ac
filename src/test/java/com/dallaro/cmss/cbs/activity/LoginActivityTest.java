/*
 * Drives LoginActivity against the stub server through TestSupport. The cases are: a good login
 * that reaches MainActivity and saves the session flags, account and user info; blank fields and a
 * wrong password that leave everyone on the login screen; an account with no organisation, sent to
 * the join page; and the find-password and register links. The @After step idles the main looper
 * so that ButterKnife's click guard is released between tests.
 */
package com.dallaro.cmss.cbs.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.utils.SharePCach;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Runs ButterKnife's pending click re-enable even after a failure; Robolectric's reset drops it. */
    @After
    public void drainMainLooper() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void ordinaryUserReachesMainWithHomePermissions() {
        TestSupport.api();
        // MainActivity is built from the very intent the login started, so it gets whatever extras
        // the login passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.loginAsOrdinaryUser()).setup().get();
        assertTrue(SharePCach.loadBooleanCach("isLogin"));
        assertTrue(SharePCach.loadBooleanCach("isJoinCompany"));
        assertEquals("zhangsan", SharePCach.loadStringCach("account"));
        // userInfo is saved as JSON, so parsing it back proves that the organisation id from the
        // server's answer was stored.
        assertEquals(2350101, new Gson().fromJson(SharePCach.loadStringCach("userInfo"), UserInfoResult.class).getOrg_id());

        // gyl [mwycg, mcght] from the data file open 我要采购 and 采购合同
        List<HomeMenuBean> home = ((BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.home_Rv)).getAdapter()).getData();
        // The home permissions come from a later network answer, so the test waits for the first
        // flag before comparing all four menus.
        TestSupport.idleUntil(() -> home.get(0).isPermission());
        assertEquals("1010", TestSupport.allowed(home));
    }

    @Test
    public void refusedLoginsStayOnLoginScreen() {
        ApiServer api = TestSupport.api();
        // A whitespace-only user name and an empty password are refused with a toast. settle()
        // then gives any stray request time to arrive before the loop checks that none went to
        // api/login.
        LoginActivity login = TestSupport.submitLogin("  ", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        TestSupport.submitLogin("zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        for (ApiServer.Received r : api.requests()) {
            assertFalse(r.path.equals("api/login"));
        }

        // A wrong password shows the server's own message and logs nobody in.
        final LoginActivity wrong = TestSupport.submitLogin("zhangsan", "654321");
        TestSupport.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither login screen finishes and isLogin stays false, showing that the failed answer
        // saved no session.
        assertFalse(wrong.isFinishing());
        assertFalse(login.isFinishing());
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
    }

    @Test
    public void userOutsideAnOrganisationGetsTheJoinPage() {
        TestSupport.api();
        // The flag is set true first, so seeing it turn false proves the login answer cleared it.
        SharePCach.saveBooleanCach("isJoinCompany", true);
        final LoginActivity login = TestSupport.submitLogin("lisi", "123456");
        TestSupport.idleUntil(() -> !SharePCach.loadBooleanCach("isJoinCompany"));
        Intent join = TestSupport.nextStarted(login, WebViewActivity.class);
        assertEquals("https://login.portal.example/login?accessType=token&revertUrl=https://accounts.portal.example/new/employee/apply_join_org",
                join.getStringExtra("url"));
        assertFalse(SharePCach.loadBooleanCach("isJoinCompany"));
        assertFalse(login.isFinishing());

        // The account just used is offered again on the next login screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("lisi", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void findPasswordAndRegisterOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tap() is used rather than performClick() because these views use ButterKnife @OnClick.
        // Its guard must be released by idling before the second tap can register.
        TestSupport.tap(login.findViewById(R.id.tv_find_pwd));
        assertEquals("https://accounts.portal.example/new/user/find_pwd",
                TestSupport.nextStarted(login, WebViewActivity.class).getStringExtra("url"));
        TestSupport.tap(login.findViewById(R.id.tv_register));
        assertEquals("https://accounts.portal.example/new/user/register?systemId=YOUR_SYSTEM_ID",
                TestSupport.nextStarted(login, WebViewActivity.class).getStringExtra("url"));
    }
}
