/*
 * Checks paging, retry and refresh of the remote news lists by steering the stub server with
 * Lists.answer. answer overrides one path with a fixed delay, status and body, and counts the
 * requests it receives. Lists.pages is the common path: wait for page 1, scroll to the end for
 * page 2, scroll again, then expect the last-page toast and the expected title on the last row.
 * retries makes page 2 fail once, clears the override and runs pages, so the failed page has to be
 * asked for again. scrollTwice holds page 2 back to show that a second scroll sends no second
 * request.
 */
package com.qy.fucknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qy.fucknews.activity.DailyActivity;
import com.qy.fucknews.activity.HotActivity;
import com.qy.fucknews.activity.HotEditListActivity;
import com.qy.fucknews.activity.MainActivity;
import com.qy.fucknews.activity.SignHtmlActivity;
import com.qy.fucknews.activity.ZhuanTiActivity;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** The remote lists page through the stand-in server's stories, and sign-in checks its users. */
@RunWith(RobolectricTestRunner.class)
public class RemoteListsTest {
    /**
     * The toast a list shows when the next page comes back empty.
     */
    private static final String LAST_PAGE = "已经到最后一页了";
    /**
     * Title of the last story the Hot and ZhuanTi lists reach.
     */
    private static final String LAST_STORY = "专题评论：城市更新的温度";
    /**
     * A minimal story for overridden replies, carrying only title and faceImage.
     */
    private static final String STORY = "{\"title\":\"x\",\"faceImage\":\"x\"}";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void dailyPagesThroughTodaysNews() {
        // 6 stories a page: 3 feed the banner, then 3 rows; page 2 adds the last 3 of 9.
        Lists.pages(Robolectric.buildActivity(DailyActivity.class).setup().get(), 3, 6, "全民健身日活动举行");
    }

    @Test
    public void hotPagesThroughRecentNews() {
        // 10 a page: 7 rows after the banner, then the last 2 of 12.
        Lists.pages(Robolectric.buildActivity(HotActivity.class).setup().get(), 7, 9, LAST_STORY);
    }

    @Test
    public void zhuanTiPagesThroughAllStories() {
        // ZhuanTi has no banner: page 1 fills 6 rows, and page 2 brings the total to 12.
        Lists.pages(Robolectric.buildActivity(ZhuanTiActivity.class).setup().get(), 6, 12, LAST_STORY);
    }

    @Test
    public void aFailedNextPageLoadsOnTheNextScroll() {
        // All three lists read /api/newsQuery; a 500 status with a failure body must leave each
        // list ready to ask again on the next scroll.
        Lists.retries(Robolectric.buildActivity(DailyActivity.class).setup().get(), "/api/newsQuery", 500, 3, 6, "全民健身日活动举行");
        Lists.retries(Robolectric.buildActivity(ZhuanTiActivity.class).setup().get(), "/api/newsQuery", 500, 6, 12, LAST_STORY);
        // HotEditListActivity picks its stories by the tag extra.
        Intent tag = new Intent(RuntimeEnvironment.getApplication(), HotEditListActivity.class).putExtra("tag", "两会主题");
        Lists.retries(Robolectric.buildActivity(HotEditListActivity.class, tag).setup().get(), "/api/newsQuery", 500, 5, 6, "部长通道答记者问");
    }

    @Test
    public void hotRetriesAPageAnsweredWithAFailureCode() {
        // Hot's endpoint answers with status 200 here, so the code 500 in the body alone has to
        // count as a failure.
        Lists.retries(Robolectric.buildActivity(HotActivity.class).setup().get(), "/rest/news/recent/", 200, 7, 9, LAST_STORY);
    }

    @Test
    public void hotTabRetriesAFailedPage() {
        // The same Hot list, shown inside MainActivity's tab, must retry too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_hot).performClick();
        Lists.retries(main, "/rest/news/recent/", 500, 7, 9, LAST_STORY);
    }

    @Test
    public void aScrollOrRefreshWhileAPageLoadsAsksForNoOtherPage() {
        ZhuanTiActivity zhuanTi = Robolectric.buildActivity(ZhuanTiActivity.class).setup().get();
        // Page 2 holds one story and its reply is held for 1.5 s; the second scroll falls inside
        // that delay.
        AtomicInteger asked = Lists.scrollTwice(zhuanTi, "/api/newsQuery", "[" + STORY + "]", 6);
        TestSupport.runFor(2000);
        // Two scrolls, but only one request; 6 rows plus the one held story make 7.
        assertEquals(1, asked.get());
        assertEquals(7, Lists.rows(zhuanTi));

        // Hot: then a refresh before page 2's reply, which must not count as page 1.
        HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().get();
        // Here the held page 2 would add four stories.
        asked = Lists.scrollTwice(hot, "/rest/news/recent/", "{\"code\":\"200\",\"data\":[" + STORY + "," + STORY + "," + STORY + "," + STORY + "]}", 7);
        TestSupport.runFor(500);
        TestSupport.server(); // the refresh gets the real page 1
        hot.onRefresh();
        TestSupport.runFor(3000);
        // Still one request and only page 1's 7 rows: the late page 2 reply added nothing on top
        // of the refresh.
        assertEquals(1, asked.get());
        assertEquals(7, Lists.rows(hot));
    }

    @Test
    public void zhuanTiRefreshWithNothingEmptiesTheListAndStopsTheSpinner() {
        ZhuanTiActivity zhuanTi = Robolectric.buildActivity(ZhuanTiActivity.class).setup().get();
        TestSupport.waitFor(() -> Lists.rows(zhuanTi) == 6);
        // No delay and an empty array: the refresh gets back no stories.
        Lists.answer(TestSupport.server(), "/api/newsQuery", 0, 200, "[]");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) zhuanTi.findViewById(R.id.swipe_container);
        // The spinner is turned on by hand, as a pull would do, so the test can see onRefresh turn
        // it off.
        swipe.setRefreshing(true);
        zhuanTi.onRefresh();
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        // The empty reply clears the old page 1 rows rather than keeping them.
        assertEquals(0, Lists.rows(zhuanTi));
    }

    @Test
    public void signInStoresTheUserOnlyWithTheRightPass() {
        SignHtmlActivity sign = Robolectric.buildActivity(SignHtmlActivity.class).setup().get();
        WebView web = (WebView) sign.findViewById(R.id.webview);
        // The sign-in links the test builds are this page's URL plus /in, with phone and pass as
        // query parameters.
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The client is called directly, as the WebView would call it for a link; a wrong pass
        // must store no user.
        client.shouldOverrideUrlLoading(web, page + "/in?phone=13800000001&pass=wrong");
        // A fixed wait, since nothing is meant to change and there is no condition to wait for.
        TestSupport.runFor(2000);
        assertFalse(UserUtil.hasLogin());

        client.shouldOverrideUrlLoading(web, page + "/in?phone=13800000001&pass=abc123");
        TestSupport.waitFor(UserUtil::hasLogin);
        User user = UserUtil.getUser();
        assertEquals("13800000001", user.getPhone());
        assertEquals("abc123", user.getPass());
        // The id is not in the link, so it must come from the server's reply.
        assertEquals(Long.valueOf(1), user.getId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** The paging steps the list tests share. */
    private static final class Lists {
        static int rows(Activity activity) {
            return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        }

        /** Makes path answer status and body after pauseMs, counting the requests. */
        static AtomicInteger answer(StubServer server, String path, long pauseMs, int status, String body) {
            // Counted when the request arrives, before the delay, so the count includes replies
            // not sent yet.
            AtomicInteger asked = new AtomicInteger();
            server.override(path, ex -> {
                asked.incrementAndGet();
                try {
                    Thread.sleep(pauseMs);
                } catch (InterruptedException e) {
                    // Thread.sleep throws a checked InterruptedException, which the handler lambda
                    // cannot pass on, so it is wrapped.
                    throw new IllegalStateException(e);
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(status, bytes.length);
                ex.getResponseBody().write(bytes);
            });
            return asked;
        }

        /** After page 1, page 2 fails once (status with a failure code); a second scroll must load it. */
        static void retries(Activity activity, String path, int status, int page1Rows, int allRows, String lastTitle) {
            TestSupport.waitFor(() -> rows(activity) == page1Rows);
            StubServer server = TestSupport.server();
            // The body always carries code 500, so a 200 status still tests the list's own code
            // check.
            AtomicInteger asked = answer(server, path, 0, status, "{\"code\":\"500\"}");
            TestSupport.scrollToEnd((RecyclerView) activity.findViewById(R.id.recycler_view));
            TestSupport.waitFor(() -> asked.get() == 1);
            // The failing override is dropped once page 2 has been asked for, so the next request
            // gets the normal page.
            server.clearOverrides();
            // Lets the failed reply be handled first, so its toast comes before the reset below.
            TestSupport.runFor(500);
            // Clears the failure toast so pages can wait for the last-page toast alone.
            ShadowToast.reset();
            pages(activity, page1Rows, allRows, lastTitle);
        }

        /** After page 1, scrolls to the end twice while page 2's reply (body) is held back 1.5 s. */
        static AtomicInteger scrollTwice(Activity activity, String path, String body, int page1Rows) {
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
            TestSupport.waitFor(() -> rows(activity) == page1Rows);
            AtomicInteger asked = answer(TestSupport.server(), path, 1500, 200, body);
            TestSupport.scrollToEnd(list);
            TestSupport.waitFor(() -> asked.get() == 1);
            TestSupport.scrollToEnd(list);
            return asked;
        }

        /** Page 1, scroll to the end for page 2, scroll again: the empty page 3 gives the last-page toast. */
        static void pages(Activity activity, int page1Rows, int allRows, String lastTitle) {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == page1Rows);
            TestSupport.scrollToEnd(list);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == allRows);
            TestSupport.scrollToEnd(list);
            TestSupport.waitFor(() -> LAST_PAGE.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(allRows, list.getAdapter().getItemCount());
            // The last item's holder exists because the list has just been scrolled to its end.
            TextView title = (TextView) list.findViewHolderForAdapterPosition(allRows - 1).itemView.findViewById(R.id.title);
            assertEquals(lastTitle, title.getText().toString());
        }
    }
}
