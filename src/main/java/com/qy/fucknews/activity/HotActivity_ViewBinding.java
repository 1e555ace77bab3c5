/*
 * Looks up each view HotActivity needs by its id, stores it in the matching field, and clears
 * those fields again on unbind.
 */
package com.qy.fucknews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qy.fucknews.R;

public class HotActivity_ViewBinding implements Unbinder {
  private HotActivity target;

  @UiThread
  public HotActivity_ViewBinding(HotActivity target) {
    // The window's decor view is the root searched, so this must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivity_ViewBinding(HotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or the view has another type; the text
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivity target = this.target;
    // A second unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.toolbar = null;
    target.convenientBanner = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
  }
}
