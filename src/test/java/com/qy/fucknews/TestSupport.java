package com.qy.fucknews;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stand-in server once for the test JVM, points the proxy at it, and waits on async work. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        server.clearOverrides();
        return server;
    }

    /** Runs the main looper, its clock 50 ms further each round, until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        if (!loop(condition, 10_000)) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Runs the main looper for the given real time, letting async work land. */
    public static void runFor(long millis) {
        loop(() -> false, millis);
    }

    /** Shows the last row, then flings so the list settles to SCROLL_STATE_IDLE as after a user's swipe. */
    public static void scrollToEnd(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.fling(0, 8000);
    }

    private static boolean loop(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
