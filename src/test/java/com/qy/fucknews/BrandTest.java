/*
 * Robolectric test that starts BrandActivity with info_type "wogold" and checks which title the
 * toolbar shows and which page its WebView loads.
 */
package com.qy.fucknews;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.qy.fucknews.activity.BrandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The partner page chosen by "info_type" (the unsubscribe tap is in PaymentTest). */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    @Test
    public void infoTypeChoosesTitleAndPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("info_type", "wogold");
        // setup() runs create, start and resume, so the title is set and the load issued before
        // the asserts.
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        assertEquals("半月谈黄金会员", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The shadow records the URL passed to loadUrl; nothing is fetched.
        assertEquals("http://wyd.astarbook.com/index.php?column=1",
                shadowOf((WebView) activity.findViewById(R.id.web_brand)).getLastLoadedUrl());
    }
}
