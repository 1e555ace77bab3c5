/*
 * Shows a two-image banner and a list of topic entries, both built in code rather than fetched.
 * onCreate binds the views, makes the toolbar the action bar with a back arrow, sets up the banner
 * and list, and then fills both through addTestData. Tapping an entry opens HotEditListActivity
 * with that entry's title.
 */
package com.qy.fucknews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.qy.fucknews.R;
import com.qy.fucknews.adapter.HotEditAdapter;
import com.qy.fucknews.bean.HotEdit;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.others.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

public class HotEditActivity extends AppCompatActivity implements OnItemClickListener, HotEditAdapter.OnItemClickListener {
    private static final String TAG = "HotEditActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<String> convenientBanner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private HotEditAdapter hotEditAdapter;
    private int curPage = 1;
    private boolean lastPage = false;
    private List<HotEdit> bannerNewsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_edit);
        ButterKnife.bind(this);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("热点精编");
        // The toolbar becomes the action bar so the up arrow can be shown; the built-in title is
        // hidden because the toolbar_title view already carries the text.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setOnItemClickListener(this);
        hotEditAdapter = new HotEditAdapter(this);
        hotEditAdapter.setOnItemClickListener(this);
        LinearLayoutManager newsLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(hotEditAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        // A frozen RecyclerView postpones layout requests and drops scroll calls; with nested
        // scrolling off, the list does not pass its scrolls to a scrolling parent.
        recyclerView.setLayoutFrozen(true);
        recyclerView.setNestedScrollingEnabled(false);
        addTestData();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, HotEdit hotEdit, int position) {
        jumpToHotEditList(hotEdit);
    }

    public void jumpToHotEditList(HotEdit hotEdit) {
        Intent intent = new Intent(this, HotEditListActivity.class);
        // Only the title reaches the next screen, under the key "tag"; the id is not passed.
        intent.putExtra("tag", hotEdit.title);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void addTestData() {
        List<String> imageList = new ArrayList<>();
        imageList.add("http://www.banyuetan.org/chcontent/upload/2016/3/17/1793721444.jpg");
        imageList.add("http://www.banyuetan.org/chcontent/upload/2016/3/17/179284152.jpg");
        convenientBanner.setPages(NetworkImageHolderView::new, imageList);
        // Clearing first means a second call replaces the entries rather than adding a copy; the
        // banner gets two fixed images and the list two entries with ids 1 and 2.
        hotEditAdapter.clearData();
        List<HotEdit> list = new ArrayList<>();
        HotEdit hotEdit = new HotEdit();
        hotEdit.id = 1L;
        hotEdit.title = "两会主题";
        hotEdit.subTitle = "中国共产党第十八届中央委员会第四次全体会议，于2014年10月20日至23日在北京举行。中央委员会总书记习近平作重要讲话。";
        hotEdit.faceImage = "http://img1.cache.netease.com/catchpic/7/7C/7C346D3179D55C1B07EC4166B6FFA780.jpg";
        list.add(hotEdit);
        hotEdit = new HotEdit();
        hotEdit.id = 2L;
        hotEdit.title = "大家都在看";
        hotEdit.subTitle = " 3月15日，十二届全国人大四次会议主席团在北京人民大会堂举行第三次会议。主席团常务主席张德江主持会议。";
        hotEdit.faceImage = "http://img1.cache.netease.com/catchpic/6/60/60E6D1B02DB20B187ABD3CF4F6D9612A.jpg";
        list.add(hotEdit);

        hotEditAdapter.addData(list);
    }
}
