/*
 * Binds MarketFragment's two view fields to views looked up by id in the inflated layout, failing
 * if a view is missing or has the wrong type, and clears both fields again on unbind.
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

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  @UiThread
  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    target.marketRv = Utils.findRequiredViewAsType(source, R.id.market_Rv, "field 'marketRv'", RecyclerView.class);
    target.title_ly = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'title_ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketRv = null;
    target.title_ly = null;
  }
}
