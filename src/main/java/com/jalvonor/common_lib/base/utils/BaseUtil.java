/*
 * Reads the installed app's version code from the package manager through the application context,
 * and answers 0 if that lookup throws.
 */
package com.jalvonor.common_lib.base.utils;

import com.jalvonor.common_lib.App;

public class BaseUtil {
    /**
     * 获取本地的版本号; 0 when the package cannot be read.
     */
    public static int getAppVersionCode() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
