/*
 * Checks that the Me tab and a members-only lecture both depend on the user stored through
 * UserUtil. Without a user, the Me tab starts SignHtmlActivity; once a user is stored, a fresh
 * switch to the tab starts nothing. The lecture test waits for the row titled with the lecture's
 * name. It clicks that row with orderFlag 0, then stores the same user with orderFlag 1 and clicks
 * it again, expecting a dialog first and the player second.
 */
package com.qy.fucknews;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qy.fucknews.activity.MainActivity;
import com.qy.fucknews.activity.SignHtmlActivity;
import com.qy.fucknews.activity.TeacherActivity;
import com.qy.fucknews.activity.VideoPlayActivity;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab sends a user without a stored sign-in to SignHtmlActivity; the stored user's order rule. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * orderFlag 0 marks a user who has not ordered; the lecture test raises it to 1 itself.
     */
    private static final String USER = "{\"id\":1,\"phone\":\"13800000001\",\"pass\":\"abc123\",\"orderFlag\":0}";

    @Test
    public void meTabAsksForSignInOnlyWithoutStoredUser() throws Exception {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignHtmlActivity.class.getName(), next.getComponent().getClassName());

        UserUtil.updateUser(new Gson().fromJson(USER, User.class));
        // Home is clicked first so that the second Me click is a real tab change and runs the
        // sign-in check again, this time with the stored user.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_me).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void lectureForMembersPlaysOnceOrderFlagIsStored() throws Exception {
        TestSupport.server();
        UserUtil.updateUser(new Gson().fromJson(USER, User.class));
        TeacherActivity activity = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A one-element array lets the waitFor lambda keep the row it found, since a lambda can
        // capture only effectively final locals.
        View[] row = new View[1];
        TestSupport.waitFor(() -> (row[0] = rowTitled(list, "数量关系速算课")) != null);

        row[0].performClick();
        // With orderFlag 0 the row shows a dialog and starts no activity.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The user is read back, changed and stored again, so the next click sees orderFlag 1
        // through UserUtil.
        User user = UserUtil.getUser();
        user.setOrderFlag(1);
        UserUtil.updateUser(user);
        row[0].performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Looks only at attached children and compares text with contentEquals, because getText
     * returns a CharSequence. It returns null until the row is laid out, which is what lets
     * waitFor keep retrying.
     */
    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
