/*
 * Looks up the title, subTitle and head views of a HotEditAdapter.NewsItemHolder by id in a row
 * view and assigns them, then clears them on unbind. All lookups happen in the constructor. unbind
 * may run one time; a second call throws because the target reference is already null.
 */
package com.qy.fucknews.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;

public class HotEditAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  private HotEditAdapter.NewsItemHolder target;

  @UiThread
  public HotEditAdapter$NewsItemHolder_ViewBinding(HotEditAdapter.NewsItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the row layout must hold
    // all three ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotEditAdapter.NewsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.head = null;
  }
}
