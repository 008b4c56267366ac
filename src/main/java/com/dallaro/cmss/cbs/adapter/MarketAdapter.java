/*
 * Renders HomeMenuBean items with the same binding as HomeAdapter on whatever item layout the
 * caller passes. The image resource goes into iv_menu_url and the label into tv_label.
 */
package com.dallaro.cmss.cbs.adapter;

import android.support.annotation.Nullable;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
    public MarketAdapter(int layoutResId, @Nullable List<HomeMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setImageResource(R.id.iv_menu_url, item.getImageResId())
                .setText(R.id.tv_label, item.getLabel());
    }
}
