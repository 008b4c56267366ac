/*
 * Binds WebViewActivity's title text, number progress bar and two LinearLayouts from a source
 * view, and nulls them again on unbind. The one-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType throws if an id is missing or the view has a
 * different type.
 */
package com.dallaro.cmss.cbs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaro.cmss.cbs.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is the window's root, so any id in the activity's content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.number_pb = Utils.findRequiredViewAsType(source, R.id.number_pb, "field 'number_pb'", NumberProgressBar.class);
    target.web_ly = Utils.findRequiredViewAsType(source, R.id.web_ly, "field 'web_ly'", LinearLayout.class);
    target.webError = Utils.findRequiredViewAsType(source, R.id.web_error, "field 'webError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.number_pb = null;
    target.web_ly = null;
    target.webError = null;
  }
}
