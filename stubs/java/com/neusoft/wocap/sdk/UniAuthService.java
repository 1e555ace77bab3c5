// Stands in for the carrier's sign-in SDK (com.neusoft.wocap.sdk, not served): no one is signed in
// with the carrier here, so it gives no token.
package com.neusoft.wocap.sdk;

import android.content.Context;

public class UniAuthService {

    public interface TokenListener {
        void onToken(String token);
    }

    /** Would show the carrier's sign-in page in the given colour and orientation. */
    public static void getToken(Context context, String pageColor, int screenOrientation, TokenListener listener) {
        listener.onToken(null);
    }
}
