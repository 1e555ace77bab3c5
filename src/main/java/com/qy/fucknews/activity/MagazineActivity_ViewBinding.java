/*
 * Connects MagazineActivity's toolbar and recyclerView fields to the views with those ids under a
 * source view, and nulls them on unbind. Both lookups throw if a view is missing or of the wrong
 * type. A second unbind throws because target is already null.
 */
package com.qy.fucknews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qy.fucknews.R;

public class MagazineActivity_ViewBinding implements Unbinder {
    private MagazineActivity target;

    @UiThread
    public MagazineActivity_ViewBinding(MagazineActivity target) {
        // Without a source, lookups start at the window's decor view, which contains the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MagazineActivity_ViewBinding(MagazineActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MagazineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
