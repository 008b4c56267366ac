/*
 * Static helpers over one private preferences file named "cach", fetched from the application
 * context on every call. Saves use apply(), so a value can be read back at once while the disk
 * write finishes in the background.
 */
package com.jalvonor.common_lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvonor.common_lib.App;

/**
 * 本地缓存: a missing boolean reads false, a missing string "".
 */
public class SharePCach {
    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("cach", Context.MODE_PRIVATE);
    }

    public static Boolean loadBooleanCach(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void saveBooleanCach(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static String loadStringCach(String key) {
        return preferences().getString(key, "");
    }

    public static void saveStringCach(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
