/*
 * Shows a list of menu entries passed in by the caller and opens a web page for the tapped entry.
 * initView reads the list and title from the intent extras, attaches an adapter with this activity
 * as click listener, and creates the presenter used to report clicks. onItemClick reports the
 * event, then starts WebViewActivity with that entry's url.
 */
package com.dallaro.cmss.cbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.UmengEvent;
import com.dallaro.cmss.cbs.adapter.ListAdapter;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.dallaro.cmss.cbs.presenter.EventPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;

import java.util.List;

public class ListActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRv)
    RecyclerView mRv;
    private List<HomeMenuBean.ListBean> listBean;
    /**
     * Created directly in initView, since initPresenter returns null; used only to report item
     * clicks.
     */
    private EventPresenter eventPresenter;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setBackClick();
        Bundle bundle = getIntent().getExtras();
        // The caller must put a serializable list under "list_type" and a title under "title"; the
        // list is shown without filtering or sorting.
        listBean = (List<HomeMenuBean.ListBean>) bundle.getSerializable("list_type");
        setTitleTxt(bundle.getString("title"));
        intiAdapter();
        // Assigned after the adapter is attached; onItemClick depends on it.
        eventPresenter = new EventPresenter();
    }

    private void intiAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        ListAdapter adapter = new ListAdapter(R.layout.item_list, listBean);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped entry from the adapter's own data, so the position matches what is
        // displayed.
        List<HomeMenuBean.ListBean> data = adapter.getData();
        // Only the action "click" and the entry's event name are passed; the other arguments are
        // null.
        eventPresenter.setEvent(null, "click", null, null, null, data.get(position).getEventName());
        UmengEvent.event(data.get(position).getEventName(), data.get(position).getTitle());
        String url = data.get(position).getUrl();
        // The url is handed to WebViewActivity under the key "url".
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
