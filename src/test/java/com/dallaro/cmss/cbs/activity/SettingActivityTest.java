package com.dallaro.cmss.cbs.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.utils.SharePCach;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        TestSupport.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.latestAlert());

        JsonObject version = TestSupport.serverVersion();
        version.addProperty("version_code", "2");
        version.addProperty("cur_version", "2.0");
        version.addProperty("update_type", 1);
        setting.findViewById(R.id.tv_check_update).performClick();
        TestSupport.idleUntil(() -> TestSupport.latestAlert() != null);
        Dialog prompt = TestSupport.latestAlert();
        assertEquals("发现新版本 2.0", ((TextView) prompt.findViewById(R.id.tv_alert_title)).getText().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        assertFalse(TestSupport.shown(prompt.findViewById(R.id.btn_alert_neg)));
        prompt.findViewById(R.id.btn_alert_pos).performClick();
        Intent view = TestSupport.nextStartedSkippingPermissions(setting);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://apps.portal.example/cbs.apk", view.getDataString());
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
