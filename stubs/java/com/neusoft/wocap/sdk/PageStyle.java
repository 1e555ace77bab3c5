// Stand-in for the WoCap SDK's page style constants (com.neusoft.wocap.sdk, not served).
package com.neusoft.wocap.sdk;

public class PageStyle {
    public static class ScreenOrientation {
        public static final int PORTRAIT = 0;
    }
}
