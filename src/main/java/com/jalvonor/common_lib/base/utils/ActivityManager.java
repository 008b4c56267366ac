/*
 * Process-wide registry of live activities, reached through a lazily created singleton. Screens
 * add and remove themselves. hasActivity matches on the fully qualified class name.
 * finishAllActivity finishes every registered screen and then empties the list.
 */
package com.jalvonor.common_lib.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理: every BaseMvpActivity registers itself here while it lives.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivity() {
        // Loops over a copy so that an activity removing itself while it finishes cannot change
        // the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
