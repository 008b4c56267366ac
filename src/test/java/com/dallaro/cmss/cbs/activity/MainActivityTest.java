/*
 * Tests MainActivity after a real login through the stub server. Tab switching must show one page
 * at a time and survive recreation. The start-up version check must prompt for an update only when
 * the server's version code is above the app's. After each test the server's version record is
 * restored and the main looper idled.
 */
package com.dallaro.cmss.cbs.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.fragment.HomeFragment;
import com.dallaro.cmss.cbs.fragment.MarketFragment;
import com.dallaro.cmss.cbs.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index-aligned with PAGES: tab text i belongs to page i, and index 0 is the home tab selected
     * at start.
     */
    private static final int[] TAB_TEXTS = {R.id.tv_home, R.id.tv_manage, R.id.tv_mine};
    private static final Class<?>[] PAGES = {HomeFragment.class, MarketFragment.class, MineFragment.class};

    @After
    public void restoreVersion() {
        TestSupport.restoreServerVersion();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife re-enable clicks even after a failure
    }

    /** Only the selected tab's page is visible (each page exists at most once) and its text is blue. */
    private static void assertSelected(MainActivity main, int selected) {
        for (int i = 0; i < PAGES.length; i++) {
            Fragment page = null;
            // Each page class is matched across all fragments, and a second instance fails. This
            // catches a tab switch or a recreation that adds pages instead of reusing them.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (PAGES[i].isInstance(f)) {
                    assertNull("duplicate " + PAGES[i].getSimpleName(), page);
                    page = f;
                }
            }
            assertEquals(PAGES[i].getSimpleName(), i == selected, page != null && page.isVisible());
            // The colour resource is resolved through ContextCompat so it can be compared with the
            // text colour actually applied.
            int colour = i == selected ? R.color.color_2D81F0 : R.color.color_8A8A8A;
            assertEquals(ContextCompat.getColor(main, colour), ((TextView) main.findViewById(TAB_TEXTS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void tabsShowTheirPagesAndSurviveRecreation() {
        TestSupport.api();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestSupport.loginAsOrdinaryUser()).setup();
        assertSelected(controller.get(), 0);
        TestSupport.tap(controller.get().findViewById(R.id.linear_manage));
        assertSelected(controller.get(), 1);
        TestSupport.tap(controller.get().findViewById(R.id.linear_home));
        assertSelected(controller.get(), 0);
        TestSupport.tap(controller.get().findViewById(R.id.linear_mine));
        assertSelected(controller.get(), 2);

        // recreate() destroys and rebuilds the activity. Idling lets the restored fragments
        // attach, and the third tab must still be the selected one.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        assertSelected(controller.get(), 2);
    }

    @Test
    public void newerVersionPromptsForcedUpdate() {
        TestSupport.api();
        Intent intent = TestSupport.loginAsOrdinaryUser();
        // The server record is changed after login but before MainActivity starts, so the
        // activity's version request sees the forced update.
        TestSupport.offerForcedUpdate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.assertForcedPromptOpensAppLink(main);
    }

    @Test
    public void onlyAHigherVersionCodePrompts() {
        final ApiServer api = TestSupport.api();
        Intent intent = TestSupport.loginAsOrdinaryUser();
        JsonObject version = TestSupport.serverVersion();
        // Same code as the app (1), then no code at all: no prompt.
        for (String code : new String[]{"1", ""}) {
            version.addProperty("version_code", code);
            // Records are cleared on each round so that the wait below matches this activity's
            // version request, not the previous round's.
            api.clearRecords();
            Robolectric.buildActivity(MainActivity.class, intent).setup();
            // Waits until the version request reaches the server, then settle() lets its answer
            // run, so an absent prompt is not just an early check.
            TestSupport.idleUntil(() -> api.requests().stream().anyMatch(r -> r.path.equals("api/app/version")));
            TestSupport.settle();
            assertNull("version_code " + code, TestSupport.latestAlert());
        }

        // A higher code with update_type 0 may be dismissed.
        version.addProperty("version_code", "2");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestSupport.idleUntil(() -> TestSupport.latestAlert() != null);
        // Only version_code was changed, so update_type keeps the record's original value. The
        // prompt must then be cancelable and show its negative button.
        assertTrue(shadowOf(TestSupport.latestAlert()).isCancelable());
        assertTrue(TestSupport.shown(TestSupport.latestAlert().findViewById(R.id.btn_alert_neg)));
    }
}
