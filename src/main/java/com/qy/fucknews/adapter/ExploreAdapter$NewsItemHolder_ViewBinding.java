/*
 * Wires the four view fields of an ExploreAdapter.NewsItemHolder to views found by id inside a row
 * view, and later clears them. The constructor does every lookup at once. unbind may then run a
 * single time: it nulls the target reference first, so a second call finds it null and throws.
 */
package com.qy.fucknews.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;

public class ExploreAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ExploreAdapter.NewsItemHolder target;

  @UiThread
  public ExploreAdapter$NewsItemHolder_ViewBinding(ExploreAdapter.NewsItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all four ids with matching view types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", SimpleDraweeView.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.download, "field 'downloadBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreAdapter.NewsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.head = null;
    target.downloadBtn = null;
  }
}
