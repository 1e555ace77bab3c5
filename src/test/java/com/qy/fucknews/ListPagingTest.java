/*
 * Robolectric tests of paged lists against the stub server, whose paths end in the page number.
 * Each screen first shows its page-1 rows, and a scroll to the end appends page 2: TeacherActivity
 * 7 then 9 rows, ExploreActivity 10 then 14, ZhuBianActivity 6 then 12, the lecture tab 3 then 9.
 * The shared helpers check that a page answering 500 is asked for again by the next scroll, and
 * that two settles at the end before page 2 arrives append it only once. Other tests cover a
 * two-item first page and repeated refreshes.
 */
package com.qy.fucknews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.qy.fucknews.activity.ExploreActivity;
import com.qy.fucknews.activity.MainActivity;
import com.qy.fucknews.activity.TeacherActivity;
import com.qy.fucknews.activity.ZhuBianActivity;
import com.qy.fucknews.fragment.TeacherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Paging on the lecture, chief-editor and Discover lists: failed, doubled and short pages, refresh. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    @Test
    public void lecturesRetryAFailedPage() {
        failedPageIsLoadedByTheNextScroll(TeacherActivity.class, "/rest/news/recent/2/10/2", 7, 9);
    }

    @Test
    public void discoverRetriesAFailedPage() {
        failedPageIsLoadedByTheNextScroll(ExploreActivity.class, "/rest/news/recent/3/10/2", 10, 14);
    }

    @Test
    public void lecturesSettlingTwiceLoadPageTwoOnce() {
        settlingTwiceLoadsTheNextPageOnce(TeacherActivity.class, 7, 9);
    }

    @Test
    public void discoverSettlingTwiceLoadsPageTwoOnce() {
        settlingTwiceLoadsTheNextPageOnce(ExploreActivity.class, 10, 14);
    }

    @Test
    public void lecturesShowAShortFirstPage() {
        // Overrides page 1 with a body of just two items.
        TestSupport.server().override("/rest/news/recent/2/10/1", ex -> {
            byte[] body = "{\"code\":\"200\",\"data\":[{\"id\":1,\"title\":\"a\"},{\"id\":2,\"title\":\"b\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        });
        TeacherActivity teacher = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        ViewGroup banner = teacher.findViewById(R.id.convenientBanner);
        // Waits until the banner's pager has an adapter before counting its pages.
        TestSupport.waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void zhuBianAppendsPageTwo() {
        TestSupport.server();
        RecyclerView list = list(Robolectric.buildActivity(ZhuBianActivity.class).setup().get(), 6);
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void lectureTabPagesAndRefreshesWithoutDuplicates() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_teacher).performClick();
        RecyclerView list = list(main, 3);
        TeacherFragment teacher = (TeacherFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Two refreshes in a row must each leave exactly the page-1 rows, not append a copy.
        for (int i = 0; i < 2; i++) {
            teacher.onRefresh();
            // Gives each refresh's request time to answer before counting.
            TestSupport.runFor(1500);
            assertEquals(3, list.getAdapter().getItemCount());
        }
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 9);
    }

    /** The list settles at the end twice (a fling stopped by a touch) before page 2 arrives. */
    private static void settlingTwiceLoadsTheNextPageOnce(Class<? extends Activity> type, int rows, int all) {
        TestSupport.server();
        RecyclerView list = list(Robolectric.buildActivity(type).setup().get(), rows);
        TestSupport.scrollToEnd(list);
        list.stopScroll();
        list.fling(0, 8000);
        list.stopScroll();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == all);
        // Runs 1000 ms more so a second, late append would show in the count.
        TestSupport.runFor(1000);
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /** Page 2 answers 500 once; the next scroll to the end loads it. */
    private static void failedPageIsLoadedByTheNextScroll(Class<? extends Activity> type, String page2, int rows, int all) {
        // Counts page-2 answers that were failed.
        AtomicInteger failed = new AtomicInteger();
        TestSupport.server().override(page2, ex -> {
            failed.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
        });
        RecyclerView list = list(Robolectric.buildActivity(type).setup().get(), rows);
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> failed.get() == 1);
        // Lets the list handle the failure before the override is lifted.
        TestSupport.runFor(1000);
        // From now on page 2 gets the server's normal answer.
        TestSupport.server().clearOverrides();
        // The list must request page 2 again on this scroll; waiting for all rows proves it did.
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == all);
    }

    private static RecyclerView list(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for exactly this many rows, so a doubled page 1 never satisfies it.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }
}
