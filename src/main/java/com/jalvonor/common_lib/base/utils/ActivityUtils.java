/*
 * Restarts the app at one of two login screens. It finishes every activity tracked by
 * ActivityManager, then launches the target activity by its class name inside the calling
 * context's package.
 */
package com.jalvonor.common_lib.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {
    /**
     * 跳转Yw应用登录页面
     * @param context 上下文
     */
    public static void openYwLogin(Context context){
        startActivityClearTop(context, "com.dallaro.cmss.cbs.activity.LoginActivity");
    }


    /**
     * 跳转Yx应用登录页面
     * @param context 上下文
     */
    public static void openYxLogin(Context context){
        startActivityClearTop(context, "com.dallaro.cmss.cm.activity.LoginActivity");
    }

    /**
     * 关闭所有页面，设置Intent的Flag后跳转目标页面
     * @param context 上下文
     * @param aimActivityClass  要跳转Activity的类的全路径
     */
    public static void startActivityClearTop(Context context, String aimActivityClass) {
        // Closing all activities first leaves the login screen as the only page.
        ActivityManager.getInstance().finishAllActivity();
        Intent intent = new Intent();
        // The component pairs the context's package name with the given class, so the class must
        // be declared in that package's manifest or startActivity throws.
        ComponentName comp = new ComponentName(context.getPackageName(), aimActivityClass);
        intent.setComponent(comp);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
