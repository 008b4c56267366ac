/*
 * Shows a ShareDialog on a bare activity and checks two of its buttons. With QQ not installed, the
 * QQ option only toasts, leaves the dialog open and makes no callback. The QR option calls back
 * with 3 and dismisses the dialog.
 */
package com.dallaro.cmss.cbs.weight;

import android.app.Activity;

import com.dallaro.cmss.cbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void qqWithoutTheAppToastsAndQrCallsBackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity);
        List<Integer> chosen = new ArrayList<>();
        // chosen::add records every value the dialog passes back, so the assertions can see both
        // whether and what it reported.
        dialog.setCallback(chosen::add);
        dialog.show();

        dialog.findViewById(R.id.share_qq_tv).performClick();
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(chosen.isEmpty());

        dialog.findViewById(R.id.share_qr_tv).performClick();
        assertEquals(Collections.singletonList(3), chosen);
        assertFalse(dialog.isShowing());
    }
}
