package com.unicom.zwounipay;

import android.content.Context;

/**
 * Holds the application context for the SDK; the host calls init once, from its Application.
 */
public class WoPayManager {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
