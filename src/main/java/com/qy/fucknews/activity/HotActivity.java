/*
 * Shows a paged news list with a three-image banner above it, fed from the on-disk Reservoir cache
 * or the REST API. At start-up, init tries the page-1 cache and falls back to onRefresh. Scrolling
 * to the end tries the next page's cache and falls back to load. onRefresh always goes to the
 * network through load, which after a delay messages the handler, which runs loadFromRemote. The
 * shared fields curPage, loading and lastPage tie these paths together, and updateUI puts each
 * page on screen: page 1 feeds the banner, and later pages are appended to the adapter.
 */
package com.qy.fucknews.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.qy.fucknews.fragment.HomeFragment;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.others.NetworkImageHolderView;
import com.qy.fucknews.vo.ResultDataVo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotActivity extends AppCompatActivity implements OnItemClickListener, NewsAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private final static String TAG = HomeFragment.class.getSimpleName();
    /**
     * Number of items asked for per network page; on page 1 the first three go to the banner, so a
     * full first page leaves seven list rows.
     */
    private static final int pageSize = 10;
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
     * The page most recently requested. It starts at 1 and is reset to 1 by onRefresh; a failed
     * next page lowers it again.
     */
    private int curPage = 1;
    /**
     * True from load() until its reply; scroll paging waits for it.
     */
    private boolean loading = false;
    private Subscription subscription;
    /**
     * Set when a 200 reply carries an empty page; while true, reaching the end of the list only
     * shows a toast. onRefresh clears it.
     */
    private boolean lastPage = false;
    /**
     * The news behind the banner images, in the same order, so a banner click position indexes it
     * directly; updateUI refills it only for page 1.
     */
    private List<News> bannerNewsList = new ArrayList<>();
    /**
     * Every message fetches curPage as it is at delivery time, not when load was called; clear is
     * false because onRefresh empties the adapter itself before page 1 is asked for.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadFromRemote(curPage, false);
        }
    };
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded on each scroll step because onScrollStateChanged gets no position; it is
            // read once the scroll settles.
            lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Example: with 7 rows the end is reached when the last visible position is 6;
            // requiring the idle state makes paging happen once per settled scroll, not on every
            // step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == newsAdapter.getItemCount())) {
                if (loading) {
                    return;
                }
                if (lastPage) {
                    Toast.makeText(HotActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                } else {
                    // Moved forward before either source is tried, because updateUI and the
                    // handler read curPage rather than taking the page as an argument.
                    curPage++;
                    if (!loadFromCache(curPage)) {
                        // A cache hit shows the page at once, without the spinner or the loading
                        // flag; only a miss goes to the network, after 100 ms.
                        load(100);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hot);
        // Must follow setContentView, since the binding looks the ids up in the window's decor
        // view.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("时政热点");
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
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

        //类型
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        //折叠后字体颜色
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        //展开后字体颜色
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        //折叠后背景色
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));

        collapsingToolbarLayout.setTitleEnabled(true);

        // verticalOffset is 0 with the app bar fully expanded and negative while it collapses, so
        // pull-to-refresh works only when the banner is fully shown.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });
        // A page-1 cache hit shows stored data and fetches nothing; newer data then needs a pull
        // to refresh.
        if (!loadFromCache(curPage)) {
            onRefresh();
        }
    }

    private void loadFromRemote(int page, boolean clear) {
        // Runs the request on the io scheduler and handles the reply on the main thread, where
        // views may be touched; the page captured here is compared with curPage when the reply
        // comes. The Subscription is kept so onDestroy can cancel the latest request.
        subscription = FuckNews.getRestDataApi().recentNews(1, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultDataVo<List<News>>>() {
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
                    public final void onNext(ResultDataVo<List<News>> dataVo) {
                        // Same check as in onError: after a refresh, an older page's items would
                        // otherwise be appended to the new list.
                        if (page != curPage) {
                            return;
                        }
                        loading = false;
                        // The spinner stops on every current response, before the result code is
                        // checked.
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                        // The code is compared as a string; a null body or any code other than
                        // "200" counts as a failure.
                        if (dataVo != null && "200".equals(dataVo.getCode())) {
                            List<News> newsList = dataVo.getData();
                            if (newsList != null && !newsList.isEmpty()) {
                                if (clear) {
                                    newsAdapter.clearNews();
                                }
                                updateUI(newsList);
                                // Written in the background under the key loadFromCache reads, so
                                // this page comes from disk the next time it is asked for.
                                saveToCache("news_list_1_" + page, newsList);
                            } else {
                                // curPage stays on the empty page's number; scrolling no longer
                                // pages until onRefresh resets both fields.
                                lastPage = true;
                                Toast.makeText(HotActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Example: curPage 3 gets a bad code and drops to 2, so the next
                            // scroll asks for 3 again; page 1 is never lowered.
                            if (page > 1) {
                                curPage--;
                            }
                            Toast.makeText(HotActivity.this, "获取内容失败!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Callers must set curPage to the page being shown before calling, as both loadFromCache
     * callers and onNext (through its curPage check) do. Page 1 needs at least three items,
     * because items 0 to 2 are read directly. Example: a 10-item page 1 gives 3 banner images and
     * 7 rows; every item of page 2 is appended.
     */
    public void updateUI(List<News> newsList) {

        if (curPage == 1) {
            bannerNewsList.clear();
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                bannerNewsList.add(newsList.get(i));
                imageList.add(newsList.get(i).faceImage);
            }

            convenientBanner.setPages(NetworkImageHolderView::new, imageList);
            newsAdapter.addNews(newsList.subList(3, newsList.size()));
        } else {
            newsAdapter.addNews(newsList);
        }
    }

    /**
     * Returns true only when the page was found and shown. The TypeToken carries the generic
     * List<News> type, which a class literal cannot express, so the stored value comes back as
     * News objects. Any exception, from the cache read or from updateUI, is swallowed and gives
     * false, so the caller falls back to the network.
     */
    private boolean loadFromCache(int page) {
        Type collectionType = new TypeToken<List<News>>() {
        }.getType();
        try {
            String cacheKey = "news_list_1_" + page;
            if (Reservoir.contains(cacheKey)) {
                List<News> newsList = Reservoir.get(cacheKey, collectionType);
                updateUI(newsList);
                Log.e(TAG, "loadFromCache");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void saveToCache(String cacheKey, List<News> newsList) {
        Reservoir.putAsync(cacheKey, newsList);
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
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        curPage = 1;
        lastPage = false;
        clearCache();
        newsAdapter.clearNews();
        // A next-page load still waiting would otherwise fetch page 1 a second time.
        handler.removeCallbacksAndMessages(null);
        load(1000);
    }

    /**
     * Shows the spinner at once, then messages the handler after delayTime milliseconds. The
     * handler then fetches curPage from the network. Paging waits until its reply.
     */
    public void load(long delayTime) {
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, delayTime);
    }

    @Override
    protected void onDestroy() {
        // Drops a delayed fetch that has not started and cancels the running request, so no reply
        // reaches the views of a destroyed activity.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onItemClick(int position) {
        News news = bannerNewsList.get(position);
        jumpToNewsDetails(news);
    }

    @Override
    public void onItemClick(View view, News news, int position) {
        jumpToNewsDetails(news);
    }


    public void jumpToNewsDetails(News news) {
        Intent intent = new Intent(this, NewsDetailsActivity.class);
        // The News travels as an extra under "news", so it must be Serializable or Parcelable for
        // this putExtra overload.
        intent.putExtra("news", news);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
