/*
 * Checks the market tab's eight-module grid for a logged-in user. It covers which modules the
 * permission codes allow, what a tap on a denied or allowed module starts, and how refreshData
 * changes the flags. openMarketLoggedIn switches to the tab through linear_manage, keeps the grid
 * and its data list in fields, and returns once the first module is permitted.
 */
package com.dallaro.cmss.cbs.fragment;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.activity.MainActivity;
import com.dallaro.cmss.cbs.activity.WebViewActivity;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.jalvonor.common_lib.base.result.UserPermissionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.dallaro.cmss.cbs.TestSupport.allowed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    private MainActivity main;
    private RecyclerView grid;
    private List<HomeMenuBean> menus;

    /** zhangsan's market tab once his permissions (yxzx mspynlgl, mxsdd) have arrived. */
    private void openMarketLoggedIn() {
        TestSupport.api();
        main = TestSupport.openMainLoggedIn();
        TestSupport.tap(main.findViewById(R.id.linear_manage));
        grid = main.findViewById(R.id.market_Rv);
        menus = ((BaseQuickAdapter) grid.getAdapter()).getData();
        TestSupport.idleUntil(() -> menus.get(0).isPermission());
    }

    @Test
    public void codesGateSalesModulesAndDemandsOpensItsPage() {
        openMarketLoggedIn();
        // One digit per module: the first and third follow the user's codes, and the last three
        // are allowed here and in every case below, even with an empty bean.
        assertEquals("10100111", allowed(menus));
        TestSupport.tapItem(grid, 1);
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        TestSupport.tapItem(grid, 6); // 求购与需求: no sub-list, opens its own page
        assertEquals("https://auth.example/login?accessType=token&revertUrl=https://www.platform.example/searchr",
                TestSupport.nextStarted(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void refreshDataRevokesGatedModulesButKeepsTheAlwaysOnOnes() {
        openMarketLoggedIn();
        MarketFragment market = (MarketFragment) main.getSupportFragmentManager().findFragmentByTag("food_fragment");
        UserPermissionBean other = new UserPermissionBean();
        other.setYxzx(Arrays.asList("mbjyybgl", "mxsht", "mjsgly"));
        market.refreshData(other);
        assertEquals("01011111", allowed(menus));
        // null keeps the flags set by the previous call.
        market.refreshData(null);
        assertEquals("01011111", allowed(menus));
        // An empty bean clears the five gated modules while the last three stay allowed.
        market.refreshData(new UserPermissionBean());
        assertEquals("00000111", allowed(menus));
    }
}
