/*
 * Checks that LaunchActivity routes by the saved login flags after a delay. Nothing may start
 * within the first 700 ms of main-looper time. By 800 ms the screen must be finishing, having
 * started MainActivity or LoginActivity.
 */
package com.dallaro.cmss.cbs.activity;

import android.content.Intent;

import com.jalvonor.common_lib.base.utils.SharePCach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Intent routeAfterDelay() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        // Together with the next idle this brackets the delay: no intent after 700 ms, but one
        // must exist after 100 ms more.
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void loggedInJoinedUserGoesToMain() {
        SharePCach.saveBooleanCach("isLogin", true);
        SharePCach.saveBooleanCach("isJoinCompany", true);
        assertEquals(MainActivity.class.getName(), routeAfterDelay().getComponent().getClassName());
    }

    @Test
    public void userNotJoinedGoesToLogin() {
        // isJoinCompany is never saved in this test, so it reads false and the user is sent to
        // login even though isLogin is true.
        SharePCach.saveBooleanCach("isLogin", true);
        assertEquals(LoginActivity.class.getName(), routeAfterDelay().getComponent().getClassName());
    }
}
