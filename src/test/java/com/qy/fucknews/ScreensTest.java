/*
 * Opens each screen with the intent its caller actually starts. A test clicks a row or button,
 * takes the recorded intent with next, and open checks its target class before building the
 * activity with it. The built screen is then compared with the extras the caller sent, such as the
 * News under news or the url string. row waits until a list position is bound, and waitForStart
 * covers callers that start their screen only after a server reply.
 */
package com.qy.fucknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.joanzapata.pdfview.PDFView;
import com.qy.fucknews.activity.GameCenterActivity;
import com.qy.fucknews.activity.HotEditListActivity;
import com.qy.fucknews.activity.HtmlActivity;
import com.qy.fucknews.activity.MagazineActivity;
import com.qy.fucknews.activity.MainActivity;
import com.qy.fucknews.activity.MeActivity;
import com.qy.fucknews.activity.NewsDetailsActivity;
import com.qy.fucknews.activity.PdfViewActivity;
import com.qy.fucknews.activity.SignHtmlActivity;
import com.qy.fucknews.activity.SubscribeActivity;
import com.qy.fucknews.activity.TeacherActivity;
import com.qy.fucknews.activity.VideoPlayActivity;
import com.qy.fucknews.activity.VoiceNewsDetailsActivity;
import com.qy.fucknews.activity.ZhuBianActivity;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Each screen opened from its caller with the intent the caller builds. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static Intent next() {
        // Reads from the application's shadow, so it sees starts from any activity; each call
        // consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // Fails on a missing intent or a wrong target before the activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForStart() {
        // Peeks without consuming, so the next() call that follows still returns the intent.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Waits until the activity's list shows a row at position. */
    private static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object parent, int id) {
        // Takes either an activity or a row view, because each has its own findViewById.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void homeRowOpensNewsDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(main, 0);
        row.performClick();
        Intent intent = next();
        News news = (News) intent.getSerializableExtra("news");
        NewsDetailsActivity details = open(NewsDetailsActivity.class, intent);

        // The title is checked against the clicked row and the rest against the news extra, so the
        // details screen must show what it was sent.
        assertEquals(text(row, R.id.title), text(details, R.id.title));
        assertEquals(news.source, text(details, R.id.source));
        assertEquals(news.date, text(details, R.id.date));
        assertEquals(news.content, text(details, R.id.content));
    }

    @Test
    public void hotEditRowReadsStoryAloud() {
        HotEditListActivity list = Robolectric.buildActivity(HotEditListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotEditListActivity.class).putExtra("tag", "两会主题"))
                .setup().get();
        row(list, 0).performClick();
        Intent intent = next();
        News news = (News) intent.getSerializableExtra("news");
        ActivityController<VoiceNewsDetailsActivity> controller =
                Robolectric.buildActivity(VoiceNewsDetailsActivity.class, intent).setup();
        assertEquals(news.title, text(controller.get(), R.id.title));

        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reporting SUCCESS to the init listener is what makes the screen speak its title and
        // content, joined by a newline.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(news.title + "\n" + news.content, tts.getLastSpokenText());
        controller.destroy();
        // Destroying the screen must shut the speech engine down.
        assertTrue(tts.isShutdown());
    }

    @Test
    public void zhuBianRowPlaysVideoAndFeeOpensSubscription() {
        ZhuBianActivity zhuBian = Robolectric.buildActivity(ZhuBianActivity.class).setup().get();
        row(zhuBian, 0).performClick();
        Intent intent = next();
        VideoPlayActivity player = open(VideoPlayActivity.class, intent);
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        // The player must load exactly the url extra it was sent.
        assertEquals(intent.getStringExtra("url"), shadowOf(video).getVideoURIString());

        zhuBian.findViewById(R.id.fee).performClick();
        SubscribeActivity subscribe = open(SubscribeActivity.class, next());
        WebView web = (WebView) subscribe.findViewById(R.id.webview);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/subscribe", page.getPath());
        // The page URL carries phone and fee as query parameters.
        assertEquals("13000000000", page.getQueryParameter("phone"));
        assertEquals("1", page.getQueryParameter("fee"));
        subscribe.onRefresh();
        // A refresh reloads the web view once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void paidLectureSendsSignedOutUserToMeAndSignedInUserToOrderPage() throws Exception {
        TeacherActivity teacher = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        row(teacher, 2).performClick(); // a tag "1" lecture, signed out
        MeActivity me = open(MeActivity.class, next());
        assertEquals("我的", text(me, R.id.toolbar_title));
        // MeActivity, with no user stored, starts the sign-in screen on its own.
        assertEquals(SignHtmlActivity.class.getName(), next().getComponent().getClassName());

        // Stores a user without a pass, which is enough for the lecture's rule check.
        UserUtil.updateUser(new Gson().fromJson("{\"id\":1,\"phone\":\"13800000001\"}", User.class));
        row(teacher, 0).performClick(); // a tag "2" lecture: the rule check answers not ordered
        // This start follows the rule check's reply, so the test waits for it.
        waitForStart();
        Intent intent = next();
        HtmlActivity html = open(HtmlActivity.class, intent);
        String url = shadowOf((WebView) html.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("url"), url);
        // The URL doubles as the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.endsWith("/quick/pay/1/30"));
    }

    @Test
    public void homeGridOpensGameCenterAndDownloadHandsApkToInstaller() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // No item view is passed; position 5 alone selects the game center.
        grid.performItemClick(null, 5, 5);
        GameCenterActivity games = open(GameCenterActivity.class, next());

        RecyclerView list = (RecyclerView) games.findViewById(R.id.recycler_view);
        // The list shows one row per GameData entry.
        assertEquals(GameData.getGameData().size(), list.getAdapter().getItemCount());
        View row = row(games, 0);
        assertEquals("卡通战争3", text(row, R.id.title));
        row.findViewById(R.id.download).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // The install intent starts only once the download ends.
        waitForStart();
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // ACTION_VIEW on the downloaded apk's path hands the file to the installer.
        assertTrue(install.getData().getPath().endsWith("Cartoon_Wars_3_v1.0.6_5253.COM.apk"));
    }

    @Test
    public void magazineCoverOpensPdf() {
        MagazineActivity magazines = Robolectric.buildActivity(MagazineActivity.class).setup().get();
        row(magazines, 0).performClick();
        PdfViewActivity pdf = open(PdfViewActivity.class, next());
        assertEquals("公考教育2015年第11期", text(pdf, R.id.toolbar_title));
        // The first magazine's PDF must load with three pages.
        assertEquals(3, ((PDFView) pdf.findViewById(R.id.pdfview)).getPageCount());
    }
}
