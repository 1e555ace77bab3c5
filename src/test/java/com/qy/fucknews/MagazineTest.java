/*
 * Robolectric tests of MagazineActivity's covers and of the Explore tab in MainActivity. The cover
 * test checks each laid-out row's image request against cover1, cover2 and so on from the stub
 * server. The Explore test checks that the download button shows on the game row only, also after
 * rebinding a holder, that tapping a game row opens nothing and tapping the article row opens
 * MagazineViewActivity, and that its two pages show the article's pictures and title before and
 * after a recreate. uriOf reads the request's URI from the drawee controller by reflection.
 */
package com.qy.fucknews;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.qy.fucknews.activity.MagazineActivity;
import com.qy.fucknews.activity.MagazineViewActivity;
import com.qy.fucknews.activity.MainActivity;
import com.qy.fucknews.bean.Explore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Magazine covers (the tap to PdfViewActivity is in ScreensTest), and the Explore tab with its magazine pages. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

    @Test
    public void magazinesShowFiveServerCovers() throws Exception {
        TestSupport.server();
        MagazineActivity activity = Robolectric.buildActivity(MagazineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // getChildCount counts only laid-out rows, so the loop below checks the visible ones, row
        // i showing cover i+1.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("http://203.0.113.5:8082/cover/cover" + (i + 1) + ".png",
                    uriOf(list.getChildAt(i).findViewById(R.id.face)));
        }
    }

    @Test
    public void exploreTabListsArticlesAndGamesAndPagesShowTheirOwnPicture() throws Exception {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_explore).performClick();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // More than one child means rows 0 and 1 are both bound.
        TestSupport.waitFor(() -> list.getChildCount() > 1);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.download).getVisibility());
        assertEquals("卡通战争3", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.download).getVisibility());
        // Binding position 0 into the game row's holder checks that the download button is hidden
        // again; position 1 is bound back before the click.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 0);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.download).getVisibility()); // a recycled game row
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 1);

        list.getChildAt(1).performClick();
        // A tap on a game row starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MagazineViewActivity.class.getName(), next.getComponent().getClassName());

        // The tapped article travels as the Parcelable extra "data".
        Explore explore = next.getParcelableExtra("data");
        ActivityController<MagazineViewActivity> pages = Robolectric.buildActivity(MagazineViewActivity.class, next).setup();
        for (int round = 0; round < 2; round++) { // then again as the system recreates it, e.g. after a rotation
            ViewPager pager = pages.get().findViewById(R.id.pager);
            // Waits until both pages are pager children before reading them.
            TestSupport.waitFor(() -> pager.getChildCount() == 2);
            for (int i = 0; i < 2; i++) {
                View page = pager.getChildAt(i);
                assertEquals(explore.pics[i], uriOf(page.findViewById(R.id.pic)));
                assertEquals(explore.title, ((TextView) page.findViewById(R.id.title)).getText().toString());
            }
            // Destroys and rebuilds the activity so the next round reads the restored screen.
            pages.recreate();
        }
    }

    /** The URI a SimpleDraweeView was given (Fresco cannot decode here, so the request is what shows). */
    private static String uriOf(View view) throws Exception {
        Object controller = ((SimpleDraweeView) view).getController();
        // No controller means no image request was set.
        if (controller == null) {
            return null;
        }
        // Reads Fresco's private cache-key field, which holds the source URI of the request.
        Field key = PipelineDraweeController.class.getDeclaredField("mCacheKey");
        key.setAccessible(true);
        return ((BitmapMemoryCacheKey) key.get(controller)).getSourceUriString();
    }
}
