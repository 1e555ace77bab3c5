/*
 * Shows a two-column grid of magazine entries that loadTestData builds in memory instead of
 * fetching, and opens PdfViewActivity for the tapped entry. onCreate sets up swipe-back, the
 * toolbar and the grid, then fills the adapter once.
 */
package com.qy.fucknews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qy.fucknews.R;
import com.qy.fucknews.adapter.MagazineAdapter;
import com.qy.fucknews.bean.Explore;
import com.qy.fucknews.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class MagazineActivity extends SwipeBackActivity implements MagazineAdapter.OnItemClickListener {

    private static final String TAG = "MagazineActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MagazineAdapter magazineAdapter;
    private GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);
        ButterKnife.bind(this);

        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        // The swipe edge spans the full screen width, so a rightward swipe from any point closes
        // the screen.
        mSwipeBackLayout.setEdgeSize(ToolsUtil.getWidthInPx(this));
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        TextView toolTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolTitle.setText("杂志中心");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        magazineAdapter = new MagazineAdapter(this);
        magazineAdapter.setOnItemClickListener(this);
        // Two columns per row.
        layoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(magazineAdapter);

        loadTestData();
    }

    /**
     * Builds one Explore per name in cover, giving five entries with ids 1 to 5, all sharing the
     * same title, text and type.
     */
    private void loadTestData(){
        String[] pics = {
                "http://www.zazhi.com.cn/upload/image/201603/09/56dfebe8_aba0.jpg_290x390.jpg",
                "http://dycj.zazhi.com.cn/upload/attach/201602/24/56cd6d63_10e94.jpg",
                "http://www.zazhi.com.cn/upload/image/201503/25/551279e1_11360.jpg_290x390.jpg",
                "http://qygl.zazhi.com.cn/upload/attach/201503/31/551a4888_6b1d.jpg",
                "http://www.zazhi.com.cn/upload/image/201602/25/56ce58db_bbad.jpg_290x390.jpg",
        };

        String[] cover = {"cover1.png","cover2.png","cover3.png","cover4.png","cover5.png"};

        List<Explore> list = new ArrayList<>();
        for (int i = 0; i < cover.length; i++) {
            Explore explore = new Explore();
            explore.id = i+1;
            explore.type = 1;
            explore.downloadUrl = "";
            // Because i stays below cover.length, i % cover.length equals i: the entry with i = 2
            // gets "cover3.png".
            explore.faceImage = cover[i%cover.length];
            explore.title = "公考教育2015年第11期";
            explore.content = "近年来，财富管理成为中国家庭普遍关注的问题，而女性理财需求也呈现出爆发式增长的态势。尤其是随着互联网金融的普及，这种低门槛高效率的理财方式深受女性青睐.";
            // Each entry carries three page images.
            explore.pics = new String[]{
                    "http://img6.cache.netease.com/photo/0001/2016-03-12/BHVE9ONI00AO0001.jpg",
                    "http://img5.cache.netease.com/auto/2016/3/12/2016031209435107223.jpg",
                    "http://img6.cache.netease.com/photo/0001/2016-03-12/BHV3PP6000AO0001.jpg"
            };
            list.add(explore);
        }

        // The adapter is cleared before adding, so calling this again replaces the grid instead of
        // doubling it.
        magazineAdapter.clearNews();
        magazineAdapter.add(list);
    }

    @Override
    public void onItemClick(View view, Explore data, int position) {
        Intent intent = new Intent(MagazineActivity.this, PdfViewActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
    }
}
