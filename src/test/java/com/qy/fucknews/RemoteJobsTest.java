package com.qy.fucknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qy.fucknews.activity.DailyActivity;
import com.qy.fucknews.activity.HotActivity;
import com.qy.fucknews.activity.SignHtmlActivity;
import com.qy.fucknews.activity.ZhuanTiActivity;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The remote lists page through the stand-in server's stories, and sign-in checks its users. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    private static final String LAST_PAGE = "已经到最后一页了";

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
        Lists.pages(Robolectric.buildActivity(HotActivity.class).setup().get(), 7, 9, "专题评论：城市更新的温度");
    }

    @Test
    public void zhuanTiPagesThroughAllStories() {
        Lists.pages(Robolectric.buildActivity(ZhuanTiActivity.class).setup().get(), 6, 12, "专题评论：城市更新的温度");
    }

    @Test
    public void signInStoresTheUserOnlyWithTheRightPass() {
        SignHtmlActivity sign = Robolectric.buildActivity(SignHtmlActivity.class).setup().get();
        WebView web = (WebView) sign.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, page + "/in?phone=13800000001&pass=wrong");
        TestSupport.runFor(2000);
        assertFalse(UserUtil.hasLogin());

        client.shouldOverrideUrlLoading(web, page + "/in?phone=13800000001&pass=abc123");
        TestSupport.waitFor(UserUtil::hasLogin);
        User user = UserUtil.getUser();
        assertEquals("13800000001", user.getPhone());
        assertEquals("abc123", user.getPass());
        assertEquals(Long.valueOf(1), user.getId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** The paging steps the three list tests share. */
    private static final class Lists {
        /** Page 1, scroll to the end for page 2, scroll again: the empty page 3 gives the last-page toast. */
        static void pages(Object activity, int page1Rows, int allRows, String lastTitle) {
            RecyclerView list = (RecyclerView) ((Activity) activity).findViewById(R.id.recycler_view);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == page1Rows);
            scrollToEnd(list);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == allRows);
            scrollToEnd(list);
            TestSupport.waitFor(() -> LAST_PAGE.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(allRows, list.getAdapter().getItemCount());
            TextView title = (TextView) list.findViewHolderForAdapterPosition(allRows - 1).itemView.findViewById(R.id.title);
            assertEquals(lastTitle, title.getText().toString());
        }

        /** Shows the last row, then flings so the list settles to SCROLL_STATE_IDLE as after a user's swipe. */
        private static void scrollToEnd(RecyclerView list) {
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
            list.fling(0, 8000);
        }
    }
}
