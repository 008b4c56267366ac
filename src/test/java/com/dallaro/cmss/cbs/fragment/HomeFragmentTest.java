/*
 * Checks the home tab's menu grid after a logged-in MainActivity has received the user's
 * permissions. openHomeLoggedIn stores the ApiServer handle, the activity, the grid and the
 * adapter's data list in fields that the tests then read. It returns only after the first menu is
 * marked permitted. The tests tap cells and expect either a refusal toast or a ListActivity
 * started with the menu's title and list type. They also call refreshData with other permission
 * sets and read back which cells stay allowed.
 */
package com.dallaro.cmss.cbs.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.activity.ListActivity;
import com.dallaro.cmss.cbs.activity.MainActivity;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.jalvonor.common_lib.base.result.UserPermissionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

import static com.dallaro.cmss.cbs.TestSupport.allowed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ApiServer api;
    private MainActivity main;
    private RecyclerView grid;
    private List<HomeMenuBean> menus;

    /** zhangsan's home tab once his permissions (gyl mwycg, mcght) have arrived. */
    private void openHomeLoggedIn() {
        api = TestSupport.api();
        main = TestSupport.openMainLoggedIn();
        grid = main.findViewById(R.id.home_Rv);
        // getData hands back the adapter's own list, so later permission changes are visible
        // through menus without fetching it again.
        menus = ((BaseQuickAdapter) grid.getAdapter()).getData();
        TestSupport.idleUntil(() -> menus.get(0).isPermission());
    }

    @Test
    public void deniedMenuIsRefusedAllowedMenuOpensItsListAndIsRecorded() {
        openHomeLoggedIn();
        TestSupport.tapItem(grid, 1);
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        TestSupport.tapItem(grid, 0);
        Intent list = TestSupport.nextStarted(main, ListActivity.class);
        assertEquals("我要采购", list.getStringExtra("title"));
        assertEquals(menus.get(0).getListBean(), list.getSerializableExtra("list_type"));
        // Recording happens asynchronously, hence the idle; by then no record with app_cg_order
        // may have been sent for the refused tap.
        TestSupport.idleUntil(() -> TestSupport.recorded(api, "app_cg_wycg"));
        assertFalse(TestSupport.recorded(api, "app_cg_order"));
    }

    @Test
    public void refreshDataRevokesWhatIsNoLongerGranted() {
        openHomeLoggedIn();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("clothes_fragment");
        UserPermissionBean other = new UserPermissionBean();
        other.setGyl(Arrays.asList("mcgdd", "mjsglg"));
        home.refreshData(other);
        // allowed gives one digit per menu, 1 where permitted, so "0101" means only the second and
        // fourth of the four menus are allowed.
        assertEquals("0101", allowed(menus));
        // A null bean leaves the flags from the previous call unchanged.
        home.refreshData(null);
        assertEquals("0101", allowed(menus));
        // An empty bean, unlike null, clears every flag.
        home.refreshData(new UserPermissionBean());
        assertEquals("0000", allowed(menus));
    }
}
