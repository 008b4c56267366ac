/*
 * Static helpers that read device and app facts through Android framework APIs, mostly via the
 * shared App context. Lookups that can fail catch the exception and return null.
 */
package com.jalvonor.common_lib.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.jalvonor.common_lib.App;

/**
 * <pre>
 *     desc   : 设备相关工具类
 * </pre>
 */
public final class DeviceUtils {

    /**
     * The constructor throws, so even reflective instantiation fails.
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取设备的系统版本号
     *
     * @return 设备的系统版本号
     */
    public static String getVersion() {
        // Returns the API level number as text, such as "30", not the release name.
        return android.os.Build.VERSION.SDK_INT + "";

    }

    /**
     * 获取设备AndroidID
     *
     * @return AndroidID
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取设备厂商
     * <p>如Xiaomi</p>
     *
     * @return 设备厂商
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取设备型号
     * <p>如MI2SC</p>
     *
     * @return 设备型号
     */
    public static String getModel() {
        String model = android.os.Build.MODEL;
        if (model != null) {
            // The regex strips all whitespace, not only the ends, so "MI 2SC" becomes "MI2SC". A
            // null model gives an empty string.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 分辨率
     */
    public static String printResolution() {
        DisplayMetrics dm = App.getContext().getResources().getDisplayMetrics();
        // Height comes first, for example "2340x1080" in portrait. The two values swap when the
        // screen rotates.
        return dm.heightPixels + "x" + dm.widthPixels;
    }

    /**
     * 获取App名称
     *
     * @return App名称
     */
    public synchronized static String getAppName() {
        try {
            PackageInfo packageInfo = App.getContext().getPackageManager()
                    .getPackageInfo(App.getContext().
                            getPackageName(), 0);
            // labelRes is 0 when the label is a literal string rather than a resource. getString
            // then throws, and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return App.getContext().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the same package name the context reports, but reads it through PackageManager, and
     * returns null if the lookup fails.
     */
    public synchronized static String getPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.
                            getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
