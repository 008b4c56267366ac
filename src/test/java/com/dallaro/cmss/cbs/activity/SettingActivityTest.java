/*
 * Drives the settings screen under Robolectric through two actions: checking for an update and
 * logging out. Each test calls TestSupport.api() and builds the activity with setup(). It then
 * clicks a view and checks what follows: a toast, an alert, the cached login flags or the next
 * started activity. The update test calls offerForcedUpdate between its two clicks, and the @After
 * hook calls restoreServerVersion after every test.
 */
package com.dallaro.cmss.cbs.activity;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.jalvonor.common_lib.base.utils.SharePCach;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void restoreVersion() {
        TestSupport.restoreServerVersion();
    }

    @Test
    public void checkUpdateToastsLatestOrPromptsNewer() {
        TestSupport.api();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_check_update).performClick();
        // The reply comes asynchronously, so the test idles until the toast text appears instead
        // of asserting at once. For the latest version no alert may be shown at all.
        TestSupport.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.latestAlert());

        TestSupport.offerForcedUpdate();
        setting.findViewById(R.id.tv_check_update).performClick();
        TestSupport.assertForcedPromptOpensAppLink(setting);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        TestSupport.api();
        SharePCach.saveBooleanCach("isLogin", true);
        SharePCach.saveBooleanCach("isJoinCompany", true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_logout).performClick();
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
        assertFalse(SharePCach.loadBooleanCach("isJoinCompany"));
        assertTrue(setting.isFinishing());
        TestSupport.nextStarted(setting, LoginActivity.class);
    }
}
