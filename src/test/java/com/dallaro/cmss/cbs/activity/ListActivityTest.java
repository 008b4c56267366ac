/*
 * Opens ListActivity with a title and two menu entries passed as intent extras and checks the
 * title. It then taps the second entry and expects a WebViewActivity with that entry's URL, plus
 * an event record for its module on the stub server.
 */
package com.dallaro.cmss.cbs.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.bean.HomeMenuBean.ListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void showsTitleAndOpensTheTappedEntry() {
        ApiServer api = TestSupport.api();
        ArrayList<ListBean> entries = new ArrayList<>(Arrays.asList(
                new ListBean("发布需求", "http://trade.example/publish", false, "ev_publish"),
                new ListBean("收藏管理", "http://trade.example/collection", true, "ev_collection")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra("list_type", entries).putExtra("title", "我要采购");
        ListActivity screen = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        assertEquals("我要采购", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        // Position 1 is the second entry; its fourth ListBean argument, ev_collection, is the
        // module whose record is awaited below.
        TestSupport.tapItem(screen.findViewById(R.id.mRv), 1);
        assertEquals("http://trade.example/collection",
                TestSupport.nextStarted(screen, WebViewActivity.class).getStringExtra("url"));
        // The event record reaches the server from another thread, so the test polls the main
        // looper, for at most ten seconds, instead of asserting at once.
        TestSupport.idleUntil(() -> TestSupport.recorded(api, "ev_collection"));
    }
}
