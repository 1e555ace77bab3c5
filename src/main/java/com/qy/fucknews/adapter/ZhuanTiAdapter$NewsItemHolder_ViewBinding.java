/*
 * Attaches a list row's title and picture views to the holder's fields by id, and unbind detaches
 * them again. ButterKnife.bind in the holder's constructor reaches this class, and each binding
 * may be released only once.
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

public class ZhuanTiAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  private ZhuanTiAdapter.NewsItemHolder target;

  @UiThread
  public ZhuanTiAdapter$NewsItemHolder_ViewBinding(ZhuanTiAdapter.NewsItemHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanTiAdapter.NewsItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.head = null;
  }
}
