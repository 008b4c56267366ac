/*
 * Renders each HomeMenuBean as one cell on the item layout given to the constructor. The cell
 * shows the bean's image resource in iv_menu_url and its label in tv_label.
 */
package com.dallaro.cmss.cbs.adapter;

import android.support.annotation.Nullable;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
    public HomeAdapter(int layoutResId, @Nullable List<HomeMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {

        helper.setImageResource(R.id.iv_menu_url, item.getImageResId())
                .setText(R.id.tv_label, item.getLabel());
    }
}
