/*
 * Main screen with three bottom tabs that swap fragments in one container, a version check at
 * startup and a double press on back to exit. setFragment hides every tab fragment that exists,
 * highlights the chosen tab, and either adds its fragment on first use or shows it again.
 * fragmentId holds the current tab; onSaveInstanceState saves it, and onRestoreInstanceState finds
 * the fragments again by tag and reselects that tab. getVersion asks the server for the latest
 * version and, if it is newer than the installed one, shows a dialog that opens the download link.
 */
package com.dallaro.cmss.cbs.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.UmengEvent;
import com.dallaro.cmss.cbs.fragment.HomeFragment;
import com.dallaro.cmss.cbs.fragment.MarketFragment;
import com.dallaro.cmss.cbs.fragment.MineFragment;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.api.HomeServiceApi;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.result.VersionBean;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public class MainActivity extends BaseMvpActivity {
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_manage)
    ImageView iv_manage;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_manage)
    TextView tv_manage;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    protected Unbinder unbinder;
    /**
     * Each tab fragment stays null until its tab is first chosen or it is found again after
     * recreation; setFragment uses null to choose between add and show.
     */
    private Fragment mHomeFragment;
    private Fragment mMarketFragment;
    private Fragment mMineFragment;
    /**
     * Index of the selected tab: 0 home, 1 manage, 2 mine.
     */
    private int fragmentId = 0;
    /**
     * Time in ms of the last back press that did not exit; it starts at 0, so the first press
     * never exits.
     */
    private long exitTime;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setStatus();
        // Requests the same three permissions as LoginActivity and ignores the results.
        requestPermissions();

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        // After recreation the fragments already exist in the manager and onRestoreInstanceState
        // reselects the tab, so adding them here would create duplicates.
        if (savedInstanceState == null) {
            setFragment(0);
        }
        // The version check runs on every creation, including after recreation.
        getVersion();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back under the same key in onRestoreInstanceState.
        outState.putInt("fragment_id", fragmentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        // These tags must match the ones used by the add calls in setFragment; a fragment that was
        // never created stays null and is added when its tab is chosen.
        mHomeFragment = manager.findFragmentByTag("clothes_fragment");
        mMarketFragment = manager.findFragmentByTag("food_fragment");
        mMineFragment = manager.findFragmentByTag("hotel_fragment");
        // Reselecting the saved tab hides the restored fragments and shows only that one; a
        // missing key gives 0, the home tab.
        setFragment(savedInstanceState.getInt("fragment_id"));

    }

    @OnClick({R.id.linear_home, R.id.linear_manage, R.id.linear_mine})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.linear_home:
                setFragment(0);
                // Each tab passes its own fixed code to the event helper.
                UmengEvent.mineOtherEvent(3);
                break;
            case R.id.linear_manage:
                setFragment(1);
                UmengEvent.mineOtherEvent(4);
                break;
            case R.id.linear_mine:
                UmengEvent.mineOtherEvent(6);
                setFragment(2);
                break;
        }
    }

    /**
     * Switches to tab i in a single transaction. Any value other than 0, 1 or 2 hides all tabs,
     * shows none and leaves fragmentId unchanged. Example: going from home to 1 hides home and
     * greys its icon, then adds the market fragment with tag "food_fragment" on first use, or
     * shows it if it already exists.
     */
    private void setFragment(int i) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Hiding runs first and resets the icon and color of every existing tab, so the highlight
        // set below is the only one left.
        hideFragments(transaction);
        switch (i) {
            case 0:
                fragmentId = 0;
                iv_home.setBackgroundResource(R.mipmap.icon_home_select);
                tv_home.setTextColor(ContextCompat.getColor(this, R.color.color_2D81F0));
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    // The tag lets onRestoreInstanceState find this fragment after recreation.
                    transaction.add(R.id.content_frame, mHomeFragment, "clothes_fragment");
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case 1:
                fragmentId = 1;
                tv_manage.setTextColor(getResources().getColor(R.color.color_2D81F0));
                iv_manage.setBackgroundResource(R.mipmap.icon_market_select);
                if (mMarketFragment == null) {
                    mMarketFragment = new MarketFragment();
                    transaction.add(R.id.content_frame, mMarketFragment, "food_fragment");
                } else {
                    transaction.show(mMarketFragment);
                }
                break;
            case 2:
                fragmentId = 2;
                tv_mine.setTextColor(getResources().getColor(R.color.color_2D81F0));
                iv_mine.setBackgroundResource(R.mipmap.iocn_mine_select);
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.content_frame, mMineFragment, "hotel_fragment");
                } else {
                    transaction.show(mMineFragment);
                }
                break;
        }
        // The hide, add and show steps take effect together when this commit runs.
        transaction.commit();
    }

    /**
     * Only fragments that already exist are hidden; a tab never opened has nothing to hide, and
     * its icon and color are left as they are.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
            iv_home.setBackgroundResource(R.mipmap.icon_home_unselect);
            tv_home.setTextColor(ContextCompat.getColor(this, R.color.color_8A8A8A));
        }
        if (mMarketFragment != null) {
            transaction.hide(mMarketFragment);
            tv_manage.setTextColor(getResources().getColor(R.color.color_8A8A8A));
            iv_manage.setBackgroundResource(R.mipmap.icon_market_unselect);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
            tv_mine.setTextColor(getResources().getColor(R.color.color_8A8A8A));
            iv_mine.setBackgroundResource(R.mipmap.icon_mine_unselect);
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                    }
                });
    }

    private void getVersion() {
        // The fixed app key selects this app's version record; enqueue runs the request
        // asynchronously and delivers the callbacks on the main thread.
        retrofit2.Call<BaseResponse<VersionBean>> baseResponseCall = RetrofitManager.getInstance().create(HomeServiceApi.class).appVersionCall("cbs_app_Android");
        baseResponseCall.enqueue(new retrofit2.Callback<BaseResponse<VersionBean>>() {

            @Override
            public void onResponse(retrofit2.Call<BaseResponse<VersionBean>> call, Response<BaseResponse<VersionBean>> response) {
                // A null body, such as on an HTTP error status, ends the check without any
                // message.
                if (response.body() == null) {
                    return;
                } else if ("200".equals(response.body().getCode())) {
                    final VersionBean versionData = response.body().getData();
                    int versionCode = BaseUtil.getAppVersionCode();//获取本地的版本号
                    String version_code = versionData.getVersion_code();
                    // An empty or missing server version code skips the comparison.
                    if (TextUtils.isEmpty(version_code)) {
                        return;
                    }
                    int code = Integer.parseInt(version_code);

                    // Example: server "12" against installed 11 shows the dialog, while "11" or
                    // lower does nothing.
                    if (code > versionCode) {

                        IosAlertDialog versionInfoDailog = new IosAlertDialog(context).builder();
                        // Update type 1 is the forced path: the dialog is made non-cancelable and
                        // has no cancel button. Other types add a cancel button.
                        if (versionData.getUpdate_type() == 1) {
                            versionInfoDailog.setCancelable(false);
                            /*强制更新*/
                            versionInfoDailog.setGone().setTitle("发现新版本 " + versionData.getCur_version()).setMsg(versionData.getUpgrade_info())
                                    .setPositiveButton("更新", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(versionData.getApp_link()));
                                            // Opens the app link with whatever app handles
                                            // ACTION_VIEW for that URI.
                                            startActivity(intent);
                                        }
                                    }).show();
                        } else {
                            versionInfoDailog.setGone().setTitle("发现新版本 " + versionData.getCur_version()).setMsg(versionData.getUpgrade_info())
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("更新", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(versionData.getApp_link()));
                                            startActivity(intent);
                                        }
                                    }).show();
                        }


                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse<VersionBean>> call, Throwable t) {
                // A network failure only shows a short toast, and the app keeps running.
                ToastUtil.customMsgToastShort(context, "fail");
            }
        });

    }

    @Override
    public void onBackPressed() {

        if ((System.currentTimeMillis() - exitTime) > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
            exitTime = System.currentTimeMillis(); // 更新exitTime
        } else {
            // Example: presses at 5000 ms and 6500 ms are 1500 ms apart, so the process exits;
            // presses at 5000 ms and 7500 ms only move exitTime. The exit ends the whole process,
            // not just this activity.
            System.exit(0);
        }

    }
}
