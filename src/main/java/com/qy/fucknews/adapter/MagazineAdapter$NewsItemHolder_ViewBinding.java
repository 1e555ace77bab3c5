/*
 * Looks up the title, face and buy views of a MagazineAdapter.NewsItemHolder by id in a row view
 * and stores them, then clears them again on unbind. All lookups run in the constructor. unbind
 * may be called one time; calling it again throws because the target is already null.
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

public class MagazineAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  private MagazineAdapter.NewsItemHolder target;

  @UiThread
  public MagazineAdapter$NewsItemHolder_ViewBinding(MagazineAdapter.NewsItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws on a missing id or a wrong view type, so the row layout needs all three
    // ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", SimpleDraweeView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineAdapter.NewsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.face = null;
    target.buy = null;
  }
}
