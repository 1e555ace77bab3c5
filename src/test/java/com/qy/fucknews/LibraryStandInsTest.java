/*
 * Robolectric tests of DailyActivity against the StubServer: a cached first page is shown by a
 * fresh screen without a request, a tap on a banner page opens that page's story, and a drag from
 * the left edge finishes the screen. Each test starts the server in setUp, and loadedDaily waits
 * until the first page's rows are in the list. Touches go to the decor view at window coordinates
 * so they travel the same dispatch path as a finger.
 */
package com.qy.fucknews;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.anupcowkur.reservoir.Reservoir;
import com.qy.fucknews.activity.DailyActivity;
import com.qy.fucknews.activity.NewsDetailsActivity;
import com.qy.fucknews.bean.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens' use of the cache, banner and swipe-back stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryStandInsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Waits only for rows, not for the cache write, which the cache test waits for separately.
     */
    private static DailyActivity loadedDaily() {
        DailyActivity daily = Robolectric.buildActivity(DailyActivity.class).setup().get();
        RecyclerView list = daily.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return daily;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time equals event time and no meta state; recycle returns the event to its pool.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void aCachedDailyPageIsShownByTheNextScreenWithoutARequest() {
        int rows = ((RecyclerView) loadedDaily().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        // The cache write can land after the rows show; a throwing contains counts as not yet
        // written.
        TestSupport.waitFor(() -> {
            try {
                return Reservoir.contains("news_list_1_1");
            } catch (Exception e) {
                return false;
            }
        });
        AtomicInteger requests = new AtomicInteger();
        // From here any list request is counted and answered 500, so rows on the next screen can
        // only come from the cache.
        server.override("/api/newsQuery", ex -> {
            requests.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
        });
        DailyActivity next = Robolectric.buildActivity(DailyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, ((RecyclerView) next.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(0, requests.get());
    }

    @Test
    public void aTapOnABannerPageOpensThatPagesStory() {
        DailyActivity daily = loadedDaily();
        // The banner's first child is its ViewPager, moved below to page index 1 without animation
        // so the tap hits that page.
        ViewGroup banner = daily.findViewById(R.id.convenientBanner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        View decor = daily.getWindow().getDecorView();
        // Centre of the banner in window coordinates, matching the decor view the events are sent
        // to.
        float x = at[0] + banner.getWidth() / 2f, y = at[1] + banner.getHeight() / 2f;
        touch(decor, MotionEvent.ACTION_DOWN, x, y);
        touch(decor, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(daily).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("全国夏粮再获丰收", ((News) started.getSerializableExtra("news")).title); // page 1's second story
    }

    @Test
    public void aDragFromTheLeftEdgeClosesTheScreen() {
        DailyActivity daily = loadedDaily();
        View decor = daily.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        // Starts 2px from the left edge, then moves to 60px and on to 80% of the width before
        // lifting.
        touch(decor, MotionEvent.ACTION_DOWN, 2, y);
        touch(decor, MotionEvent.ACTION_MOVE, 60, y);
        touch(decor, MotionEvent.ACTION_MOVE, decor.getWidth() * 0.8f, y);
        touch(decor, MotionEvent.ACTION_UP, decor.getWidth() * 0.8f, y);
        assertTrue(daily.isFinishing());
    }
}
