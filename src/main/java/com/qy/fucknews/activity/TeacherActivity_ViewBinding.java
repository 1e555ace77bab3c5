/*
 * Connects TeacherActivity's views and click handlers. Six fields are filled from required layout
 * ids, and three menu entries get debouncing click listeners that call the activity's matching
 * methods. The clickable views are kept so that unbind can remove their listeners. Unbind also
 * nulls every field and throws if it is called again. ButterKnife.bind in the activity's onCreate
 * drives this, before init uses the views.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qy.fucknews.R;

public class TeacherActivity_ViewBinding implements Unbinder {
  private TeacherActivity target;

  private View zhubianView;

  private View zhuantiView;

  private View redianView;

  @UiThread
  public TeacherActivity_ViewBinding(TeacherActivity target) {
    // Uses the window's decor view as the root, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherActivity_ViewBinding(final TeacherActivity target, View source) {
    // target is final so the anonymous listeners below can call back into it.
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // findRequiredView throws, naming the handler method in its message, if the id is absent, so a
    // layout without this entry fails at bind time.
    view = Utils.findRequiredView(source, R.id.zhubian, "method 'onClickZhubian'");
    zhubianView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickZhubian(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanti, "method 'onClickzhuanti'");
    zhuantiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickzhuanti(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redian, "method 'onClickredian'");
    redianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickredian(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a second unbind reaches the
    // exception above.
    this.target = null;

    target.toolbar = null;
    target.convenientBanner = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    zhubianView.setOnClickListener(null);
    zhubianView = null;
    zhuantiView.setOnClickListener(null);
    zhuantiView = null;
    redianView.setOnClickListener(null);
    redianView = null;
  }
}
