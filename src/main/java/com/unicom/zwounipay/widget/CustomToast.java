/*
 * Shows a text toast; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.unicom.zwounipay.widget;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
