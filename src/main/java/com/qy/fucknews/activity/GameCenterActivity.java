/*
 * Sets up a back-arrow toolbar over a vertical list with dividers, and fills the list from
 * GameData through an ExploreAdapter. The user leaves either by swiping the screen away or by
 * tapping the arrow.
 */
package com.qy.fucknews.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.qy.fucknews.GameData;
import com.qy.fucknews.R;
import com.qy.fucknews.adapter.ExploreAdapter;
import com.qy.fucknews.others.DividerItemDecoration;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Lists the built-in games; each row's download button fetches the game.
 */
public class GameCenterActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("游戏中心");
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because the toolbar_title view already shows the
        // text.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The up arrow runs the same path as the back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ExploreAdapter exploreAdapter = new ExploreAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(exploreAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The entries are added in one call, straight from GameData, with no network or cache
        // step.
        exploreAdapter.add(GameData.getGameData());
    }
}
