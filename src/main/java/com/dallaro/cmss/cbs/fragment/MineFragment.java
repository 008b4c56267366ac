/*
 * Shows a profile screen: a five-column grid of web shortcuts under a header with the user's name,
 * avatar and company. Each onResume calls loadData, which checks the cached isLogin flag. When
 * logged in, it asks UserInfoPresenter for the profile. loadSuccess then fills the name and avatar
 * and requests the organisation, so getName can show the company line. When logged out, the header
 * falls back to a login prompt with the default avatar. Settings and grid taps log a click event
 * before opening their screen; header taps open login or the account page.
 */
package com.dallaro.cmss.cbs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.UmengEvent;
import com.dallaro.cmss.cbs.activity.LoginActivity;
import com.dallaro.cmss.cbs.activity.SettingActivity;
import com.dallaro.cmss.cbs.activity.WebViewActivity;
import com.dallaro.cmss.cbs.adapter.MineAdapter;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.dallaro.cmss.cbs.presenter.EventPresenter;
import com.dallaro.cmss.cbs.presenter.UserInfoPresenter;
import com.dallaro.cmss.cbs.view.UserInfoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.result.OrgBean;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.utils.SharePCach;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for UserInfoPresenter callbacks and as the item click listener for its own
 * grid adapter.
 */
public class MineFragment extends BaseMvpFragment<UserInfoPresenter> implements UserInfoView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_home)
    RecyclerView mineRv;

    @BindView(R.id.tv_username)
    TextView tv_username;

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @BindView(R.id.civ_user_head)
    CircleImageView civ_user_head;

    /**
     * Created in initView, so onClick and onItemClick must not run before initView; it sends
     * analytics events without waiting for a result.
     */
    private EventPresenter eventPresenter;

    @Override
    protected void initView() {
        setStatusBarPadding(0, 0, 0);
        //设置适配器
        intiAdapter();
        eventPresenter = new EventPresenter();
    }

    private void intiAdapter() {
        // Five columns per row, so the two menu entries fill the first two slots of the first row.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        mineRv.setLayoutManager(manager);
        // The adapter stays local; onItemClick reads the entries back through adapter.getData(),
        // so no field is needed.
        MineAdapter mineAdapter = new MineAdapter(R.layout.item_mine_menu, initMenuData());
        mineAdapter.setOnItemClickListener(this);
        mineRv.setAdapter(mineAdapter);

    }

    /**
     * Each entry carries a label, an icon, the web address opened on tap and the event name logged
     * for that tap. List order is grid order, which onItemClick relies on when it indexes by
     * position.
     */
    private List<HomeMenuBean> initMenuData() {
        List<HomeMenuBean> menuBeans = new ArrayList<>();
        HomeMenuBean applicationMenuBean = new HomeMenuBean();
        applicationMenuBean.setLabel("我的申请");
        applicationMenuBean.setImageResId(R.mipmap.icon_mine_sq);
        applicationMenuBean.setUrl("https://sso.portal.example/login?accessType=token&revertUrl=https://approval.portal.example/home/approval/contract/application/list/");
        applicationMenuBean.setEventName("app_mine_approval_contract_application");
        menuBeans.add(applicationMenuBean);

        HomeMenuBean approvalMenuBean = new HomeMenuBean();
        approvalMenuBean.setLabel("我的审批");
        approvalMenuBean.setImageResId(R.mipmap.icon_mine_examine);
        approvalMenuBean.setUrl("https://sso.portal.example/login?accessType=token&revertUrl=https://approval.portal.example/home/approval/contract/approval/list/");
        approvalMenuBean.setEventName("app_mine_approval_contract_approval");
        menuBeans.add(approvalMenuBean);
        return menuBeans;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(context, this);
    }


    /**
     * Runs on every onResume, so the header is rebuilt whenever the screen returns to view, such
     * as after LoginActivity closes.
     */
    @Override
    protected void loadData() {
        // isLogin is the flag LoginPresenter sets after a successful login; it picks between
        // fetching the profile and showing the logged-out header.
        if (SharePCach.loadBooleanCach("isLogin")) {
            presenter.getUserInfo();
        } else {
            // Logged out: show the login prompt and hide the company line, which getName makes
            // visible again once an organisation loads.
            tv_username.setText("点击登录");
            tv_company_name.setVisibility(View.GONE);
            //添加显示的图片
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.icon_mine_head)//图片出错的时候显示
                    .placeholder(R.mipmap.icon_mine_head)//图片占位符
                    .dontAnimate();
            Glide.with(context)
                    .load("")
                    .apply(options)
                    .into(civ_user_head);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed here because initData is empty.
        loadData();
    }

    @Override
    public void onFail() {

    }


    /**
     * All three ids get debounced listeners in MineFragment_ViewBinding that forward to this
     * method.
     */
    @OnClick({R.id.iv_setting, R.id.linear_user_info, R.id.civ_user_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                UmengEvent.mineOtherEvent(1);
                // Logs the settings tap through the event endpoint, alongside the UmengEvent call,
                // before SettingActivity opens.
                eventPresenter.setEvent(null, "click", null, null, null, "app_mine_configure");
                startActivity(SettingActivity.class);
                break;
            case R.id.linear_user_info:
            case R.id.civ_user_head:
                // The avatar and the user info row share one rule: open login when logged out,
                // otherwise open the account page in WebViewActivity under the url key.
                if (!SharePCach.loadBooleanCach("isLogin")) {
                    startActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://sso.portal.example/login?accessType=token&revertUrl=https://account.portal.example/new/user_manager");
                    startActivity(WebViewActivity.class, bundle);
                }
                break;

        }
    }

    /**
     * Runs after getUserInfo succeeds. The organisation request is chained from here, so the
     * company line can appear only after the profile has loaded.
     */
    @Override
    public void loadSuccess(UserInfoResult result) {
        tv_username.setText(result.getFullname());

        //添加显示的图片
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.icon_mine_head)//图片出错的时候显示
                .placeholder(R.mipmap.icon_mine_head)//图片占位符
                .dontAnimate();
        Glide.with(context)
                .load(result.getPicture())
                .apply(options)
                .into(civ_user_head);
        presenter.getOrg(result.getOrg_id());
    }


    @Override
    public void getName(OrgBean orgBean) {
        // Made visible even when the name is empty; in that case the text view keeps whatever it
        // showed before.
        tv_company_name.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orgBean.getName())) {
            tv_company_name.setText(orgBean.getName());
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list built by initMenuData, so position 1 is the second entry.
        List<HomeMenuBean> list = adapter.getData();
        // Each tap is logged twice, once to the event endpoint and once through UmengEvent, before
        // the page opens.
        eventPresenter.setEvent(null, "click", null, null, null, list.get(position).getEventName());
        UmengEvent.event(list.get(position).getEventName(),list.get(position).getLabel());
        Intent intent = new Intent(context, WebViewActivity.class);
        // Uses the same url extra key as the header's account link.
        intent.putExtra("url", list.get(position).getUrl());
        context.startActivity(intent);
    }

}
