/*
 * Connects MainActivity's annotated view fields and its tab click handler to the layout, and
 * undoes this in unbind. The constructor looks up the container, three icons and three labels,
 * then attaches a debouncing listener to each of the three tab containers, all forwarding to
 * MainActivity.onClick. unbind clears the fields and the listeners, and a second call throws.
 */
package com.dallaro.cmss.cbs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaro.cmss.cbs.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The three tab containers are kept only so unbind can detach their listeners.
   */
  private View linearHomeView;

  private View linearManageView;

  private View linearMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // When only the activity is given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type throws with the quoted field name, so
    // the layout must contain all seven views.
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_manage = Utils.findRequiredViewAsType(source, R.id.iv_manage, "field 'iv_manage'", ImageView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_manage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    View view;
    // The tab containers are click sources only; MainActivity has no fields for them.
    view = Utils.findRequiredView(source, R.id.linear_home, "method 'onClick'");
    linearHomeView = view;
    // Each listener forwards to MainActivity.onClick, which switches on the view id; debouncing
    // drops further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_manage, "method 'onClick'");
    linearManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mine, "method 'onClick'");
    linearMineView = view;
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
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven view fields become null; setFragment and hideFragments use the icon and label
    // views, so they must not run after this.
    target.contentFrame = null;
    target.iv_home = null;
    target.iv_manage = null;
    target.iv_mine = null;
    target.tv_home = null;
    target.tv_manage = null;
    target.tv_mine = null;

    // Listeners are removed before the references are dropped, so the containers no longer reach
    // the activity.
    linearHomeView.setOnClickListener(null);
    linearHomeView = null;
    linearManageView.setOnClickListener(null);
    linearManageView = null;
    linearMineView.setOnClickListener(null);
    linearMineView = null;
  }
}
