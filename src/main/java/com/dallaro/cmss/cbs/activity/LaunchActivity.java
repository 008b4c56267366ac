/*
 * Splash screen that waits 800 ms, then opens either the main screen or the login screen based on
 * two cached flags, and finishes itself so back does not return to it. The delayed message is
 * posted once in onCreate and removed in onDestroy.
 */
package com.dallaro.cmss.cbs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.jalvonor.common_lib.base.utils.SharePCach;

public class LaunchActivity extends Activity {

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled, which is the one posted from onCreate.
            if (msg.what == 0) {
                Boolean isLogin = SharePCach.loadBooleanCach("isLogin");
                Boolean isJoinCompany = SharePCach.loadBooleanCach("isJoinCompany");
                // Both flags must be true to skip login; isJoinCompany is written by
                // LoginActivity.loadSuccess after the user info arrives.
                if (isLogin && isJoinCompany) {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                }
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 0 matches the what-check in handleMessage; 800 is the delay in milliseconds.
        handler.sendEmptyMessageDelayed(0, 800);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the routing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
