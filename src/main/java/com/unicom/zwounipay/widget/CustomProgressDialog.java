package com.unicom.zwounipay.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner with a message, shown while a billing request runs.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
