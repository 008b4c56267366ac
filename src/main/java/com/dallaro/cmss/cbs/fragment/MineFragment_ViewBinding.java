/*
 * Binds MineFragment's name and company text views, avatar and grid from the inflated layout. It
 * routes clicks on the avatar, the user info row and the settings icon to MineFragment.onClick,
 * each through a debouncing listener. Views that carry listeners are kept in fields so unbind can
 * detach them. Binding fails if a required view is missing, and unbind may run only once per
 * binding.
 */
package com.dallaro.cmss.cbs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaro.cmss.cbs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View civUserHeadView;

    private View linearUserInfoView;

    private View ivSettingView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        // The avatar is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.civ_user_head, "field 'civ_user_head' and method 'onClick'");
        target.civ_user_head = Utils.castView(view, R.id.civ_user_head, "field 'civ_user_head'", CircleImageView.class);
        civUserHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mineRv = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mineRv'", RecyclerView.class);
        // linear_user_info is only a click target, so no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.linear_user_info, "method 'onClick'");
        linearUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of touching views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields and the listeners drops every reference this binding made
        // to the view tree.
        target.tv_username = null;
        target.tv_company_name = null;
        target.civ_user_head = null;
        target.mineRv = null;

        civUserHeadView.setOnClickListener(null);
        civUserHeadView = null;
        linearUserInfoView.setOnClickListener(null);
        linearUserInfoView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
    }
}
