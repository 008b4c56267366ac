/*
 * Shows the sales menu as a two-column grid of fixed entries and enables or disables each entry
 * from permissions fetched from the server. initView builds menuBeans and hands that same list to
 * MarketAdapter. initData and loadData start a chain: getUserInfo leads to loadSuccess, which
 * requests permissions by user and org id, and getUserPermission passes the result to refreshData,
 * which sets each entry's permission flag and notifies the adapter. A tap on an allowed entry is
 * logged and then opens either ListActivity with its sub-links or WebViewActivity with its single
 * URL.
 */
package com.dallaro.cmss.cbs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.UmengEvent;
import com.dallaro.cmss.cbs.activity.ListActivity;
import com.dallaro.cmss.cbs.activity.WebViewActivity;
import com.dallaro.cmss.cbs.adapter.MarketAdapter;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.dallaro.cmss.cbs.presenter.EventPresenter;
import com.dallaro.cmss.cbs.presenter.UserPermissionPresenter;
import com.dallaro.cmss.cbs.view.UserPermissionView;
import com.dallaro.cmss.cbs.weight.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.result.UserPermissionBean;
import com.jalvonor.common_lib.base.utils.JudgeNotchUtils;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the grid's item click listener; menuBeans is shared by
 * building, permission refresh and click handling, so its indices must stay in the order
 * initMenuData adds them.
 */
public class MarketFragment extends BaseMvpFragment<UserPermissionPresenter> implements BaseQuickAdapter.OnItemClickListener, UserPermissionView {

    /**
     * Filled by MarketFragment_ViewBinding from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R.id.market_Rv)
    RecyclerView marketRv;
    @BindView(R.id.title_ly)
    LinearLayout title_ly;


    /**
     * Eight top-level entries in grid order; refreshData addresses them by index, so inserting or
     * reordering entries changes which permission code controls which entry.
     */
    private List<HomeMenuBean> menuBeans;
    private MarketAdapter marketAdapter;

    /**
     * Sends the click event to the backend logging interface on each allowed tap; it is created in
     * initView, so onItemClick needs initView to have run first.
     */
    private EventPresenter eventPresenter;

    @Override
    protected void initData() {
        // Starts the permission chain; the answer comes back through loadSuccess and then
        // getUserPermission.
        presenter.getUserInfo();//获取权限
    }

    @Override
    protected void initView() {
        intiAdapter();
        eventPresenter = new EventPresenter();
        // On notch screens the title bar gets 48dp top and 12dp bottom padding, converted to
        // pixels for the display, so it sits below the cutout; at a density of 3 that is 144px and
        // 36px, with left and right padding set to 0.
        if (JudgeNotchUtils.hasNotchScreen(getActivity())) {
            title_ly.setPadding(0,DisplayUtil.dip2px(this.getActivity(),48),0,DisplayUtil.dip2px(this.getActivity(),12));
        }
    }

    private void intiAdapter() {
        // Divider lines between grid cells use the item_decoration dimension for both spans and
        // color E5E5E5.
        GridItemDecoration decoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.item_decoration)
                .setHorizontalSpan(R.dimen.item_decoration)
                .setShouLaseVerticalLine(false)
                .setColorResource(R.color.color_E5E5E5)
                .setShowLastLine(true)
                .build();
        // Two columns, so the eight entries fill four rows.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        marketRv.setLayoutManager(manager);
        marketRv.addItemDecoration(decoration);
        // The adapter receives the same list that menuBeans points to, which is why refreshData
        // can change flags in place and only call notifyDataSetChanged.
        marketAdapter = new MarketAdapter(R.layout.item_home_menu, initMenuData());
        marketAdapter.setOnItemClickListener(this);
        marketRv.setAdapter(marketAdapter);
    }

    @Override
    protected UserPermissionPresenter initPresenter() {
        return new UserPermissionPresenter(getActivity(), this);
    }

    @Override
    protected void loadData() {
        presenter.getUserInfo();//获取权限
    }

    /**
     * Builds the fixed menu and stores it in menuBeans as well as returning it. Each sub-link
     * holds a label, a login URL on the auth host whose revertUrl names the destination page, a
     * flag, and an event name. Every entry except 求购与需求 has a sub-list and opens ListActivity;
     * 求购与需求 carries only a URL and opens a web view.
     */
    private List<HomeMenuBean> initMenuData() {

        menuBeans = new ArrayList<>();

        List<HomeMenuBean.ListBean> listBeans = new ArrayList<>();
        listBeans.add(new HomeMenuBean.ListBean("发布能力", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/b2b/supply/b2bTenantRelease/inquiry/edit", false, "app_sale_product_capability_publish"));
        listBeans.add(new HomeMenuBean.ListBean("能力管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/capability/list/", true, "app_sale_product_capability_list"));
        listBeans.add(new HomeMenuBean.ListBean("发布商品", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/cloudmarketing/spfb", false, "app_sale_product_good_publish"));
        listBeans.add(new HomeMenuBean.ListBean("商品管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/goods/list/", false, "app_sale_product_good_list"));
        HomeMenuBean homeMenuBean = new HomeMenuBean();
        homeMenuBean.setLabel("商品与能力管理");
        homeMenuBean.setImageResId(R.mipmap.icon_market_capacity);
        homeMenuBean.setListBean(listBeans);
        homeMenuBean.setEventName("app_sale_product");
        menuBeans.add(homeMenuBean);

        List<HomeMenuBean.ListBean> listBeans1 = new ArrayList<>();
        listBeans1.add(new HomeMenuBean.ListBean("外协待邀请报价", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/quote/wx/todo/list/", false, "app_sale_quote_wx_todolist"));
        listBeans1.add(new HomeMenuBean.ListBean("外协报价", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/quote/wx/list/", true, "app_sale_quote_wx_list"));
        listBeans1.add(new HomeMenuBean.ListBean("面议报价单", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/quote/wg/negotiate/list/", false, "app_sale_quote_wg_negotiate"));
        listBeans1.add(new HomeMenuBean.ListBean("外购待邀请报价", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/quote/wg/todo/list/", false, "app_sale_quote_wg_todolist"));
        listBeans1.add(new HomeMenuBean.ListBean("外购报价", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/quote/wg/list/", false, "app_sale_quote_wg_list"));
        HomeMenuBean homeMenuBean1 = new HomeMenuBean();
        homeMenuBean1.setLabel("报价与应标管理");
        homeMenuBean1.setImageResId(R.mipmap.icon_market_offer);
        homeMenuBean1.setListBean(listBeans1);
        homeMenuBean1.setEventName("app_sale_quote");
        menuBeans.add(homeMenuBean1);

        List<HomeMenuBean.ListBean> listBeans2 = new ArrayList<>();
        listBeans2.add(new HomeMenuBean.ListBean("外协销售订单", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/order/wx/list", true, "app_sale_order_wx_list"));
        listBeans2.add(new HomeMenuBean.ListBean("外购销售订单", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/order/wg/list?app=cbs", false, "app_sale_order_wg_list"));
        HomeMenuBean menuBean1 = new HomeMenuBean();
        menuBean1.setLabel("销售订单");
        menuBean1.setImageResId(R.mipmap.icon_market_order);
        menuBean1.setListBean(listBeans2);
        menuBean1.setEventName("app_sale_order");
        menuBeans.add(menuBean1);

        List<HomeMenuBean.ListBean> listBeans3 = new ArrayList<>();
        listBeans3.add(new HomeMenuBean.ListBean("添加外协合同", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/contract/wx/create/", false, "app_sale_contract_wx_create"));
        listBeans3.add(new HomeMenuBean.ListBean("外协合同草稿", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/contract/wx/list/#1", false, "app_sale_contract_wx_list1"));
        listBeans3.add(new HomeMenuBean.ListBean("外协销售合同", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/contract/wx/list/", true, "app_sale_contract_wx_list"));
        listBeans3.add(new HomeMenuBean.ListBean("添加外购合同", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/contract/wg/create/", false, "app_sale_contract_wg_create"));
        listBeans3.add(new HomeMenuBean.ListBean("外购合同草稿", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/contract/wg/list/#1", false, "app_sale_contract_wg_list1"));
        listBeans3.add(new HomeMenuBean.ListBean("外购销售合同", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/contract/wg/list/", false, "app_sale_contract_wg_list"));
        HomeMenuBean menuBean2 = new HomeMenuBean();
        menuBean2.setLabel("销售合同");
        menuBean2.setImageResId(R.mipmap.icon_market_contract);
        menuBean2.setListBean(listBeans3);
        menuBean2.setEventName("app_sale_contract");
        menuBeans.add(menuBean2);

        List<HomeMenuBean.ListBean> listBeans4 = new ArrayList<>();
        listBeans4.add(new HomeMenuBean.ListBean("外协订单结算", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/settlement/yxzx/wx/order/list/", false, "app_sale_order_wx_settlement"));
        listBeans4.add(new HomeMenuBean.ListBean("外协合同结算", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/settlement/yxzx/wx/contract/list/", true, "app_sale_contract_wx_settlement"));
        listBeans4.add(new HomeMenuBean.ListBean("外购订单结算", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/settlement/yxzx/wg/order/list/", false, "app_sale_order_wg_settlement"));
        listBeans4.add(new HomeMenuBean.ListBean("外购合同结算", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/settlement/yxzx/wg/contract/list/", false, "app_sale_contract_wg_settlement"));
        HomeMenuBean menuBean3 = new HomeMenuBean();
        menuBean3.setLabel("销售结算");
        menuBean3.setImageResId(R.mipmap.icon_market_js);
        menuBean3.setListBean(listBeans4);
        menuBean3.setEventName("app_sale_settlement");
        menuBeans.add(menuBean3);

        List<HomeMenuBean.ListBean> listBeans5 = new ArrayList<>();
        // Cloud-marketing links reuse the sale pages with frompage=cm appended and event names
        // ending in _cm, so their clicks are logged apart from the plain links above.
        listBeans5.add(new HomeMenuBean.ListBean("产品发布", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/cloudmarketing/spfb?frompage=cm", false, "app_sale_product_good_publish_cm"));
        listBeans5.add(new HomeMenuBean.ListBean("报价管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/quote/wg/todo/list/?frompage=cm", false, "app_sale_quote_wg_todolist_cm"));
        listBeans5.add(new HomeMenuBean.ListBean("订单管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/order/WG/list?frompage=cm", false, "app_sale_order_wg_list_cm"));
        listBeans5.add(new HomeMenuBean.ListBean("合同管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/contract/wg/list/?frompage=cm", false, "app_sale_contract_wg_list_cm"));
        listBeans5.add(new HomeMenuBean.ListBean("结算管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/settlement/yxzx/wg/contract/list/?frompage=cm", true, "app_sale_contract_wg_settlement_cm"));
        listBeans5.add(new HomeMenuBean.ListBean("兑付管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/cash/list/?frompage=cm", false, "app_sale_cash_wg_list_cm"));
        HomeMenuBean menuBean4 = new HomeMenuBean();
        menuBean4.setLabel("云端营销");
        menuBean4.setImageResId(R.mipmap.icon_market_yx);
        menuBean4.setListBean(listBeans5);
        menuBean4.setEventName("app_sale_cm");
        // Enabled before permissions arrive; refreshData keeps it enabled regardless of codes
        // because index 5 is in its always-on set.
        menuBean4.setPermission(true);
        menuBeans.add(menuBean4);

        HomeMenuBean menuBean5 = new HomeMenuBean();
        menuBean5.setLabel("求购与需求");
        menuBean5.setImageResId(R.mipmap.icon_market_xq);
        menuBean5.setEventName("app_sale_rep");
        // Enabled before permissions arrive; index 6 is also always on in refreshData.
        menuBean5.setPermission(true);
        // There is no sub-list, so onItemClick sends this URL straight to WebViewActivity.
        menuBean5.setUrl("https://auth.example/login?accessType=token&revertUrl=https://www.platform.example/searchr");
        menuBeans.add(menuBean5);

        List<HomeMenuBean.ListBean> listBeans6 = new ArrayList<>();
        listBeans6.add(new HomeMenuBean.ListBean("新增发货", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/fkd/add?type=0", false, "app_sale_logistics_order_list"));
        listBeans6.add(new HomeMenuBean.ListBean("物流管理", "https://auth.example/login?accessType=token&revertUrl=https://biz.example/home/yxzx/fkd/list", false, "app_sale_logistics_order_list"));
        HomeMenuBean menuBean6 = new HomeMenuBean();
        menuBean6.setLabel("发快递");
        menuBean6.setImageResId(R.mipmap.icon_market_logistics);
        menuBean6.setListBean(listBeans6);
        menuBean6.setEventName("app_sale_logistics");
        menuBeans.add(menuBean6);
        return menuBeans;
    }

    /**
     * Resets every flag before applying codes, so a permission removed since the last load is also
     * removed from the grid. Indices 5, 6 and 7 (云端营销, 求购与需求, 发快递) always end up enabled; indices
     * 0 to 4 are enabled only when their code is in the yxzx list. Example: yxzx = ["mxsdd"]
     * leaves only 销售订单 plus the three always-on entries enabled. A null argument leaves the flags
     * and the grid untouched.
     */
    public void refreshData(UserPermissionBean userPermissionBean) {
        if (userPermissionBean != null) {
            for (int i = 0; i < menuBeans.size(); i++) {
                if (i == 5 || i == 6 || i == 7) {//模块5,6,7不控制权限,其余按权限控制
                    menuBeans.get(i).setPermission(true);
                } else {
                    menuBeans.get(i).setPermission(false);
                }
            }

            List<String> yxzxs = userPermissionBean.getYxzx();

            // With a null yxzx list, entries 0 to 4 stay disabled after the reset, but the adapter
            // is still notified below.
            if (yxzxs != null) {
                if (yxzxs.contains("mspynlgl"))//商品与能力管理
                {

                    menuBeans.get(0).setPermission(true);
                }

                if (yxzxs.contains("mbjyybgl"))//报价与应标
                {

                    menuBeans.get(1).setPermission(true);
                }

                if (yxzxs.contains("mxsdd"))//销售订单
                {

                    menuBeans.get(2).setPermission(true);
                }
                if (yxzxs.contains("mxsht"))//销售合同
                {

                    menuBeans.get(3).setPermission(true);
                }

                if (yxzxs.contains("mjsgly"))//结算管理
                {

                    menuBeans.get(4).setPermission(true);
                }
            }

            // Needed because the flags were changed on the beans directly; without it the grid
            // keeps showing the previous enabled state.
            marketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<HomeMenuBean> data = adapter.getData();
        if (!data.get(position).isPermission()) {
            ToastUtil.customMsgToastShort(context,"您没有该权限");
            return;
        }
        List<HomeMenuBean.ListBean> listBeans = data.get(position).getListBean();

        // Logging runs before navigation on every allowed tap and uses the top-level event name,
        // not the sub-link event names.
        eventPresenter.setEvent(null,"click",null,null,null,data.get(position).getEventName());//接口调用
        UmengEvent.event(data.get(position).getEventName(),data.get(position).getLabel());//友盟点击事件

        // A null or empty sub-list falls through to the web view; an entry with neither a sub-list
        // nor a URL would start WebViewActivity with a null url extra.
        if (listBeans != null && listBeans.size() > 0) {
            Bundle bundle = new Bundle();
            // The list goes under "list_type" with the entry label as "title"; the cast holds
            // because initMenuData builds each sub-list as an ArrayList.
            bundle.putSerializable("list_type", (Serializable) listBeans);
            bundle.putString("title", data.get(position).getLabel());
            startActivity(ListActivity.class, bundle);
        } else {
            String url = data.get(position).getUrl();
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }

    }

    @Override
    protected boolean isNeedReload() {
        // Returning true asks the base fragment for reloads; loadData is the hook that repeats the
        // user-info request.
        return true;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_market;
    }


    @Override
    public void loadSuccess(UserInfoResult info) {
        if (info != null) {
            presenter.getUserPermission(info.getUser_id(), info.getOrg_id() + "");
        }
    }

    @Override
    public void getUserPermission(UserPermissionBean info) {
        // Null means no permission data, so the grid keeps its current flags instead of being
        // reset.
        if (info == null) {
            return;
        }
        refreshData(info);
    }
}
