package com.qy.fucknews.utils;

import android.content.Context;

public class ToolsUtil {

    /**
     * The screen width in pixels.
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
