package com.dallaro.cmss.cbs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallaro.cmss.cbs.activity.LoginActivity;
import com.dallaro.cmss.cbs.activity.MainActivity;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.utils.ActivityManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the API stand-in, waiting for network answers on the main looper,
 * and logging in through the login screen.
 */
public final class TestSupport {

    private static JsonObject savedVersion;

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

    /**
     * MainActivity as the login opens it, with its start-up permission request taken off the list
     * of started activities.
     */
    public static MainActivity openMainLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loginAsOrdinaryUser()).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The next activity the given one started, checked to be of the given class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = nextStartedSkippingPermissions(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The next intent the given activity (or the app) started, skipping the runtime permission
     * requests that RxPermissions makes from screens' initView; null if none.
     */
    public static Intent nextStartedSkippingPermissions(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    /** The stand-in's live version record for this app; tests that edit it call restoreServerVersion(). */
    public static JsonObject serverVersion() {
        JsonObject versions = ApiServer.shared().data().getAsJsonObject("versions");
        if (savedVersion == null) {
            savedVersion = versions.getAsJsonObject("cbs_app_Android").deepCopy();
        }
        return versions.getAsJsonObject("cbs_app_Android");
    }

    public static void restoreServerVersion() {
        if (savedVersion != null) {
            ApiServer.shared().data().getAsJsonObject("versions").add("cbs_app_Android", savedVersion.deepCopy());
        }
    }

    /** Has the stand-in offer version 2.0 as a forced update (update_type 1). */
    public static void offerForcedUpdate() {
        JsonObject version = serverVersion();
        version.addProperty("version_code", "2");
        version.addProperty("cur_version", "2.0");
        version.addProperty("update_type", 1);
    }

    /** Waits for the forced-update prompt over the screen, checks it, and checks that 更新 opens app_link. */
    public static void assertForcedPromptOpensAppLink(Activity screen) {
        idleUntil(() -> latestAlert() != null);
        Dialog prompt = latestAlert();
        assertEquals("发现新版本 2.0", ((TextView) prompt.findViewById(R.id.tv_alert_title)).getText().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        assertFalse(shown(prompt.findViewById(R.id.btn_alert_neg)));
        prompt.findViewById(R.id.btn_alert_pos).performClick();
        Intent view = nextStartedSkippingPermissions(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://apps.portal.example/cbs.apk", view.getDataString());
    }

    /** The latest IosAlertDialog (the update prompt) shown in this test, or null. */
    public static Dialog latestAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(R.id.tv_alert_title) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Taps a view and runs the main looper. ButterKnife's @OnClick ignores clicks until a posted
     * task re-enables its static flag; a test that ends before that task runs leaves every
     * @OnClick dead for the tests after it in the same JVM.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the item at the given adapter position of a laid-out list or grid. */
    public static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The menus' permission flags in order, e.g. "1010" when the first and third are allowed. */
    public static String allowed(List<HomeMenuBean> menus) {
        StringBuilder flags = new StringBuilder();
        for (HomeMenuBean menu : menus) {
            flags.append(menu.isPermission() ? '1' : '0');
        }
        return flags.toString();
    }

    /** Whether the stand-in has received an event record for the given module. */
    public static boolean recorded(ApiServer api, String module) {
        for (JsonObject event : api.events()) {
            if (event.has("module") && module.equals(event.get("module").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
