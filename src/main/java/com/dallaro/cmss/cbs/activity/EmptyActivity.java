/*
 * Turns an incoming link into a web page and then closes itself. onCreate and onNewIntent both
 * hand the current intent to processIntent and then call finish. processIntent checks two cached
 * flags, reads a URI whose host is cmsscbs and whose path has exactly two segments, and looks
 * those segments up in the two-level table that getUriData builds. A matching entry records an
 * event and opens WebViewActivity at the entry's URL; a signed-out user is sent to LoginActivity
 * instead. getLoadUriMap is a separate static table from short keys to app-detail URLs, and
 * nothing in this class reads it.
 */
package com.dallaro.cmss.cbs.activity;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.UmengEvent;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.jalvonor.common_lib.base.utils.ActivityManager;
import com.jalvonor.common_lib.base.utils.SharePCach;

import java.util.HashMap;
import java.util.List;

/**
 * The class keeps no fields, so each call to processIntent works only from the cached flags and
 * the intent it is handed.
 */
public class EmptyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set but never seen for long, because finish follows straight after the
        // intent is handled.
        setContentView(R.layout.activity_empty);
        // Processing comes before finish so the web page or login screen is started while this
        // activity is still alive to launch it.
        processIntent();
        // Calling finish on every path keeps this activity off the back stack, so pressing back
        // never returns to a blank screen.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent swaps in the new intent so that getIntent inside processIntent reads the new
        // link; without it the link that first created this instance would be handled again.
        setIntent(intent);
        processIntent();
        // This activity closes again even when it was brought back by a new link.
        finish();

    }

    private void processIntent() {
        // Both flags come from the shared-preference cache, and only the pair being true lets a
        // link through.
        Boolean isLogin = SharePCach.loadBooleanCach("isLogin");
        Boolean isJoinCompany = SharePCach.loadBooleanCach("isJoinCompany");
        // When either flag is false the link is dropped entirely: the login screen is started with
        // no data from the URI, so the user lands on login rather than on the linked page
        // afterwards.
        if (isLogin && isJoinCompany) {
            Intent intent = getIntent();
            // Each early return below closes the activity without opening anything, so a link that
            // doesn't match just disappears.
            if (intent == null) return;
            Uri data = intent.getData();
            if (data == null) return;
            String host = data.getHost();
            // The host is compared ignoring case, so CMSSCBS or CmssCbs also passes; the scheme is
            // not examined in this method.
            if (TextUtils.isEmpty(host) || !host.equalsIgnoreCase("cmsscbs")) return;
            // Expected path: /<group>/<item>
            List<String> pathSegments = data.getPathSegments();
            // For example, a link with host cmsscbs and path /purchase_order/all_wg_order gives
            // the segments purchase_order and all_wg_order and passes this check, while a path
            // such as /purchase_order alone is rejected.
            if (pathSegments.size() != 2) return;
            // The whole table is rebuilt on each link, which costs a few dozen object allocations
            // each time but means no cached copy can be changed by a caller.
            HashMap<String, HashMap<String, HomeMenuBean.ListBean>> map = getUriData();
            // The first segment selects a group, such as need_purchase or sale_contract; an
            // unknown group ends the handling here.
            HashMap<String, HomeMenuBean.ListBean> group = map.get(pathSegments.get(0));
            if (group == null) return;
            // The second segment selects the entry within that group. Item keys repeat across
            // groups, so add_wx_contract resolves to different pages under purchase_contract and
            // under sale_contract.
            HomeMenuBean.ListBean listBean = group.get(pathSegments.get(1));
            if (listBean == null) return;
            // The event is recorded before the page opens, using the entry's event name and title,
            // so a link that matched is counted even if the web page later fails to load.
            UmengEvent.event(listBean.getEventName(),listBean.getTitle());
            Intent webIntent = new Intent(this, WebViewActivity.class);
            // The url extra carries the entry's full address, which goes through the sign-in page
            // and names the target page in revertUrl.
            webIntent.putExtra("url",listBean.getUrl());
            // isScheme set to true tells WebViewActivity that this launch came from a link rather
            // than from the app's own menus.
            webIntent.putExtra("isScheme",true);
            // The ActivityManager singleton is asked, by class name, whether a MainActivity
            // instance is still running.
            if (ActivityManager.getInstance().hasActivity(MainActivity.class.getName())) {
                // With the main screen alive, the web page is simply stacked on the existing task,
                // and back returns to whatever was open before.
                startActivity(webIntent);
            } else {
                // With no main screen running, a back stack is built from the parent declared for
                // WebViewActivity in the manifest, followed by the web page itself, so back leads
                // to that parent instead of leaving the app.
                TaskStackBuilder.create(this)
                        .addParentStack(webIntent.getComponent())
                        .addNextIntent(webIntent)
                        .startActivities();
            }
        } else {
            // The login screen is started as a plain new activity, and the link's data is not
            // passed along to it.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Builds a new mutable map on each call. The outer key is the first path segment (the group)
     * and the inner key is the second (the item). Each entry holds a title, a URL, a boolean flag
     * and an event name, in that constructor order. Callers may change the returned maps without
     * affecting later calls.
     */
    public static HashMap<String, HashMap<String, HomeMenuBean.ListBean>> getUriData() {
        HashMap<String, HashMap<String, HomeMenuBean.ListBean>> hashmap = new HashMap<>();
        HashMap<String, HomeMenuBean.ListBean> hashmap_need_purchase = new HashMap<>();
        // Every URL in the table has the same shape: the sign-in address with accessType=token,
        // followed by revertUrl, which holds the page address as written, not encoded.
        hashmap_need_purchase.put("publish_demand", new HomeMenuBean.ListBean("发布需求", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/inquiry/wx/publish.html", false, "app_cg_wycg_wx_pulish"));
        hashmap_need_purchase.put("all_wx_demand", new HomeMenuBean.ListBean("所有外协需求", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/ywgzs/gyl/inquiry/WX/dataList.html", false, "app_cg_wycg_wx_datalist"));
        hashmap_need_purchase.put("often_purchase_wx_demand", new HomeMenuBean.ListBean("常购外协需求", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/inquiry/demand/manage", true, "app_cg_wycg_wx_manage"));
        hashmap_need_purchase.put("publish_inquiry", new HomeMenuBean.ListBean("发布询价单", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/inquiry/wg/publish.html", false, "app_cg_wycg_wg_pulish"));
        hashmap_need_purchase.put("all_wg_demand", new HomeMenuBean.ListBean("所有外购需求", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/ywgzs/gyl/inquiry/wg/dataList.html", false, "app_cg_wycg_wg_datalist"));
        hashmap_need_purchase.put("often_purchase_material", new HomeMenuBean.ListBean("常购物资", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/goodsMall/industryProductInqquote/materielmanger", false, "app_cg_wycg_wg_materielmanger"));
        hashmap_need_purchase.put("all_negotiable_inquiry", new HomeMenuBean.ListBean("所有面议询价单", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/goodsMall/industryProductInqquote/negotiablelist", true, "app_cg_wycg_wg_negotiablelist"));
        hashmap_need_purchase.put("collection_management", new HomeMenuBean.ListBean("收藏管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/collection/list/", false, "app_cg_wycg_collection"));
        // Registered under the need_purchase group, so a link with the path
        // /need_purchase/publish_demand reaches the first entry above.
        hashmap.put("need_purchase", hashmap_need_purchase);
        HashMap<String, HomeMenuBean.ListBean> hashmap_purchase_order = new HashMap<>();
        hashmap_purchase_order.put("all_wx_order", new HomeMenuBean.ListBean("所有外协订单", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/order/wx/list", true, "app_cg_order_wx_list"));
        hashmap_purchase_order.put("all_wg_order", new HomeMenuBean.ListBean("所有外购订单", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/order/wg/list", false, "app_cg_order_wg_list"));
        // The purchase_order group has two entries, all_wx_order and all_wg_order, and only the wx
        // one has its boolean flag set.
        hashmap.put("purchase_order", hashmap_purchase_order);
        HashMap<String, HomeMenuBean.ListBean> hashmap_purchase_contract = new HashMap<>();
        hashmap_purchase_contract.put("add_wx_contract", new HomeMenuBean.ListBean("添加外协合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/contract/wx/create/", false, "app_cg_contract_wx_create"));
        hashmap_purchase_contract.put("wx_contract_draft", new HomeMenuBean.ListBean("外协合同草稿", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/contract/wx/list/#1", false, "app_cg_contract_wx_list1"));
        hashmap_purchase_contract.put("mine_wx_contract", new HomeMenuBean.ListBean("我的外协合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/contract/wx/list/", false, "app_cg_contract_wx_list"));
        hashmap_purchase_contract.put("add_wx_contract_payment", new HomeMenuBean.ListBean("添加外协合同付款", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/contMgmt/add_payment?conttype=1", false, "app_cg_contract_wx_payment_tj"));
        hashmap_purchase_contract.put("wx_contract_payment", new HomeMenuBean.ListBean("外协合同付款", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/contMgmt/payment?conttype=1", true, "app_cg_contract_wx_payment"));
        hashmap_purchase_contract.put("add_wg_contract", new HomeMenuBean.ListBean("添加外购合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/contract/wg/create/", false, "app_cg_contract_wg_create"));
        hashmap_purchase_contract.put("wg_contract_draft", new HomeMenuBean.ListBean("外购合同草稿", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/contract/wg/list/#1", false, "app_cg_contract_wg_list1"));
        hashmap_purchase_contract.put("mine_wg_contract", new HomeMenuBean.ListBean("我的外购合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/gyl/contract/wg/list/", false, "app_cg_contract_wg_list"));
        hashmap_purchase_contract.put("add_wg_contract_payment", new HomeMenuBean.ListBean("添加外购合同付款", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/contMgmt/add_payment?conttype=2", false, "app_cg_contract_wg_payment_tj"));
        // Links must use the key exactly as spelled here, wg_contact_payment, for this entry to be
        // found.
        hashmap_purchase_contract.put("wg_contact_payment", new HomeMenuBean.ListBean("外购合同付款", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/contMgmt/payment?conttype=2", true, "app_cg_contract_wg_payment"));
        hashmap_purchase_contract.put("contract_template_management", new HomeMenuBean.ListBean("合同模板管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/contMgmt/template", false, "app_cg_contract_template"));
        hashmap_purchase_contract.put("electronic_signature_apply", new HomeMenuBean.ListBean("电子签章申请", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/signature/relevant", false, "app_cg_contract_relevant"));
        // The purchase_contract group uses the same item keys as sale_contract for adding
        // contracts and drafts; only the group segment tells the two sets apart.
        hashmap.put("purchase_contract", hashmap_purchase_contract);
        HashMap<String, HomeMenuBean.ListBean> hashmap_purchase_settlement = new HashMap<>();
        hashmap_purchase_settlement.put("all_wx_order_settlement", new HomeMenuBean.ListBean("所有外协订单结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/gyl/wx/order/list/", false, "app_cg_order_wx_settlement"));
        hashmap_purchase_settlement.put("all_wx_contract_settlement", new HomeMenuBean.ListBean("所有外协合同结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/gyl/wx/contract/list/", true, "app_cg_contract_wx_settleme"));
        hashmap_purchase_settlement.put("all_wg_order_settlement", new HomeMenuBean.ListBean("所有外购订单结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/gyl/wg/order/list/", false, "app_cg_order_wg_settlement"));
        hashmap_purchase_settlement.put("all_wg_contract_settlement", new HomeMenuBean.ListBean("所有外购合同结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/gyl/wg/contract/list/", false, "app_cg_contract_wg_settlement"));
        // Settlement entries for purchasing point at the gyl paths, and those in sale_settlement
        // point at the yxzx paths under the same settlement prefix.
        hashmap.put("purchase_settlement", hashmap_purchase_settlement);
        HashMap<String, HomeMenuBean.ListBean> hashmap_commodity_ability_management = new HashMap<>();
        hashmap_commodity_ability_management.put("publish_ability", new HomeMenuBean.ListBean("发布能力", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/b2b/supply/b2bTenantRelease/inquiry/edit", false, "app_sale_product_capability_publish"));
        hashmap_commodity_ability_management.put("ability_management", new HomeMenuBean.ListBean("能力管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/capability/list/", true, "app_sale_product_capability_list"));
        hashmap_commodity_ability_management.put("publish_commodity", new HomeMenuBean.ListBean("发布商品", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/cloudmarketing/spfb", false, "app_sale_product_good_publish"));
        hashmap_commodity_ability_management.put("commodity_management", new HomeMenuBean.ListBean("商品管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/goods/list/", false, "app_sale_product_good_list"));
        // The commodity_ability_management group collects the publish and manage pages for
        // capabilities and goods; only ability_management has its flag set.
        hashmap.put("commodity_ability_management", hashmap_commodity_ability_management);
        HashMap<String, HomeMenuBean.ListBean> hashmap_quote_management = new HashMap<>();
        hashmap_quote_management.put("wx_invite_quote", new HomeMenuBean.ListBean("外协待邀请报价", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/quote/wx/todo/list/", false, "app_sale_quote_wx_todolist"));
        hashmap_quote_management.put("wx_quote", new HomeMenuBean.ListBean("外协报价", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/quote/wx/list/", true, "app_sale_quote_wx_list"));
        hashmap_quote_management.put("negotiable_quote", new HomeMenuBean.ListBean("面议报价单", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/quote/wg/negotiate/list/", false, "app_sale_quote_wg_negotiate"));
        hashmap_quote_management.put("wg_invite_quote", new HomeMenuBean.ListBean("外购待邀请报价", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/quote/wg/todo/list/", false, "app_sale_quote_wg_todolist"));
        hashmap_quote_management.put("wg_quote", new HomeMenuBean.ListBean("外购报价", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/quote/wg/list/", false, "app_sale_quote_wg_list"));
        // The quote_management item under this group is separate from the cmapp entry that also
        // uses the key quote_management.
        hashmap.put("quote_management", hashmap_quote_management);
        HashMap<String, HomeMenuBean.ListBean> hashmap_sale_order = new HashMap<>();
        hashmap_sale_order.put("wx_sale_order", new HomeMenuBean.ListBean("外协销售订单", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/order/wx/list", true, "app_sale_order_wx_list"));
        hashmap_sale_order.put("wg_sale_order", new HomeMenuBean.ListBean("外购销售订单", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/order/wg/list?app=cbs", false, "app_sale_order_wg_list"));
        // wg_sale_order is the only entry here whose page carries app=cbs in its target.
        hashmap.put("sale_order", hashmap_sale_order);
        HashMap<String, HomeMenuBean.ListBean> hashmap_sale_contract = new HashMap<>();
        hashmap_sale_contract.put("add_wx_contract", new HomeMenuBean.ListBean("添加外协合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/contract/wx/create/", false, "app_sale_contract_wx_create"));
        hashmap_sale_contract.put("wx_contract_draft", new HomeMenuBean.ListBean("外协合同草稿", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/contract/wx/list/#1", false, "app_sale_contract_wx_list1"));
        hashmap_sale_contract.put("wx_sale_contract", new HomeMenuBean.ListBean("外协销售合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/contract/wx/list/", true, "app_sale_contract_wx_list"));
        hashmap_sale_contract.put("add_wg_contract", new HomeMenuBean.ListBean("添加外购合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/contract/wg/create/", false, "app_sale_contract_wg_create"));
        hashmap_sale_contract.put("wg_contract_draft", new HomeMenuBean.ListBean("外购合同草稿", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/contract/wg/list/#1", false, "app_sale_contract_wg_list1"));
        hashmap_sale_contract.put("wg_sale_contract", new HomeMenuBean.ListBean("外购销售合同", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/contract/wg/list/", false, "app_sale_contract_wg_list"));
        // The sale_contract group mirrors the item keys of purchase_contract but points at the
        // yxzx pages with sale event names.
        hashmap.put("sale_contract", hashmap_sale_contract);
        HashMap<String, HomeMenuBean.ListBean> hashmap_sale_settlement = new HashMap<>();
        hashmap_sale_settlement.put("wx_order_settlement", new HomeMenuBean.ListBean("外协订单结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/yxzx/wx/order/list/", false, "app_sale_order_wx_settlement"));
        hashmap_sale_settlement.put("wx_contract_settlement", new HomeMenuBean.ListBean("外协合同结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/yxzx/wx/contract/list/", true, "app_sale_contract_wx_settlement"));
        hashmap_sale_settlement.put("wg_order_settlement", new HomeMenuBean.ListBean("外购订单结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/yxzx/wg/order/list/", false, "app_sale_order_wg_settlement"));
        hashmap_sale_settlement.put("wg_contract_settlement", new HomeMenuBean.ListBean("外购合同结算", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/yxzx/wg/contract/list/", false, "app_sale_contract_wg_settlement"));
        hashmap.put("sale_settlement", hashmap_sale_settlement);
        HashMap<String, HomeMenuBean.ListBean> hashmap_cmapp = new HashMap<>();
        // cmapp entries reuse pages from the sale groups with frompage=cm added and event names
        // ending in _cm, so these launches are counted apart from the plain ones; product_publish,
        // for instance, opens the same page as publish_commodity.
        hashmap_cmapp.put("product_publish", new HomeMenuBean.ListBean("产品发布", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/cloudmarketing/spfb?frompage=cm", false, "app_sale_product_good_publish_cm"));
        hashmap_cmapp.put("quote_management", new HomeMenuBean.ListBean("报价管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/quote/wg/todo/list/?frompage=cm", false, "app_sale_quote_wg_todolist_cm"));
        hashmap_cmapp.put("order_management", new HomeMenuBean.ListBean("订单管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/order/WG/list?frompage=cm", false, "app_sale_order_wg_list_cm"));
        hashmap_cmapp.put("contract_management", new HomeMenuBean.ListBean("合同管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/contract/wg/list/?frompage=cm", false, "app_sale_contract_wg_list_cm"));
        hashmap_cmapp.put("settlement_management", new HomeMenuBean.ListBean("结算管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/settlement/yxzx/wg/contract/list/?frompage=cm", true, "app_sale_contract_wg_settlement_cm"));
        hashmap_cmapp.put("payment_management", new HomeMenuBean.ListBean("兑付管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/cash/list/?frompage=cm", false, "app_sale_cash_wg_list_cm"));
        // The cmapp group has six entries, and settlement_management is the only one with its flag
        // set.
        hashmap.put("cmapp", hashmap_cmapp);
        HashMap<String, HomeMenuBean.ListBean> hashmap_home_activity = new HashMap<>();
        // This target is on a different host from the other entries, though it still goes through
        // the same sign-in address.
        hashmap_home_activity.put("buy_demand", new HomeMenuBean.ListBean("求购与需求", "https://sso.example/login?accessType=token&revertUrl=https://www.market.example/searchr", false, "app_sale_rep"));
        // The group key and the item key are both buy_demand, so the matching link path is
        // /buy_demand/buy_demand.
        hashmap.put("buy_demand", hashmap_home_activity);
        HashMap<String, HomeMenuBean.ListBean> hashmap_logistics_management = new HashMap<>();
        hashmap_logistics_management.put("new_shipment", new HomeMenuBean.ListBean("新增发货", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/fkd/add?type=0", false, "app_sale_logistics_order_list"));
        // Both send_express entries record the same event name, so the event alone does not show
        // whether a shipment was added or the list was opened.
        hashmap_logistics_management.put("logistics_management", new HomeMenuBean.ListBean("物流管理", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/yxzx/fkd/list", false, "app_sale_logistics_order_list"));
        // The group is registered as send_express, so a link with the path
        // /send_express/new_shipment opens the add-shipment page.
        hashmap.put("send_express", hashmap_logistics_management);
        HashMap<String, HomeMenuBean.ListBean> hashmap_mine_apply = new HashMap<>();
        hashmap_mine_apply.put("mine_apply", new HomeMenuBean.ListBean("我的申请", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/approval/contract/application/list/", false, "app_mine_approval_contract_application"));
        // Single-entry groups repeat the same key twice, so the path for this one is
        // /mine_apply/mine_apply.
        hashmap.put("mine_apply", hashmap_mine_apply);
        HashMap<String, HomeMenuBean.ListBean> hashmap_mine_examine = new HashMap<>();
        hashmap_mine_examine.put("mine_examine", new HomeMenuBean.ListBean("我的审批", "https://sso.example/login?accessType=token&revertUrl=https://trade.example/home/approval/contract/approval/list/", false, "app_mine_approval_contract_approval"));
        // Likewise, the approval list opens for the path /mine_examine/mine_examine.
        hashmap.put("mine_examine", hashmap_mine_examine);
        // The outer map returned here holds fourteen groups.
        return hashmap;
    }

    /**
     * Returns a new three-entry map on each call. The entries differ only in the appid parameter
     * of the same detail address, and processIntent does not consult this map.
     */
    public static HashMap<String,String> getLoadUriMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        // The keys are plain strings; a caller looks them up directly, and an unknown key gives
        // null from the map.
        hashmap.put("cmsscm", "http://apps.example/app/detail.ht?appid=1652");
        hashmap.put("cmsscmcz", "http://apps.example/app/detail.ht?appid=1956");
        hashmap.put("cmssebi", "http://apps.example/app/detail.ht?appid=1947");
        return hashmap;
    }
}
