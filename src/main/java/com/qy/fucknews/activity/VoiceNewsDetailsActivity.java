package com.qy.fucknews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.News;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Shows the story passed as the "news" extra and reads its title and text aloud once the speech
 * engine is ready.
 */
public class VoiceNewsDetailsActivity extends SwipeBackActivity implements TextToSpeech.OnInitListener {
    private TextToSpeech textToSpeech;
    private News news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_news_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("语音资讯");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        news = (News) getIntent().getSerializableExtra("news");
        ((TextView) findViewById(R.id.title)).setText(news.title);
        ((TextView) findViewById(R.id.source)).setText(news.source);
        ((TextView) findViewById(R.id.date)).setText(news.date);
        ((TextView) findViewById(R.id.content)).setText(news.content);
        if (news.faceImage != null) {
            ((SimpleDraweeView) findViewById(R.id.face)).setImageURI(Uri.parse(news.faceImage));
        }

        textToSpeech = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.speak(news.title + "\n" + news.content, TextToSpeech.QUEUE_FLUSH, null, "news");
        }
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
