package com.dallaro.cmss.cbs.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.jalvonor.common_lib.base.utils.SharePCach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmptyActivityTest.RecordStartActivities.class)
public class EmptyActivityTest {

    /** Robolectric does not record TaskStackBuilder's execStartActivitiesAsUser: log its intents as started. */
    @Implements(Instrumentation.class)
    public static class RecordStartActivities extends ShadowInstrumentation {
        /**
         * Hands the whole batch to execStartActivities so the shadow records each intent in turn.
         * Returning 0 reports the start as successful.
         */
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder thread, IBinder token, Activity target,
                                                Intent[] intents, Bundle options, int userId) {
            execStartActivities(who, thread, token, target, intents, options);
            return 0;
        }
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static void logIn() {
        // These are the two flags the link routing reads. The first test later clears
        // isJoinCompany to show that the same link then leads to LoginActivity instead.
        SharePCach.saveBooleanCach("isLogin", true);
        SharePCach.saveBooleanCach("isJoinCompany", true);
    }

    /** With no MainActivity alive the page opens over a back stack of MainActivity (read newest first). */
    private static void assertOpensPage(Activity from, String group, String item) {
        Intent web = TestSupport.nextStarted(from, WebViewActivity.class);
        TestSupport.nextStarted(from, MainActivity.class);
        // The expected URL is looked up in EmptyActivity's own link table, so the test follows
        // that table rather than fixed strings.
        HomeMenuBean.ListBean entry = EmptyActivity.getUriData().get(group).get(item);
        assertEquals(entry.getUrl(), web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isScheme", false));
    }

    @Test
    public void linkOpensItsPageForFirstAndNewIntentsOrLoginWhenNotJoined() {
        TestSupport.api();
        logIn();
        ActivityController<EmptyActivity> controller =
                Robolectric.buildActivity(EmptyActivity.class, link("cmss://cmsscbs/purchase_order/all_wx_order")).setup();
        EmptyActivity empty = controller.get();
        assertOpensPage(empty, "purchase_order", "all_wx_order");

        // a second link must not replay the first
        controller.newIntent(link("cmss://cmsscbs/sale_contract/add_wx_contract"));
        assertOpensPage(empty, "sale_contract", "add_wx_contract");

        SharePCach.saveBooleanCach("isJoinCompany", false);
        // With the join flag cleared, the assertNull after LoginActivity proves that neither a web
        // page nor MainActivity was started as well.
        controller.newIntent(link("cmss://cmsscbs/purchase_order/all_wx_order"));
        TestSupport.nextStarted(empty, LoginActivity.class);
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void onlyTwoKnownSegmentsOnTheCmsscbsHostOpenAnything() {
        TestSupport.api();
        logIn();
        // Covers one segment, three segments, an unknown group, an unknown item, an upper-case
        // path and a different host; each must start nothing at all.
        String[] ignored = {
                "cmss://cmsscbs/purchase_order",
                "cmss://cmsscbs/purchase_order/all_wx_order/more",
                "cmss://cmsscbs/no_such_group/all_wx_order",
                "cmss://cmsscbs/purchase_order/no_such_item",
                "cmss://cmsscbs/PURCHASE_ORDER/all_wx_order",
                "cmss://other/purchase_order/all_wx_order",
        };
        for (String uri : ignored) {
            EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class, link(uri)).setup().get();
            assertNull(uri, shadowOf(empty).getNextStartedActivity());
        }
        // The host, unlike the path segments, is accepted in upper case and still opens the page.
        EmptyActivity upper = Robolectric.buildActivity(EmptyActivity.class,
                link("cmss://CMSSCBS/purchase_order/all_wx_order")).setup().get();
        assertOpensPage(upper, "purchase_order", "all_wx_order");
    }
}
