package com.qy.fucknews;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qy.fucknews.activity.GameCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: a game row's download button fetches the package and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterJobsTest {

    @Test
    public void downloadButtonStoresPackageAndStartsInstaller() throws Exception {
        TestSupport.server();
        GameCenterActivity activity = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getChildCount() > 3);
        View download = list.getChildAt(3).findViewById(R.id.download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();

        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        File apk = new File(activity.getExternalFilesDir(null), "csjlGO_v1.1.1_5253.COM.apk");
        assertEquals(apk.getAbsolutePath(), started[0].getData().getPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/games", apk.getName())),
                Files.readAllBytes(apk.toPath()));
    }
}
