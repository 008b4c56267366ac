/*
 * Reports a notch when the window's root insets carry a display cutout. Below API 28, or while the
 * decor view has no insets yet, it answers false.
 */
package com.jalvonor.common_lib.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 判断是否为刘海屏
 */
public class JudgeNotchUtils {
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
