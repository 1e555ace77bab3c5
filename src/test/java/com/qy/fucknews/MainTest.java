/*
 * Robolectric tests that drive MainActivity and ExploreActivity against the stub server that setUp
 * takes from TestSupport.server(). Each test builds an activity, then polls with
 * TestSupport.waitFor until a list's adapter count reaches the number of items the server serves.
 * It then clicks views and checks one of two things: the fragment attached to main_content, read
 * through shown, or the next intent recorded on the activity's shadow. The re-login test instead
 * calls the application's login directly and watches UserUtil.hasLogin change.
 */
package com.qy.fucknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.qy.fucknews.activity.DailyActivity;
import com.qy.fucknews.activity.ExploreActivity;
import com.qy.fucknews.activity.GameCenterActivity;
import com.qy.fucknews.activity.HotEditActivity;
import com.qy.fucknews.activity.MagazineActivity;
import com.qy.fucknews.activity.MainActivity;
import com.qy.fucknews.activity.NewsDetailsActivity;
import com.qy.fucknews.activity.ZhuBianActivity;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.fragment.ExploreFragment;
import com.qy.fucknews.fragment.HomeFragment;
import com.qy.fucknews.fragment.HotFragment;
import com.qy.fucknews.fragment.MeFragment;
import com.qy.fucknews.fragment.TeacherFragment;
import com.qy.fucknews.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (launcher, five tabs, re-login), the Home tab with its quick links, and Discover. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        // Runs before any activity is built, so the requests the screens make while being created
        // already reach the stub server.
        TestSupport.server();
    }

    @Test
    public void launcherShowsHomeAndEachTabItsFragment() {
        // The launcher intent makes the test take the same start path the home screen uses, not
        // just a bare activity start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list fills only after the server replies, so the test polls until the adapter holds
        // the five stories.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        ViewGroup banner = main.findViewById(R.id.convenientBanner);
        // The banner's first child is cast to its ViewPager, which must hold three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(HomeFragment.class, shown(main).getClass());
        ((HomeFragment) shown(main)).onRefresh(); // a second pull shows the same five stories
        // A fixed wait lets the refresh reply arrive; a count still at 5 shows the refresh
        // replaced the rows instead of appending to them.
        TestSupport.runFor(1500);
        assertEquals(5, list.getAdapter().getItemCount());

        // tabs and fragments are parallel arrays: clicking tab i must attach fragment i.
        int[] tabs = {R.id.tab_hot, R.id.tab_teacher, R.id.tab_explore, R.id.tab_me};
        Class<?>[] fragments = {HotFragment.class, TeacherFragment.class, ExploreFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(fragments[i], shown(main).getClass());
            // A single child in main_content shows that each switch replaced the previous
            // fragment's view rather than stacking a new one on top of it.
            assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_content)).getChildCount());
        }
    }

    @Test
    public void hotAndTeacherTabsFillTheirLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_hot).performClick();
        RecyclerView hot = main.findViewById(R.id.recycler_view);
        // Looked up after the click, so this is the Hot tab's list; the Hot tab shows 7 rows.
        TestSupport.waitFor(() -> hot.getAdapter().getItemCount() == 7);

        main.findViewById(R.id.tab_teacher).performClick();
        RecyclerView lectures = main.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> lectures.getAdapter().getItemCount() == 3);
        // zhubian sits in the teacher tab's layout, and its click must start ZhuBianActivity.
        main.findViewById(R.id.zhubian).performClick();
        assertEquals(ZhuBianActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // runs the re-enable that ButterKnife's click debounce posted: its flag is static, and later tests click too
    }

    @Test
    public void quickLinksOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridview);
        // One entry per grid position 0 to 5; null marks position 3, whose click must start
        // nothing.
        Class<?>[] screens = {DailyActivity.class, HotEditActivity.class, ZhuBianActivity.class, null,
                MagazineActivity.class, GameCenterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // getView builds the item view directly, so the click reaches the grid's item listener
            // without waiting for layout.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            // getNextStartedActivity consumes the intent, so each pass sees only what its own
            // click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(next);
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void reLoginKeepsOnlyAUserTheServerAccepts() throws Exception {
        Gson gson = new Gson();
        User right = gson.fromJson("{\"id\":1,\"phone\":\"13800000001\",\"pass\":\"abc123\"}", User.class);
        // Stored before login, so hasLogin is already true and the check after the wait shows that
        // an accepted login keeps the user.
        UserUtil.updateUser(right);
        FuckNews.getInstance().login(right);
        TestSupport.runFor(1500);
        assertTrue(UserUtil.hasLogin());

        // Same phone, wrong pass and no id: the refused login must clear the stored user, which
        // hasLogin then reports.
        FuckNews.getInstance().login(gson.fromJson("{\"phone\":\"13800000001\",\"pass\":\"old\"}", User.class));
        TestSupport.waitFor(() -> !UserUtil.hasLogin());
        assertFalse(UserUtil.hasLogin());
    }

    @Test
    public void discoverListsPagesAndOpensArticles() {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        RecyclerView list = explore.findViewById(R.id.recycler_view);
        // Discover's first page holds 10 rows; scrolling to the end asks for page 2, which brings
        // the total to 14.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 14);

        list.scrollToPosition(0);
        // After the jump back to the top, row 0 is bound again only after layout, so the test
        // waits for its holder to exist.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(explore).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row's click passes its story, id 13, as the serializable extra news.
        assertEquals(Long.valueOf(13), ((News) next.getSerializableExtra("news")).getId());
    }

    /**
     * The fragment now attached to main_content, or null if none is.
     */
    private static android.support.v4.app.Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
