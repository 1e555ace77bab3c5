package com.qy.fucknews.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.qy.fucknews.bean.News;

/**
 * Shows the story passed as the "news" extra, as NewsDetailsActivity does, and reads its title and
 * text aloud once the speech engine is ready.
 */
public class VoiceNewsDetailsActivity extends NewsDetailsActivity implements TextToSpeech.OnInitListener {
    private TextToSpeech textToSpeech;
    private News news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        news = (News) getIntent().getSerializableExtra("news");
        textToSpeech = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.speak(news.title + "\n" + news.content, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
