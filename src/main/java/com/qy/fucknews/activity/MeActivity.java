/*
 * Gives MeFragment a screen of its own, under a toolbar whose arrow acts as back.
 */
package com.qy.fucknews.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.qy.fucknews.R;
import com.qy.fucknews.fragment.MeFragment;

/**
 * The Me screen on its own, holding MeFragment.
 */
public class MeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("我的");
        setSupportActionBar(toolbar);
        // The title is drawn by toolbar_title, so the built-in one is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // This is skipped after a restore, because the fragment manager re-adds the saved
        // MeFragment itself; replacing it would throw its state away for a fresh copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new MeFragment()).commit();
        }
    }
}
