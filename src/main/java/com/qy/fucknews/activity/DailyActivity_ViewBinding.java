/*
 * Fills DailyActivity's six @BindView fields from a view tree and clears them again. The
 * one-argument constructor uses the window's decor view as the root; the two-argument one looks
 * each id up under the given view and fails if a view is missing or has the wrong type. unbind may
 * run only once per instance, since the first call drops the target.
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

public class DailyActivity_ViewBinding implements Unbinder {
	private DailyActivity target;

	@UiThread
	public DailyActivity_ViewBinding(DailyActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DailyActivity_ViewBinding(DailyActivity target, View source) {
		this.target = target;

		// Each string names the field in the error raised when its id is absent or the view cannot
		// be cast.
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
		DailyActivity target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the activity's references to the bound views.
		target.toolbar = null;
		target.convenientBanner = null;
		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.appBarLayout = null;
		target.collapsingToolbarLayout = null;
	}
}
