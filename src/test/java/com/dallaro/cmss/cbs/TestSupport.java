package com.dallaro.cmss.cbs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dallaro.cmss.cbs.activity.LoginActivity;
import com.dallaro.cmss.cbs.activity.MainActivity;
import com.jalvonor.common_lib.base.utils.ActivityManager;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the API stand-in, waiting for network answers on the main looper,
 * and logging in through the login screen.
 */
public final class TestSupport {

    /** The API stand-in with its records cleared, and no screen left from an earlier test. */
    public static ApiServer api() {
        ApiServer server = ApiServer.shared();
        server.clearRecords();
        ActivityManager.getInstance().finishAllActivity();
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests in flight finish and their answers run. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types the pair into a new login screen and taps 登录. */
    public static LoginActivity submitLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in through the login screen and returns the intent it opens MainActivity with. */
    public static Intent loginAsOrdinaryUser() {
        final LoginActivity login = submitLogin("zhangsan", "123456");
        idleUntil(() -> login.isFinishing());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** The next activity the given one started, checked to be of the given class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
