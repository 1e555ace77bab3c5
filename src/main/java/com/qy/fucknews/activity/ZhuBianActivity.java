/*
 * Shows a scrollable list of video entries under a collapsing toolbar and opens the chosen one in
 * VideoPlayActivity. A pull-to-refresh, which also runs once when the view is first attached,
 * resets paging. After a one-second delay through the Handler, it stops the spinner and shows the
 * fixed list built by getNews. When scrolling stops with the last row visible, curPage moves
 * forward and that page is filled from the Reservoir cache or, failing that, from the remote
 * query, whose results are cached per page. The scroll listener, the request callbacks and the
 * Handler share curPage, lastPage and loading, and all of them run on the main thread.
 */
package com.qy.fucknews.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.google.gson.reflect.TypeToken;
import com.qy.fucknews.FuckNews;
import com.qy.fucknews.R;
import com.qy.fucknews.adapter.NewsAdapter;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.others.DividerItemDecoration;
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

/**
 * 主编视频
 **/

public class ZhuBianActivity extends SwipeBackActivity implements NewsAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "DailyActivity";
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;

    private TextView mTitleTv;
    private EditText mPhoneEt;
    private AlertDialog dialog;

    private NewsAdapter newsAdapter;
    private LinearLayoutManager newsLayoutManager;

    /**
     * Page most recently asked for. It starts at 1 and onRefresh sets it back to 1, which updateUI
     * reads as "replace the list".
     */
    private int curPage = 1;
    /**
     * Set when a remote page comes back empty. It stops scroll paging until onRefresh clears it.
     */
    private boolean lastPage = false;
    // True while a page request is in flight; the scroll listener waits for it.
    private boolean loading = false;
    /**
     * Holds the latest remote request only, which onDestroy cancels.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhubian);
        ButterKnife.bind(this);


        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeSize(ToolsUtil.getWidthInPx(this));
        // Only a swipe from the left edge closes the screen. The edge width comes from
        // ToolsUtil.getWidthInPx just above.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // The text goes into the toolbar's own title view, and the action bar title is switched
        // off below so the two don't both show.
        TextView titleTv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleTv.setText("主编视频");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener((View v) -> onBackPressed());
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        newsAdapter = new NewsAdapter(this);
        newsAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The scroll listener drives paging past page 1.
        recyclerView.addOnScrollListener(onScrollListener);


        /**
         * 展开和折叠时标题的位置
         */
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        /**
         * 设置折叠之后的标题颜色
         * 折叠之前
         */
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        /**
         * 设置折叠之后的颜色
         */
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
        collapsingToolbarLayout.setTitleEnabled(true);
        /**
         * 设置滚动监听
         */
        appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // verticalOffset is 0 while the app bar is fully expanded and negative once it starts
            // to collapse. Pull-to-refresh therefore works only with the bar expanded, and a
            // downward drag elsewhere expands the bar instead.
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // Posting waits until the layout is attached so the spinner can show, then starts the
        // first load through onRefresh.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        });
    }

    /**
     * 加载远程api的消息
     */
    private void loadFromRemote(int page, final boolean refresh) {
        // loading is set before subscribing and cleared in both callbacks. While it is true, the
        // scroll listener starts no other page.
        loading = true;
        subscription = FuckNews.getApi().newsQuery(2,"", page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<News>>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e("HomeFragment", "onError http://203.0.113.5:8082 " + e.getMessage(), e);
                        // Stops the spinner on failure; the list keeps whatever it already showed,
                        // and the page counter steps back so the next scroll retries this page.
                        loading = false;
                        // curPage steps back only if it still equals this page. For example, a
                        // failed request for page 3 with curPage 3 leaves curPage at 2.
                        if (page == curPage) {
                            curPage--;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                    }

                    @Override
                    public final void onNext(List<News> data) {
                        // loading is cleared before the stale check, so even a dropped reply frees
                        // the scroll listener.
                        loading = false;
                        // A refresh reset the page meanwhile: this reply is stale.
                        if (page != curPage) {
                            return;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                        // On an empty page the list stays as it was. Later bottom scrolls only
                        // show the toast until onRefresh resets lastPage.
                        if (data.isEmpty()) {
                            lastPage = true;
                            Toast.makeText(ZhuBianActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (refresh) {
                            newsAdapter.clearNews();
                        }
                        updateUI(data);
                        // The key matches the one loadFromCache reads. After a refresh, scrolling
                        // to page 2 again takes it from the cache instead of the network.
                        saveToCache("news_list_3_" + page, data);
                    }
                });
    }


    /**
     * Page 1 (a refresh) replaces the adapter's items; later pages are appended.
     */
    public void updateUI(List<News> newsList) {
        // The check reads curPage, not the page the data came from, so callers must set curPage
        // first. The Handler path runs right after onRefresh set it to 1, so the fixed list
        // replaces the items.
        if (curPage == 1) {
            newsAdapter.clearNews();
        }
        newsAdapter.addNews(newsList);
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
            String key = "news_list_3_" + page;
            // Returns true only when the key exists and reads without an exception. Any other
            // outcome returns false, so the caller falls back to the remote query.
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
        // Clears the end-of-list flag and goes back to page 1 before the delayed load.
        curPage = 1;
        lastPage = false;
        load(1000);
    }

    /**
     * Schedules message 1 on the Handler after delay milliseconds. handleMessage does not look at
     * the message code.
     */
    public void load(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, delay);
    }

    @Override
    public void onItemClick(View view, News news, int position) {
        jumpToNewsDetails(news);
    }

    public void jumpToNewsDetails(News news) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // The entry's content field is passed under the "url" extra.
        intent.putExtra("url", news.content);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Created as a field, so it binds to the main thread's looper. Each message stops the spinner
     * and shows the fixed list through updateUI.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
            updateUI(getNews());
        }
    };

    /**
     * Builds a new list on every call through an anonymous ArrayList subclass whose instance
     * initializer adds six entries.
     */
    private List<News> getNews() {
        return new ArrayList<News>() {
            {
                add(new News("林晓%202015年行政能力测验之言语理解与表达（20元）", null, "http://203.0.113.7:8080/sp/林晓a%202015年行政能力测验之言语理解与表达（20元）.mp4", "http://203.0.113.7:8080/sp/a00.png", null, "2016/7/18"));
                add(new News("01 公考教育热点每周评之大学生做蓝领(2元)", null, "http://203.0.113.7:8080/sp/01 公考教育热点每周评之大学生做蓝领(2元).mp4", "http://203.0.113.7:8080/sp/a01.png", null, "2016/7/18"));
                add(new News("02 公考教育热点每周评之灵隐寺开星巴克 （5元）", null, "http://203.0.113.7:8080/sp/02 公考教育热点每周评之灵隐寺开星巴克 （5元）.mp4", "http://203.0.113.7:8080/sp/a02.png", null, "2016/7/18"));
                add(new News("04 公考教育热点每周评之无会周 （10元）jlf2", null, "http://203.0.113.7:8080/sp/04 公考教育热点每周评之无会周 （10元）.mp4", "http://203.0.113.7:8080/sp/a03.png", null, "2016/7/18"));
                add(new News("高立新2015联考申论免费", null, "http://203.0.113.7:8080/sp/高立新2015联考申论免费.mp4", "http://203.0.113.7:8080/sp/a05.png", null, "2016/7/18"));
                add(new News("钱志远 2015年国家公务员面试专项辅导之面试概论（10元）", null, "http://203.0.113.7:8080/sp/钱志远 2015年国家公务员面试专项辅导之面试概论（10元）.mp4", "http://203.0.113.7:8080/sp/a06.png", null, "2016/7/18"));
            }
        };
    }


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        // Refreshed on every scroll step so the idle check below sees the last row actually on
        // screen.
        private int lastVisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //newState==RecyclerView.SCROLL_STATE_IDLE时，滚动停止
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == newsAdapter.getItemCount()) {
                // Reached only when scrolling stopped with the last adapter row visible; with 20
                // items, lastVisibleItem must be 19. A request already in flight blocks a second
                // one.
                if (loading) {
                    return;
                }
                if (lastPage) {
                    Toast.makeText(ZhuBianActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the callbacks from touching the views after the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Opens SubscribeActivity with fixed "phone" and "fee" string extras.
     */
    public void fee(View view) {
        Intent intent = new Intent(this, SubscribeActivity.class);
        intent.putExtra("phone", "13000000000");
        intent.putExtra("fee", "1");
        startActivity(intent);
    }
}
