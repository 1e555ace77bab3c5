package com.qy.fucknews.others;

import android.content.Context;

/**
 * The support library's divider between list rows, vertical or horizontal by the orientation given.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
