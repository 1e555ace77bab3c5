/*
 * Connects MagazineViewFragment's pic and titleView fields to the views with ids pic and title
 * under a given source view, and nulls them on unbind.
 */
package com.qy.fucknews.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;

public class MagazineViewFragment_ViewBinding implements Unbinder {
    private MagazineViewFragment target;

    @UiThread
    public MagazineViewFragment_ViewBinding(MagazineViewFragment target, View source) {
        this.target = target;

        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", SimpleDraweeView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MagazineViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind finds it null and throws instead of running
        // twice.
        this.target = null;

        target.pic = null;
        target.titleView = null;
    }
}
