/*
 * Base for screens that share one onCreate order: layout, ButterKnife binding, presenter,
 * registration with ActivityManager, then the subclass's initView and loadData. onDestroy reverses
 * this: it leaves ActivityManager, unbinds the views and detaches the presenter, whose
 * subscriptions are cleared. Subclasses also get helpers for the transparent status bar, the
 * shared title bar (tv_back, tv_title), toasts and navigation.
 */
package com.jalvonor.common_lib.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvonor.common_lib.R;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.utils.ActivityManager;
import com.jalvonor.common_lib.base.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout, binds the views, creates the presenter, then initView and
 * loadData. It is tracked by ActivityManager while it lives.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Context context;
    protected P presenter;
    private Unbinder baseUnbinder;

    protected abstract int initLayoutResID();

    /**
     * May return null for a screen without requests; onDestroy checks for that.
     */
    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(initLayoutResID());
        baseUnbinder = ButterKnife.bind(this);
        // The presenter is created before initView so click handlers set there can use it.
        presenter = initPresenter();
        ActivityManager.getInstance().addActivity(this);
        initView();
        // loadData runs last, so subclasses can rely on views and presenter being ready, as
        // WebViewActivity does with its WebView.
        loadData();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        baseUnbinder.unbind();
        if (presenter != null) {
            // detachView clears the presenter's subscriptions, so no response reaches this screen
            // after it is gone.
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 沉浸式状态栏: the content is laid out under a transparent status bar.
     */
    protected void setStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE draws content under the status bar;
        // setStatusBarPadding then pushes the root down by the bar's height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Pads the layout's root by the status bar's height at the top and the given sides.
     */
    protected void setStatusBarPadding(int left, int right, int bottom) {
        // The root is the first child of the content frame, which is the view inflated from
        // initLayoutResID, so this must follow setContentView.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Any existing top padding is replaced by the bar height.
        root.setPadding(left, getStatusBarHeight(this), right, bottom);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no status_bar_height dimension, which leaves no top
        // padding.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The shared title bar's back control finishes the screen.
     */
    protected void setBackClick() {
        // Needs a view with id tv_back in the layout.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTitleTxt(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    protected void showToast(String msg) {
        ToastUtil.customMsgToastShort(this, msg);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle simply starts cls with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
