/*
 * Shows a paged list of topic entries and opens the chosen one in NewsDetailsActivity. On start it
 * shows page 1 from the Reservoir cache if present, or else runs a refresh. A refresh resets
 * paging and asks the remote query for page 1, replacing the list with the reply. When scrolling
 * stops with the last row visible, curPage moves forward and that page is appended from the cache
 * or from the remote query. Every non-empty reply is cached per page. The scroll listener and the
 * request callbacks share curPage, lastPage and loading, and both run on the main thread.
 */
package com.qy.fucknews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.google.gson.reflect.TypeToken;
import com.qy.fucknews.FuckNews;
import com.qy.fucknews.R;
import com.qy.fucknews.adapter.ZhuanTiAdapter;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.utils.ToolsUtil;

import java.lang.reflect.Type;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专题评论
 **/
public class ZhuanTiActivity extends SwipeBackActivity implements ZhuanTiAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "DailyActivity";
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeRefreshLayout;

    private ZhuanTiAdapter zhuanTiAdapter;
    private LinearLayoutManager newsLayoutManager;

    /**
     * Page most recently asked for. A reply whose page differs from it is treated as stale.
     */
    private int curPage = 1;
    /**
     * Set when a remote page comes back empty. It stops scroll paging until onRefresh clears it.
     */
    private boolean lastPage = false;
    /** True while a page request is out; scroll paging waits for it. */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti);
        ButterKnife.bind(this);

        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeSize(ToolsUtil.getWidthInPx(this));
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        TextView titleTv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleTv.setText("专题评论");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener((View v) -> onBackPressed());
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setOnRefreshListener(this);
        zhuanTiAdapter = new ZhuanTiAdapter(this);
        zhuanTiAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(zhuanTiAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(onScrollListener);

        // When page 1 is cached, it is shown and no request is made. Otherwise the spinner is
        // turned on after layout and a refresh starts right away.
        if (!loadFromCache(curPage)) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
            onRefresh();
        }
    }

    /**
     * 加载远程api的消息
     */
    private void loadFromRemote(int page, final boolean refresh) {
        // Cleared by the callbacks once a reply for the current page arrives.
        loading = true;
        FuckNews.getApi().newsQuery(1,"", page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<News>>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e("HomeFragment", "onError http://203.0.113.5:8082 " + e.getMessage(), e);
                        // A reply for a page a refresh has since replaced is dropped.
                        if (page != curPage) {
                            return;
                        }
                        loading = false;
                        // The failed page is asked for again on the next scroll.
                        if (page > 1) {
                            curPage--;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                    }

                    @Override
                    public final void onNext(List<News> data) {
                        // A reply for a page that is no longer current is ignored. For example, a
                        // page 3 reply that lands after a refresh set curPage to 1.
                        if (page != curPage) {
                            return;
                        }
                        loading = false;
                        // An empty page marks the end. Later scroll-to-bottom events only show the
                        // toast until onRefresh resets lastPage; an empty refresh empties the list.
                        if (data.isEmpty()) {
                            lastPage = true;
                            if (refresh) {
                                zhuanTiAdapter.clearNews();
                            }
                            recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                            Toast.makeText(ZhuanTiActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // On a refresh the old items are cleared first, so page 1 replaces the
                        // list. Later pages only append.
                        if (refresh) {
                            zhuanTiAdapter.clearNews();
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                        updateUI(data);
                        // Uses the same key that loadFromCache reads for this page.
                        saveToCache("news_list_zhuanti_" + page, data);

                    }
                });
    }


    /**
     * Appends without clearing. Callers that replace the list clear the adapter first.
     */
    public void updateUI(List<News> newsList) {
        zhuanTiAdapter.addNews(newsList);
    }

    /**
     * 从缓存中加载消息
     */
    private boolean loadFromCache(int page) {
        // The anonymous TypeToken subclass keeps the generic List<News> type at run time, which
        // Reservoir.get needs to rebuild the list.
        Type listType = new TypeToken<List<News>>() {
        }.getType();
        try {
            String key = "news_list_zhuanti_" + page;
            // Returns true only when the key exists and reads without an exception. Any other
            // outcome returns false, so the caller asks the remote query instead.
            if (Reservoir.contains(key)) {
                List<News> cachedList = Reservoir.get(key, listType);
                updateUI(cachedList);
                Log.e(TAG, "loadFromCache");
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void saveToCache(String key, List<News> data) {
        // The write runs in the background with no callback here, so write errors are not
        // reported.
        Reservoir.putAsync(key, data);
    }

    private void clearCache() {
        try {
            Log.e(TAG, "clearCache");
        } catch (Exception e) {
            Log.e(TAG, "clearCache error", e);
        }
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1 with refresh set, so a successful reply replaces the items and an
        // empty one clears them.
        curPage = 1;
        lastPage = false;
        clearCache();
        loadFromRemote(curPage, true);
    }

    @Override
    public void onItemClick(View v, News news, int position) {
        jumpToNewsDetails(news);
    }

    public void jumpToNewsDetails(News news) {
        // The whole News entry is passed under the "news" extra.
        Intent intent = new Intent(this, NewsDetailsActivity.class);
        intent.putExtra("news", news);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Refreshed on every scroll step so the idle check below sees the last row actually on
            // screen.
            lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //newState==RecyclerView.SCROLL_STATE_IDLE时，滚动停止
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == zhuanTiAdapter.getItemCount()) {
                // Reached only when scrolling stopped with the last adapter row visible; with 20
                // items, lastVisibleItem must be 19. A request already out blocks another.
                if (loading) {
                    return;
                }
                if (lastPage) {
                    Toast.makeText(ZhuanTiActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // curPage moves forward before loading so the remote callbacks can compare their
                // page against it. A cached page is appended at once.
                curPage++;
                if (!loadFromCache(curPage)) {
                    loadFromRemote(curPage, false);
                }
            }
        }
    };
}
