// Stand-in for UMShareAPI of the Umeng share SDK (com.umeng.socialize),
// which no package registry serves here. Only the members the app uses: the install check.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Whether the app behind the platform is installed, asked of the package manager. */
    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        String packageName;
        switch (media) {
            case QQ:
            case QZONE:
                packageName = "com.tencent.mobileqq";
                break;
            case WEIXIN:
                packageName = "com.tencent.mm";
                break;
            case SINA:
                packageName = "com.sina.weibo";
                break;
            default:
                return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
