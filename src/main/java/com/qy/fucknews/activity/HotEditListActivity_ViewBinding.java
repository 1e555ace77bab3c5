/*
 * Binds HotEditListActivity's six view fields by looking up their ids in a root view, and clears
 * them again in unbind. The one-argument constructor uses the activity's decor view as that root.
 * Each lookup fails at once if the id is absent or the view has another type, naming the quoted
 * field in the message, so a layout missing any of these views cannot bind partly.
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

public class HotEditListActivity_ViewBinding implements Unbinder {
    private HotEditListActivity target;

    @UiThread
    public HotEditListActivity_ViewBinding(HotEditListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotEditListActivity_ViewBinding(HotEditListActivity target, View source) {
        this.target = target;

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
        // unbind works only once: it drops its target reference first, so a second call throws,
        // then nulls every bound field so the activity no longer holds the views.
        HotEditListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.convenientBanner = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
    }
}
