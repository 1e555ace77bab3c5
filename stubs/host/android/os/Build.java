// Stand-in for android.os.Build outside Robolectric's sandbox only: RxJava and Conscrypt look the class up
// through the system class loader, where android-all's un-instrumented class fails on its native property
// reads. Inside the sandbox the real class runs.
package android.os;

public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
