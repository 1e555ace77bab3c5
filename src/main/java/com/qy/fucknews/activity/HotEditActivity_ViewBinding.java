/*
 * Binds HotEditActivity's toolbar, banner and list fields to the views with the matching ids, and
 * clears them again on unbind.
 */
package com.qy.fucknews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qy.fucknews.R;

public class HotEditActivity_ViewBinding implements Unbinder {
  private HotEditActivity target;

  @UiThread
  public HotEditActivity_ViewBinding(HotEditActivity target) {
    // The decor view is the root searched, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotEditActivity_ViewBinding(HotEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotEditActivity target = this.target;
    // A second unbind throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.convenientBanner = null;
    target.recyclerView = null;
  }
}
