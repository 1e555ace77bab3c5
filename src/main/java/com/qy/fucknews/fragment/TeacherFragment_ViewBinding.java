/*
 * Butter Knife binding for TeacherFragment. The constructor looks up each required view in source
 * by id and stores the typed views in the fragment's fields. It also attaches debouncing click
 * listeners that call the fragment's three @OnClick methods. The clicked views are kept here so
 * that unbind can detach their listeners and null the fragment's fields.
 */
package com.qy.fucknews.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qy.fucknews.R;

public class TeacherFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TeacherFragment target;
    private View zhubianView;
    private View zhuantiView;
    private View redianView;

    @UiThread
    public TeacherFragment_ViewBinding(final TeacherFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type; the text names the field in that error.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.zhubian, "method 'onClickZhubian'");
        zhubianView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap should start the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickZhubian(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuanti, "method 'onClickzhuanti'");
        zhuantiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickzhuanti(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.redian, "method 'onClickredian'");
        redianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickredian(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherFragment target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;

        // Listeners are removed so that these views no longer reference the fragment through them.
        zhubianView.setOnClickListener(null);
        zhubianView = null;
        zhuantiView.setOnClickListener(null);
        zhuantiView = null;
        redianView.setOnClickListener(null);
        redianView = null;
    }
}
