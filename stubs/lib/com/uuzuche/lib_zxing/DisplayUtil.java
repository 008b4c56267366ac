// Stand-in for DisplayUtil of the lib_zxing library (com.uuzuche.lib_zxing),
// which no package registry serves here. Only the member the app uses.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        return Math.round(dipValue * context.getResources().getDisplayMetrics().density);
    }
}
