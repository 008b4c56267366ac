/*
 * Looks up HomeFragment's mHomeRv RecyclerView and title_ly LinearLayout in the fragment's
 * inflated view and stores them in its fields; unbind sets both back to null. Only the source-view
 * constructor exists, matching BaseMvpFragment, which binds against the view passed to
 * onViewCreated.
 */
package com.dallaro.cmss.cbs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaro.cmss.cbs.R;

/**
 * Binds HomeFragment's menu grid and title bar, and clears them again in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain home_Rv and title_ly.
    target.mHomeRv = Utils.findRequiredViewAsType(source, R.id.home_Rv, "field 'mHomeRv'", RecyclerView.class);
    target.title_ly = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'title_ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeRv = null;
    target.title_ly = null;
  }
}
