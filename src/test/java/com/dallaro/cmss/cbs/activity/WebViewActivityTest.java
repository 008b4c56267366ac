/*
 * Starts the web view screen with a url extra and checks two things: that the page is loaded, and
 * that a load error hides the web view's container and shows the error panel in its place.
 */
package com.dallaro.cmss.cbs.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dallaro.cmss.cbs.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlAndShowsTheErrorPanelWhenLoadingFails() {
        TestSupport.api();
        String url = "http://trade.example/home/gyl/order/wx/list";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup webLy = activity.findViewById(R.id.web_ly);
        View error = activity.findViewById(R.id.web_error);
        // The WebView is read as the first child of web_ly, so the activity must have added it
        // there by the time setup() returns.
        WebView webView = (WebView) webLy.getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertFalse(shown(error));

        // Calls the client's four-argument onReceivedError overload directly with -2, the
        // WebViewClient ERROR_HOST_LOOKUP code, so the activity's client must handle this overload
        // for the panel to appear.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertTrue(shown(error));
        assertFalse(shown(webLy));
    }
}
