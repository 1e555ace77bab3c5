package com.qy.fucknews;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.anupcowkur.reservoir.Reservoir;
import com.google.gson.Gson;
import com.qy.fucknews.activity.BrandActivity;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the partner page chosen by "info_type", and the unsubscribe tap through the pay center. */
@RunWith(RobolectricTestRunner.class)
public class BrandJobsTest {

    @Test
    public void goldPageShowsAndUnsubscribeReportsServersAnswer() throws Exception {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("info_type", "wogold");
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        assertEquals("半月谈黄金会员", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("http://wyd.astarbook.com/index.php?column=1",
                shadowOf((WebView) activity.findViewById(R.id.web_brand)).getLastLoadedUrl());

        UserUtil.updateUser(new Gson().fromJson("{\"id\":1,\"phone\":\"13800000001\",\"pass\":\"abc123\"}", User.class));
        Reservoir.put("wogoldOrderId", "gkjy0123456789abcdef");
        activity.findViewById(R.id.tuiding).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("无订购关系"));
    }
}
