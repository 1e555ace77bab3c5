/*
 * Fills ExploreActivity's recycler, refresh layout, toolbar, app bar and collapsing toolbar fields
 * from views found by id under a source view, and sends clicks on the zazhi_read view to
 * target.onZazhiClick. Each lookup throws if its view is missing or is of another type. unbind
 * undoes both steps, nulling the fields and removing the listener, and throws if it is called a
 * second time.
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

import com.qy.fucknews.R;

public class ExploreActivity_ViewBinding implements Unbinder {
    private ExploreActivity target;
    /**
     * Kept only so unbind can take its listener off again; the activity has no field for this
     * view.
     */
    private View zazhiReadView;

    @UiThread
    public ExploreActivity_ViewBinding(ExploreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExploreActivity_ViewBinding(final ExploreActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.zazhi_read, "method 'onZazhiClick'");
        zazhiReadView = view;
        // The debouncing listener ignores further clicks until the one it accepted has finished on
        // the main thread, so a fast double tap calls onZazhiClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onZazhiClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExploreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;

        // The listener holds the activity, so it is removed before the view reference is dropped.
        zazhiReadView.setOnClickListener(null);
        zazhiReadView = null;
    }
}
