/*
 * Assigns the title and head views of a TeacherAdapter.NewsItemHolder from a row view by id, and
 * clears them on unbind. The lookups happen in the constructor. unbind may be called one time;
 * calling it again throws because the target is already null.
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

public class TeacherAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  private TeacherAdapter.NewsItemHolder target;

  @UiThread
  public TeacherAdapter$NewsItemHolder_ViewBinding(TeacherAdapter.NewsItemHolder target,
      View source) {
    this.target = target;

    // Both lookups throw on a missing id or a wrong view type, so the row layout must hold both
    // ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapter.NewsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.head = null;
  }
}
