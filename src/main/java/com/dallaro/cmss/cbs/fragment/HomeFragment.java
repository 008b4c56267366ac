/*
 * Shows the home screen as a two-column grid of four fixed menus and enables each menu from
 * permission codes returned by the presenter. initView builds menuBeans through initMenuData and
 * hands it to HomeAdapter. initData and loadData both request user info; loadSuccess then asks for
 * permissions with the user and org ids, and getUserPermission passes the result to refreshData,
 * which switches per-menu flags. onItemClick reads those flags, records the click and opens
 * ListActivity with the chosen menu's sub-entries. refreshData indexes menuBeans by position, so
 * it relies on initMenuData having run and on its fixed menu order.
 */
package com.dallaro.cmss.cbs.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.UmengEvent;
import com.dallaro.cmss.cbs.activity.ListActivity;
import com.dallaro.cmss.cbs.adapter.HomeAdapter;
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
 * 首页页面
 */
public class HomeFragment extends BaseMvpFragment<UserPermissionPresenter> implements BaseQuickAdapter.OnItemClickListener, UserPermissionView {

    /**
     * Grid of the four menus, configured once in intiAdapter.
     */
    @BindView(R.id.home_Rv)
    RecyclerView mHomeRv;

    private HomeAdapter homeAdapter;
    /**
     * Holds the four menu beans; refreshData edits their permission flags and onItemClick reads
     * the same bean objects back through adapter.getData(). Null until initMenuData runs.
     */
    private List<HomeMenuBean> menuBeans;
    /**
     * Sends click-tracking events from onItemClick; created in initView, so it is null before
     * then.
     */
    private EventPresenter eventPresenter;

    /**
     * Title bar container whose padding initView replaces on notched screens.
     */
    @BindView(R.id.title_ly)
    LinearLayout title_ly;
    @Override
    protected void initData() {
        // Starts the user info then permission chain; loadData issues the same request, so both
        // paths end in refreshData.
        presenter.getUserInfo();
    }

    @Override
    protected void initView() {
        // intiAdapter fills menuBeans, which refreshData dereferences, so it has to run before any
        // permission result arrives.
        intiAdapter();
        eventPresenter = new EventPresenter();
        if (JudgeNotchUtils.hasNotchScreen(getActivity())){
            // setPadding replaces all four paddings: top becomes 48dp and bottom 12dp, converted
            // to pixels by DisplayUtil.dip2px, and left and right are set to 0 whatever the layout
            // declared.
            title_ly.setPadding(0, DisplayUtil.dip2px(getActivity(),48),0,DisplayUtil.dip2px(getActivity(),12));
        }
    }

    /**
     * Wires the grid with a two-span GridLayoutManager and a divider decoration. The decoration
     * uses item_decoration spacing and color_E5E5E5, including the last lines. It also attaches a
     * HomeAdapter over initMenuData's list, with this fragment as the item click listener.
     */
    private void intiAdapter() {
        /**
         * 设置grid布局的分界线
         */
        GridItemDecoration decoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.item_decoration)
                .setHorizontalSpan(R.dimen.item_decoration)
                .setShouLaseVerticalLine(true)
                .setColorResource(R.color.color_E5E5E5)
                .setShowLastLine(true)
                .build();
        /**
         * 设置recyclerView显示的样式
         */
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // Two spans and four menus give two rows of two cells.
        mHomeRv.setLayoutManager(manager);
        mHomeRv.addItemDecoration(decoration);
        // initMenuData also assigns menuBeans, so the cells shown here and the beans refreshData
        // changes are the same HomeMenuBean objects.
        homeAdapter = new HomeAdapter(R.layout.item_home_menu, initMenuData());
        homeAdapter.setOnItemClickListener(this);
        mHomeRv.setAdapter(homeAdapter);
    }

    /**
     * Recomputes which of the four menus are enabled from the gyl codes in bean. A null bean
     * leaves the existing flags untouched. Otherwise every flag is cleared first, so a code
     * missing from this result disables its menu even if an earlier call enabled it. Example: gyl
     * = ["mcgdd", "mjsglg"] leaves menus 0 and 2 false and sets menus 1 and 3 true.
     */
    public void refreshData(UserPermissionBean bean) {
        if (bean == null){
            return;
        }
        for (int i = 0; i < menuBeans.size(); i++) {
            menuBeans.get(i).setPermission(false);
        }
        List<String> gyl = bean.getGyl();
        // A null gyl returns with every flag already cleared, so onItemClick will refuse every
        // menu.
        if(gyl == null){
            return;
        }
        // Indexes 0 to 3 follow the add order in initMenuData; reordering the menus there means
        // changing these indexes too.
        if (gyl.contains("mwycg")) {
            menuBeans.get(0).setPermission(true);
        }
        if (gyl.contains("mcgdd")) {
            menuBeans.get(1).setPermission(true);
        }
        if (gyl.contains("mcght")) {
            menuBeans.get(2).setPermission(true);
        }
        if (gyl.contains("mjsglg")) {
            menuBeans.get(3).setPermission(true);
        }
        // Redraws the cells from the updated flags.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    protected UserPermissionPresenter initPresenter() {
        // Gives the presenter the hosting activity and this fragment as its UserPermissionView,
        // the interface that declares loadSuccess and getUserPermission.
        return new UserPermissionPresenter(getActivity(),this);
    }

    @Override
    protected void loadData() {
        // Same request as initData, so a reload also refreshes the permission flags.
        presenter.getUserInfo();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isNeedReload() {
        return true;
    }

    /**
     * Builds the four menus in a fixed order: purchase, order, contract, settlement. refreshData
     * relies on that order by index. Each sub-entry carries a label, a target URL, a boolean flag
     * and its own tracking event name. Each menu gets a label, an icon, its sub-entry list and an
     * event name. The result is stored in menuBeans as well as returned.
     */
    private List<HomeMenuBean> initMenuData() {
        menuBeans = new ArrayList<>();
        //我要采购
        List<HomeMenuBean.ListBean> purshase = new ArrayList<>();
        // The add calls below set the order of the list that onItemClick hands to ListActivity.
        HomeMenuBean.ListBean wycgFb = new HomeMenuBean.ListBean("发布需求", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/inquiry/wx/publish.html", false,"app_cg_wycg_wx_pulish");
        HomeMenuBean.ListBean wycgList = new HomeMenuBean.ListBean("所有外协需求", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/ywgzs/gyl/inquiry/WX/dataList.html", false,"app_cg_wycg_wx_datalist");
        HomeMenuBean.ListBean purshaseManager = new HomeMenuBean.ListBean("常购外协需求", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/inquiry/demand/manage", true,"app_cg_wycg_wx_manage");
        HomeMenuBean.ListBean wgFb = new HomeMenuBean.ListBean("发布询价单", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/inquiry/wg/publish.html", false,"app_cg_wycg_wg_pulish");
        HomeMenuBean.ListBean wgList = new HomeMenuBean.ListBean("所有外购需求", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/ywgzs/gyl/inquiry/wg/dataList.html", false,"app_cg_wycg_wg_datalist");
        HomeMenuBean.ListBean wycgGoods = new HomeMenuBean.ListBean("常购物资", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/goodsMall/industryProductInqquote/materielmanger", false,"app_cg_wycg_wg_materielmanger");
        HomeMenuBean.ListBean wycgNegoList = new HomeMenuBean.ListBean("所有面议询价单", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/goodsMall/industryProductInqquote/negotiablelist", true,"app_cg_wycg_wg_negotiablelist");
        HomeMenuBean.ListBean purshaseFm = new HomeMenuBean.ListBean("收藏管理", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/collection/list/", false,"app_cg_wycg_collection");
        purshase.add(wycgFb);
        purshase.add(wycgList);
        purshase.add(purshaseManager);
        purshase.add(wgFb);
        purshase.add(wgList);
        purshase.add(wycgGoods);
        purshase.add(wycgNegoList);
        purshase.add(purshaseFm);
        HomeMenuBean purshaseMenu = new HomeMenuBean();
        purshaseMenu.setLabel("我要采购");
        purshaseMenu.setImageResId(R.mipmap.icon_home_purshase);
        purshaseMenu.setListBean(purshase);
        purshaseMenu.setEventName("app_cg_wycg");
        // Index 0, enabled by refreshData when gyl contains mwycg.
        menuBeans.add(purshaseMenu);

        //采购订单
        List<HomeMenuBean.ListBean> cgOrder = new ArrayList<>();
        HomeMenuBean.ListBean wycgOder = new HomeMenuBean.ListBean("所有外协订单", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/order/wx/list", true,"app_cg_order_wx_list");
        HomeMenuBean.ListBean wgOder = new HomeMenuBean.ListBean("所有外购订单", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/order/wg/list", false,"app_cg_order_wg_list");
        cgOrder.add(wycgOder);
        cgOrder.add(wgOder);
        HomeMenuBean orderMenu = new HomeMenuBean();
        orderMenu.setLabel("采购订单");
        orderMenu.setImageResId(R.mipmap.icon_home_order);
        orderMenu.setListBean(cgOrder);
        orderMenu.setEventName("app_cg_order");
        // Index 1, enabled by the mcgdd code.
        menuBeans.add(orderMenu);

        //采购合同
        List<HomeMenuBean.ListBean> cgContract = new ArrayList<>();
        HomeMenuBean.ListBean addWyCon = new HomeMenuBean.ListBean("添加外协合同", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/contract/wx/create/", false,"app_cg_contract_wx_create");
        HomeMenuBean.ListBean wyConts = new HomeMenuBean.ListBean("外协合同草稿", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/contract/wx/list/#1", false,"app_cg_contract_wx_list1");
        HomeMenuBean.ListBean myWyConts = new HomeMenuBean.ListBean("我的外协合同", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/contract/wx/list/", false,"app_cg_contract_wx_list");
        HomeMenuBean.ListBean addWyConPayMsg = new HomeMenuBean.ListBean("添加外协合同付款", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/contMgmt/add_payment?conttype=1", false,"app_cg_contract_wx_payment_tj");
        HomeMenuBean.ListBean wyConPayMsg = new HomeMenuBean.ListBean("外协合同付款", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/contMgmt/payment?conttype=1", true,"app_cg_contract_wx_payment");
        HomeMenuBean.ListBean addWgCon = new HomeMenuBean.ListBean("添加外购合同", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/contract/wg/create/", false,"app_cg_contract_wg_create");
        HomeMenuBean.ListBean wgConts = new HomeMenuBean.ListBean("外购合同草稿", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/contract/wg/list/#1", false,"app_cg_contract_wg_list1");
        HomeMenuBean.ListBean myWgConts = new HomeMenuBean.ListBean("我的外购合同", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/gyl/contract/wg/list/", false,"app_cg_contract_wg_list");
        HomeMenuBean.ListBean addWgConPayMsg = new HomeMenuBean.ListBean("添加外购合同付款", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/contMgmt/add_payment?conttype=2", false,"app_cg_contract_wg_payment_tj");
        HomeMenuBean.ListBean wgConPayMsg = new HomeMenuBean.ListBean("外购合同付款", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/contMgmt/payment?conttype=2", true,"app_cg_contract_wg_payment");
        HomeMenuBean.ListBean templateMange = new HomeMenuBean.ListBean("合同模板管理", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/contMgmt/template", false,"app_cg_contract_template");
        HomeMenuBean.ListBean electorSignMsg = new HomeMenuBean.ListBean("电子签章申请", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/signature/relevant", false,"app_cg_contract_relevant");
        cgContract.add(addWyCon);
        cgContract.add(wyConts);
        cgContract.add(myWyConts);
        cgContract.add(addWyConPayMsg);
        cgContract.add(wyConPayMsg);
        cgContract.add(addWgCon);
        cgContract.add(wgConts);
        cgContract.add(myWgConts);
        cgContract.add(addWgConPayMsg);
        cgContract.add(wgConPayMsg);
        cgContract.add(templateMange);
        cgContract.add(electorSignMsg);
        HomeMenuBean contractMenu = new HomeMenuBean();
        contractMenu.setLabel("采购合同");
        contractMenu.setImageResId(R.mipmap.icon_home_contract);
        contractMenu.setListBean(cgContract);
        contractMenu.setEventName("app_cg_contract");
        // Index 2, enabled by the mcght code.
        menuBeans.add(contractMenu);

        //采购结算
        List<HomeMenuBean.ListBean> cgJsgl = new ArrayList<>();
        HomeMenuBean.ListBean addWyOrder = new HomeMenuBean.ListBean("所有外协订单结算", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/settlement/gyl/wx/order/list/", false,"app_cg_order_wx_settlement");
        HomeMenuBean.ListBean addWycont = new HomeMenuBean.ListBean("所有外协合同结算", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/settlement/gyl/wx/contract/list/", true,"app_cg_contract_wx_settleme");
        HomeMenuBean.ListBean addWgOrder = new HomeMenuBean.ListBean("所有外购订单结算", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/settlement/gyl/wg/order/list/", false,"app_cg_order_wg_settlement");
        HomeMenuBean.ListBean addWgCont = new HomeMenuBean.ListBean("所有外购合同结算", "https://sso.portal.example/login?accessType=token&revertUrl=https://trade.portal.example/home/settlement/gyl/wg/contract/list/", false,"app_cg_contract_wg_settlement");
        cgJsgl.add(addWyOrder);
        cgJsgl.add(addWycont);
        cgJsgl.add(addWgOrder);
        cgJsgl.add(addWgCont);
        HomeMenuBean jsMenu = new HomeMenuBean();
        jsMenu.setLabel("采购结算");
        jsMenu.setImageResId(R.mipmap.icon_home_js);
        jsMenu.setEventName("app_cg_settlement");
        jsMenu.setListBean(cgJsgl);
        // Index 3, enabled by the mjsglg code.
        menuBeans.add(jsMenu);
        return menuBeans;
    }

//进入页面
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is the menuBeans list.
        List<HomeMenuBean> data = adapter.getData();
        // A menu whose flag is off shows a toast and returns before any event is recorded or any
        // activity is started.
        if (!data.get(position).isPermission()) {
            ToastUtil.customMsgToastShort(context, "您没有该权限");
            return;
        }
        List<HomeMenuBean.ListBean> listBean = data.get(position).getListBean();
        //点击事件统计
        eventPresenter.setEvent(null,"click",null,null,null,data.get(position).getEventName());
        // The click is recorded twice under the menu's event name: through eventPresenter on the
        // line above, and here through UmengEvent together with the menu label.
        UmengEvent.event(data.get(position).getEventName(), data.get(position).getLabel());
        Bundle b = new Bundle();
        // The cast requires the stored list to be Serializable; the lists set in initMenuData are
        // ArrayLists.
        b.putSerializable("list_type", (Serializable) listBean);
        b.putString("title",data.get(position).getLabel());
        // ListActivity receives the sub-entries under list_type and the menu label under title.
        startActivity(ListActivity.class, b);

    }

    @Override
    public void loadSuccess(UserInfoResult result) {
        // A null result ends the chain here, so the current flags stay as they are.
        if(result != null){
            // org_id is turned into a String by concatenation before the permission request.
            presenter.getUserPermission(result.getUser_id(),result.getOrg_id()+"");
        }
    }

    @Override
    public void getUserPermission(UserPermissionBean permissionBean) {
        // A null bean is dropped here, before refreshData, which has its own null check.
        if(permissionBean == null){
            return;
        }

        refreshData(permissionBean);
    }
}
