/*
 * Login screen that checks the typed credentials, asks the presenter to log in and then decides
 * the next screen from the user info. The presenter calls back loginSucced, which requests the
 * user info; the result arrives in loadSuccess, where the org id decides between saving
 * isJoinCompany as false and opening a join page, or saving it as true and opening MainActivity.
 * The find-password and register links open in WebViewActivity.
 */
package com.dallaro.cmss.cbs.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.presenter.LoginPresenter;
import com.dallaro.cmss.cbs.view.LoginView;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter initPresenter() {
        // The presenter gets this activity as its LoginView, so it can call loginSucced,
        // loadSuccess and onFail.
        return new LoginPresenter(context, this);
    }

    /**
     * The annotation restricts initView to API 23 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        // Asks for network, phone-state and Wi-Fi-state permissions each time the screen opens;
        // the results are not acted on.
        requestPermissions();
        // Prefills the username with the cached account; TextUtils.isEmpty also covers null, so a
        // missing value leaves the field blank.
        String account = SharePCach.loadStringCach("account");
        if (!TextUtils.isEmpty(account)) {
            et_username.setText(account);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_login, R.id.tv_find_pwd, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both fields are trimmed before the check, so whitespace-only input counts as
                // empty, and the same trimmed values are sent to the presenter.
                if ("".equals(et_username.getText().toString().trim())) {
                    showToast("请输入用户名");
                } else if ("".equals(et_pwd.getText().toString().trim())) {
                    showToast("请输入密码");
                } else {
                    presenter.toLogin(et_username.getText().toString().trim(), et_pwd.getText().toString().trim());
                }
                break;
            case R.id.tv_find_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://accounts.portal.example/new/user/find_pwd");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_register:
                Bundle bundleRegister = new Bundle();
                bundleRegister.putString("url", "https://accounts.portal.example/new/user/register?systemId=YOUR_SYSTEM_ID");
                startActivity(WebViewActivity.class, bundleRegister);
                break;
        }
    }

    @Override
    public void onFail() {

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

    @Override
    public void loginSucced() {
        presenter.getUserInfo();
    }

    @Override
    public void loadSuccess(UserInfoResult result) {
        // The fixed org id 2350300 leads to the join page; any other id counts as joined. Example:
        // org id 2350300 saves false and opens the web page above this screen, while org id 100
        // saves true, opens MainActivity and finishes this activity.
        if (result.getOrg_id() == 2350300) {
            // LaunchActivity reads this flag, so false sends the next launch back to login.
            SharePCach.saveBooleanCach("isJoinCompany", false);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://login.portal.example/login?accessType=token&revertUrl=https://accounts.portal.example/new/employee/apply_join_org");
            startActivity(WebViewActivity.class, bundle);
        } else {
            SharePCach.saveBooleanCach("isJoinCompany", true);
            startActivity(MainActivity.class);
            // Finishing only on the joined path means back from the join page returns to this
            // login screen.
            finish();
        }


    }
}
