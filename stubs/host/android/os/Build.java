package android.os;

/**
 * Stand-in for android.os.Build outside Robolectric's sandbox only. Libraries that look the class
 * up through the system class loader (RxJava, Conscrypt) would otherwise get android-all's
 * un-instrumented class, whose native property reads fail; inside the sandbox the real class runs.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
