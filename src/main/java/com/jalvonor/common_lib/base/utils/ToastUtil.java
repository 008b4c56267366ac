/*
 * Shows the given message as a short toast on the given context.
 */
package com.jalvonor.common_lib.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void customMsgToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
