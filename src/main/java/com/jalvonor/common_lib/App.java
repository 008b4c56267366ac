package com.jalvonor.common_lib;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局上下文
 */
public class App extends Application {
    private static Context context;
    /**
     * true in the Yx app, false in this one; decides which login screen a "2002" answer opens.
     */
    public static boolean isYxApp = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
