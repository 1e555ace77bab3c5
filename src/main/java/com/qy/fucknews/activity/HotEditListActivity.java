/*
 * Shows a news list for a tag passed in the launching intent, with the first item of page one
 * shown in a banner above a paged list. Each page comes from a per-page cache when present,
 * otherwise from the news API on an IO thread, and the result is delivered on the main thread. The
 * scroll listener, refresh and the subscriber callbacks all share curPage, loading and lastPage:
 * refresh resets to page one and replaces the list, while reaching the bottom advances one page
 * and appends. Replies whose page no longer matches curPage are ignored, and each non-empty page
 * that arrives is written back to the cache.
 */
package com.qy.fucknews.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.qy.fucknews.FuckNews;
import com.qy.fucknews.R;
import com.qy.fucknews.adapter.NewsAdapter;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.others.NetworkImageHolderView;
import com.qy.fucknews.utils.ToolsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotEditListActivity extends SwipeBackActivity
        implements OnItemClickListener, NewsAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "HotEditListActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<String> convenientBanner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    private NewsAdapter newsAdapter;
    private LinearLayoutManager newsLayoutManager;
    /**
     * Page being shown or loaded; updateUI reads it to choose between rebuilding banner and list
     * or appending, so it must be set before any load starts.
     */
    private int curPage = 1;
    /**
     * True while a page request is out; scroll paging waits for it.
     */
    private boolean loading = false;
    private Subscription subscription;
    /**
     * Set when the server returns an empty page; it blocks further scroll paging until onRefresh
     * clears it.
     */
    private boolean lastPage = false;
    /**
     * Items behind the banner pages, in banner order; banner clicks index into it.
     */
    private List<News> bannerNewsList = new ArrayList<>();
    /**
     * The "tag" extra, used both as the toolbar title and as the query term.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("tag");
        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        // The edge size is the full screen width, so a rightward swipe starting anywhere can close
        // the activity.
        mSwipeBackLayout.setEdgeSize(ToolsUtil.getWidthInPx(this));
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        TextView toolTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolTitle.setText(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setOnRefreshListener(this);

        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setOnItemClickListener(this);

        newsAdapter = new NewsAdapter(this);
        newsAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(onScrollListener);
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
        collapsingToolbarLayout.setTitleEnabled(true);
        // verticalOffset is 0 only when the app bar is fully expanded and goes negative while it
        // collapses, so pull-to-refresh works only at the top and does not compete with the
        // collapsing gesture.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });
        // On a page-one cache hit the list shows with no network call and no refresh; on a miss
        // the spinner is posted so it appears after layout, and page one is fetched.
        if (!loadFromCache(curPage)) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
            onRefresh();
        }
    }

    /**
     * page is the page number requested; clear says whether the adapter is emptied before the new
     * items go in, and is true only when called from onRefresh.
     */
    private void loadFromRemote(final int page, final boolean clear) {
        loading = true;
        // Only the latest subscription is kept, so onDestroy cancels just the newest request.
        subscription = FuckNews.getApi().newsQuery(3, title, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<News>>() {
                    @Override
                    public final void onError(Throwable e) {
                        Log.e("HomeFragment", "onError http://203.0.113.10:8082 " + e.getMessage(), e);
                        // A reply for a page a refresh has since replaced is dropped.
                        if (page != curPage) return;
                        loading = false;
                        // The failed page is asked for again on the next scroll.
                        if (page > 1) curPage--;
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                    }

                    @Override
                    public final void onNext(List<News> list) {
                        // Same stale check as onError: a page-2 reply that arrives after a refresh
                        // has set curPage to 1 is dropped and leaves loading as the refresh set
                        // it.
                        if (page != curPage) return;
                        loading = false;
                        // An empty page marks the end; nothing is cleared or cached, so a refresh
                        // that returns nothing leaves the old items on screen.
                        if (list.isEmpty()) {
                            lastPage = true;
                            recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                            Toast.makeText(HotEditListActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                        } else {
                            // Clearing waits until data has arrived, so a refresh that fails keeps
                            // the old list visible.
                            if (clear) newsAdapter.clearNews();
                            recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                            updateUI(list);
                            // Only non-empty pages are cached, which lets updateUI count on a
                            // cached page one having a first item.
                            saveToCache("news_list_3_" + page, list);
                        }
                    }

                    @Override
                    public final void onCompleted() {
                    }
                });
    }

    /**
     * Page one needs at least one item: its first goes to the banner and list.subList(1, size) to
     * the adapter, so 10 items give one banner page and 9 rows. Later pages are appended whole.
     */
    public void updateUI(List<News> list) {
        if (curPage == 1) {
            // Cleared each time page one is shown so repeated refreshes do not stack old banner
            // entries.
            bannerNewsList.clear();
            List<String> imageList = new ArrayList<>();
            //第一页的第一条数据用作轮播图，其余放入列表
            for (int i = 0; i < 1; i++) {
                bannerNewsList.add(list.get(i));
                imageList.add(list.get(i).faceImage);
            }
            // bannerNewsList and imageList are filled in the same order, so a banner position
            // indexes bannerNewsList directly.
            convenientBanner.setPages(NetworkImageHolderView::new, imageList);
            newsAdapter.addNews(list.subList(1, list.size()));
        } else {
            newsAdapter.addNews(list);
        }
    }

    /**
     * Returns true only when the key exists and the read succeeds, after handing the list to
     * updateUI. Any exception while reading yields false, so the caller falls back to the network.
     * A hit never touches loading.
     */
    private boolean loadFromCache(int page) {
        // The TypeToken carries the full List<News> type so the cache can rebuild typed News items
        // instead of untyped objects.
        Type listType = new TypeToken<List<News>>() {
        }.getType();
        try {
            String key = "news_list_3_" + page;
            if (Reservoir.contains(key)) {
                updateUI(Reservoir.get(key, listType));
                Log.e(TAG, "loadFromCache");
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void saveToCache(String key, List<News> list) {
        // Writes in the background; the page is already on screen, so the write's outcome does not
        // change what is shown.
        Reservoir.putAsync(key, list);
    }

    private void clearCache() {
        try {
            Log.e(TAG, "clearCache");
        } catch (Exception e) {
            Log.e(TAG, "clearCache error", e);
        }
    }

    /**
     * Runs from the pull gesture and from onCreate on a cache miss; resetting lastPage re-enables
     * scroll paging.
     */
    @Override
    public void onRefresh() {
        curPage = 1;
        lastPage = false;
        clearCache();
        loadFromRemote(curPage, true);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Index of the last visible row from the latest scroll event, read once scrolling stops.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Paging fires only when scrolling stops with the final row visible: with 20 items, a
            // last visible index of 19 gives 19 + 1 == 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == newsAdapter.getItemCount()) {
                // A request in flight blocks a second one; a cache hit never sets loading, so it
                // never blocks.
                if (loading) return;
                if (lastPage) {
                    Toast.makeText(HotEditListActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // curPage advances before the load, so updateUI sees the new page number and
                // appends rather than rebuilding the banner; a failed load lowers it again.
                curPage++;
                // A cached next page is appended at once; otherwise the network is asked,
                // appending without clearing.
                if (!loadFromCache(curPage)) {
                    loadFromRemote(curPage, false);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of a pending reply so its callbacks do not reach views after the activity
        // is destroyed.
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void onItemClick(View view, News data, int position) {
        jumpToNewsDetails(data);
    }

    @Override
    public void onItemClick(int position) {
        jumpToNewsDetails(bannerNewsList.get(position));
    }

    public void jumpToNewsDetails(News data) {
        // The chosen News goes to the details screen under the "news" extra, with a slide
        // transition.
        Intent intent = new Intent(HotEditListActivity.this, VoiceNewsDetailsActivity.class);
        intent.putExtra("news", data);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
    }
}
