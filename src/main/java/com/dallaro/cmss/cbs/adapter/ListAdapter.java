/*
 * Renders HomeMenuBean.ListBean sub-entries as rows on the item layout given to the constructor.
 * The title goes into tv_title, and isShowLines decides the visibility of the row's tv_linies
 * view.
 */
package com.dallaro.cmss.cbs.adapter;

import android.support.annotation.Nullable;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ListAdapter extends BaseQuickAdapter<HomeMenuBean.ListBean, BaseViewHolder> {
    public ListAdapter(int layoutResId, @Nullable List<HomeMenuBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Both branches set tv_linies explicitly because holders are recycled, and a reused row
        // would otherwise keep the previous item's visibility.
        if (item.isShowLines()) {
            helper.setGone(R.id.tv_linies, true);
        } else {
            helper.setGone(R.id.tv_linies, false);
        }
    }
}
