/*
 * Fills the layout from one News object read from the intent. VoiceNewsDetailsActivity builds on
 * this screen by calling this onCreate first.
 */
package com.qy.fucknews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.News;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Shows the story passed as the "news" extra: title, source, date, picture and text.
 */
public class NewsDetailsActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("资讯详情");
        setSupportActionBar(toolbar);
        // The title text lives in toolbar_title, so the action bar's own title is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The extra is required: a missing one gives null here, and the first setText below throws
        // NullPointerException.
        News news = (News) getIntent().getSerializableExtra("news");
        ((TextView) findViewById(R.id.title)).setText(news.title);
        ((TextView) findViewById(R.id.source)).setText(news.source);
        ((TextView) findViewById(R.id.date)).setText(news.date);
        ((TextView) findViewById(R.id.content)).setText(news.content);
        // A story without a picture leaves the face view as the layout sets it; Uri.parse is only
        // reached with a non-null string.
        if (news.faceImage != null) {
            ((SimpleDraweeView) findViewById(R.id.face)).setImageURI(Uri.parse(news.faceImage));
        }
    }
}
