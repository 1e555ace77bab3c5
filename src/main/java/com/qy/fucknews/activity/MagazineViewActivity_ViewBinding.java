/*
 * Binds MagazineViewActivity's toolbar, app bar and view pager by id from a root view, which the
 * one-argument constructor takes to be the window's decor view. A missing id or a view of the
 * wrong type fails the lookup at once.
 */
package com.qy.fucknews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qy.fucknews.R;

public class MagazineViewActivity_ViewBinding implements Unbinder {
    private MagazineViewActivity target;

    @UiThread
    public MagazineViewActivity_ViewBinding(MagazineViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MagazineViewActivity_ViewBinding(MagazineViewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first so a repeated unbind throws, and then the three fields are
        // nulled so the activity stops holding its views.
        MagazineViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.viewPager = null;
    }
}
