package com.qy.fucknews.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given layout in the given style. A width or height of 0 means: widthRatio
 * of the screen width, and as high as the content.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style, float widthRatio) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width > 0 ? width : (int) (ToolsUtil.getWidthInPx(context) * widthRatio);
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
