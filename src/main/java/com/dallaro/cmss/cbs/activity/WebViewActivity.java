/*
 * Builds its WebView in code rather than in the layout, so it can be added to web_ly and later
 * removed and destroyed. A WebViewClient swaps web_ly and webError on page start and on load
 * error. A WebChromeClient drives the progress bar and the title. The page loads in loadData,
 * which BaseMvpActivity calls after initView, so the WebView and its clients are ready first.
 */
package com.dallaro.cmss.cbs.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dallaro.cmss.cbs.R;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;

/**
 * Opens the "url" extra in a WebView: the page title goes to the title bar, the progress to the
 * bar above the page, and a load error shows web_error. Back steps back through the page history
 * first.
 */
public class WebViewActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.number_pb)
    NumberProgressBar number_pb;
    @BindView(R.id.web_ly)
    LinearLayout web_ly;
    @BindView(R.id.web_error)
    LinearLayout webError;
    private WebView webView;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; BaseMvpActivity.onDestroy skips detachView when it is null.
        return null;
    }

    @Override
    protected void initView() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setBackClick();
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hiding the error view at every page start means a later successful load, such as
                // going back, shows the page again after an error.
                webError.setVisibility(View.GONE);
                web_ly.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                web_ly.setVisibility(View.GONE);
                webError.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                number_pb.setProgress(newProgress);
                // Example: at 40 the bar is visible and shows 40; at 100 it hides until the next
                // page raises progress again.
                number_pb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_title.setText(title);
            }
        });
        // MATCH_PARENT in both directions makes the WebView fill web_ly.
        web_ly.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void loadData() {
        // Relies on the starting Intent carrying a "url" extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from web_ly before destroy. Both steps come before
        // super.onDestroy, where BaseMvpActivity unbinds ButterKnife fields such as web_ly.
        web_ly.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }
}
