/*
 * Checks the mine tab in both login states. The logged-in test waits until the company name is
 * shown and checks the user and company texts. It then checks that the second shortcut opens a web
 * page with its sign-on url and that the settings icon opens SettingActivity. The logged-out test
 * clears isLogin only after the home tab has loaded, then expects a sign-in prompt that opens
 * LoginActivity.
 */
package com.dallaro.cmss.cbs.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.activity.LoginActivity;
import com.dallaro.cmss.cbs.activity.MainActivity;
import com.dallaro.cmss.cbs.activity.SettingActivity;
import com.dallaro.cmss.cbs.activity.WebViewActivity;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.jalvonor.common_lib.base.utils.SharePCach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Reads the current text of the view with the given id; the cast throws if that view is not a
     * TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsUserAndCompanyAndOpensShortcutAndSettings() {
        TestSupport.api();
        MainActivity main = TestSupport.openMainLoggedIn();
        TestSupport.tap(main.findViewById(R.id.linear_mine));
        // The company name arrives asynchronously, so idling until its view is shown keeps the
        // text checks from running before it is filled.
        TestSupport.idleUntil(() -> TestSupport.shown(main.findViewById(R.id.tv_company_name)));
        assertEquals("张三", text(main, R.id.tv_username));
        assertEquals("华东机械制造有限公司", text(main, R.id.tv_company_name));

        TestSupport.tapItem((RecyclerView) main.findViewById(R.id.rv_home), 1);
        assertEquals("https://sso.portal.example/login?accessType=token&revertUrl=https://approval.portal.example/home/approval/contract/approval/list/",
                TestSupport.nextStarted(main, WebViewActivity.class).getStringExtra("url"));
        TestSupport.tap(main.findViewById(R.id.iv_setting));
        TestSupport.nextStarted(main, SettingActivity.class);
    }

    @Test
    public void loggedOutPromptsSignInAndOpensLogin() {
        TestSupport.api();
        MainActivity main = TestSupport.openMainLoggedIn();
        // Signed out only once the home tab's requests are answered: without a token they get
        // 2002, which closes every screen and opens the login screen by itself.
        List<HomeMenuBean> menus = ((BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.home_Rv)).getAdapter()).getData();
        TestSupport.idleUntil(() -> menus.get(0).isPermission());
        // Cleared before switching to the mine tab, whose username text then shows the sign-in
        // prompt.
        SharePCach.saveBooleanCach("isLogin", false);

        TestSupport.tap(main.findViewById(R.id.linear_mine));
        assertEquals("点击登录", text(main, R.id.tv_username));
        TestSupport.tap(main.findViewById(R.id.linear_user_info));
        TestSupport.nextStarted(main, LoginActivity.class);
    }
}
