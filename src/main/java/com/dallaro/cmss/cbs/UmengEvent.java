/*
 * Sends analytics events to Umeng through MobclickAgent with the application context from App. A
 * caller can name the event and a label, or pass a numeric type that picks one of a fixed set of
 * tab and settings events.
 */
package com.dallaro.cmss.cbs;

import com.jalvonor.common_lib.App;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计
 */
public class UmengEvent {

    /**
     * The label goes out as the event's label value under the given event name.
     */
    public static void event(String eventName, String label) {
        MobclickAgent.onEvent(App.getContext(), eventName, label);
    }

    /**
     * 1 settings, 3 home tab, 4 market tab, 6 mine tab.
     */
    public static void mineOtherEvent(int type) {
        String eventId;
        switch (type) {
            case 1:
                eventId = "app_mine_configure";
                break;
            case 3:
                eventId = "app_cg";
                break;
            case 4:
                eventId = "app_sale";
                break;
            case 6:
                eventId = "app_mine";
                break;
            // Any type other than 1, 3, 4 or 6 returns here, so types such as 2 or 5 report
            // nothing.
            default:
                return;
        }
        MobclickAgent.onEvent(App.getContext(), eventId);
    }
}
