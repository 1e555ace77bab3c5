/*
 * Plays a video from a URI handed over by the caller, with the standard media controller for pause
 * and seek, under a toolbar whose arrow acts as back.
 */
package com.qy.fucknews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.qy.fucknews.R;

/**
 * Plays the video at the "url" extra.
 */
public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("视频播放");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        // The MediaController gives play, pause and seek controls that show when the video is
        // touched.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start may be called before the video is prepared; VideoView begins playback once it is.
        videoView.start();
    }
}
