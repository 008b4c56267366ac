/*
 * Settings screen whose update check runs through AppVersionPresenter, which reports back to this
 * activity as its AppVersionView through loadSuccess or onFail. A server version newer than the
 * installed one raises an update dialog; otherwise a toast says the app is current. Logging out
 * resets two flags in SharePCach and hands off to ActivityUtils.openYwLogin.
 */
package com.dallaro.cmss.cbs.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.presenter.AppVersionPresenter;
import com.dallaro.cmss.cbs.view.AppVersionView;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.VersionBean;
import com.jalvonor.common_lib.base.utils.ActivityUtils;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.weight.IosAlertDialog;

/**
 * 设置: check for updates, and log out.
 */
public class SettingActivity extends BaseMvpActivity<AppVersionPresenter> implements AppVersionView {

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    protected AppVersionPresenter initPresenter() {
        // context is set in BaseMvpActivity.onCreate before initPresenter is called, so it is not
        // null here.
        return new AppVersionPresenter(context, this);
    }

    @Override
    protected void initView() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setBackClick();
        setTitleTxt("设置");
        findViewById(R.id.tv_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter already exists here because BaseMvpActivity creates it before calling
                // initView.
                presenter.getVersionData();
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isLogin and isJoinCompany are reset; nothing else in SharePCach is touched
                // here.
                SharePCach.saveBooleanCach("isLogin", false);
                SharePCach.saveBooleanCach("isJoinCompany", false);
                ActivityUtils.openYwLogin(context);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void loadSuccess(final VersionBean info) {
        // As on the main screen: only a server version_code above the installed one prompts, and
        // update_type 1 allows no cancel.
        if (TextUtils.isEmpty(info.getVersion_code()) || Integer.parseInt(info.getVersion_code()) <= BaseUtil.getAppVersionCode()) {
            showToast("已是最新版本");
            return;
        }
        // With force set, the dialog cannot be cancelled and has no cancel button, so only 更新
        // remains.
        boolean force = info.getUpdate_type() == 1;
        IosAlertDialog dialog = new IosAlertDialog(context).builder().setCancelable(!force).setGone()
                .setTitle("发现新版本 " + info.getCur_version()).setMsg(info.getUpgrade_info());
        if (!force) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.setPositiveButton("更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // app_link opens in whichever app handles ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApp_link())));
            }
        }).show();
    }

    @Override
    public void onFail() {
        showToast("检查更新失败");
    }
}
