/*
 * Puts the toolbar, WebView and pull-to-refresh container from the layout into SubscribeActivity's
 * fields. Binding fails if any of these ids is missing. Unbind nulls the fields and throws if it
 * is called a second time.
 */
package com.qy.fucknews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qy.fucknews.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // Uses the window's decor view as the root, so the whole content tree is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a repeated unbind fail instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebView = null;
    target.swipeRefreshLayout = null;
  }
}
