/*
 * Shows a paged news list under a collapsing header with an image banner, reading pages from the
 * cache first and from the server otherwise. Opening the tab reads page 1 from the cache or starts
 * a refresh. When a scroll stops at the last row, curPage moves on and the same cache-then-network
 * choice is made. Network fetches go through load, which sets loading and posts a delayed message;
 * the handler then calls loadFromRemote for curPage, and its reply is dropped if curPage has moved
 * since. curPage, lastPage and loading are shared by the scroll listener, the refresh path and the
 * reply callbacks.
 */
package com.qy.fucknews.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qy.fucknews.activity.NewsDetailsActivity;
import com.qy.fucknews.adapter.NewsAdapter;
import com.qy.fucknews.bean.News;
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

/**
 * The Hot tab: what HotActivity does, on fragment_hot without a bound toolbar. Page 1's first three
 * stories fill the banner, the rest and later pages of 10 fill the list, and every non-empty page
 * is cached under "news_list_1_<page>".
 */
public class HotFragment extends Fragment implements OnItemClickListener, NewsAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = HotFragment.class.getSimpleName();
    /**
     * Stories per request; on page 1 three of them go to the banner, so the list gets pageSize
     * minus three rows.
     */
    private static final int pageSize = 10;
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
     * The page last asked for. It picks the page to fetch, tells a current reply from a stale one,
     * and decides the banner split in updateUI.
     */
    private int curPage = 1;
    /**
     * Set by an empty server page and reset only by onRefresh; while it is set, reaching the end
     * shows a toast instead of paging.
     */
    private boolean lastPage = false;
    /** True from load() until its reply; scroll paging waits for it. */
    private boolean loading = false;
    private Subscription subscription;
    /**
     * The stories behind the banner pages, in the same order, so a banner click index finds its
     * story.
     */
    private List<News> bannerNewsList = new ArrayList<>();
    /**
     * Every message, whatever its what value, fetches curPage with clear false; a refresh has
     * already emptied the adapter by then.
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
            lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The last row is visible when its index plus one equals the row count. After page 1
            // the adapter has 7 rows (10 minus 3 for the banner), so paging starts when row 6
            // shows and scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == newsAdapter.getItemCount()) {
                if (loading) {
                    return;
                }
                if (lastPage) {
                    Toast.makeText(getActivity(), "已经到最后一页了", Toast.LENGTH_SHORT).show();
                } else {
                    // curPage moves first so the fetch and the stale-reply check use the new page;
                    // a failed fetch moves it back.
                    curPage++;
                    // A cached page is shown at once, with no delay, no spinner and no change to
                    // loading.
                    if (!loadFromCache(curPage)) {
                        load(100);
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The bound views are null until this call, so it comes before any setup that uses them.
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("时政热点");
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setOnItemClickListener(this);
        newsAdapter = new NewsAdapter(getContext());
        newsAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(onScrollListener);
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
        collapsingToolbarLayout.setTitleEnabled(true);
        // Pull-to-refresh is allowed only while the header is fully open, at offset 0. Once the
        // header scrolls up, the offset turns negative and the pull gesture is switched off.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> swipeRefreshLayout.setEnabled(verticalOffset >= 0));
        // When page 1 is cached, the network is not touched on open; a pull is then the only way
        // to fetch fresh stories.
        if (!loadFromCache(curPage)) {
            onRefresh();
        }
    }

    private void loadFromRemote(int page, boolean clear) {
        // The call runs on the io scheduler and reports on the main thread, so the callbacks below
        // may touch views directly.
        subscription = FuckNews.getRestDataApi().recentNews(1, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultDataVo<List<News>>>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e(TAG, "onError " + e.getMessage(), e);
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
                        if (page != curPage) {
                            return;
                        }
                        loading = false;
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                        // Only a reply with code "200" counts as a success. A null reply or any
                        // other code is handled like an error: curPage moves back and a toast is
                        // shown.
                        if (dataVo != null && "200".equals(dataVo.getCode())) {
                            List<News> newsList = dataVo.getData();
                            if (newsList != null && !newsList.isEmpty()) {
                                // clear is false on every call, since the handler always passes
                                // false; onRefresh empties the adapter itself before fetching.
                                if (clear) {
                                    newsAdapter.clearNews();
                                }
                                updateUI(newsList);
                                // Only non-empty pages are cached, so an empty last page is asked
                                // for again the next time it is reached.
                                Reservoir.putAsync("news_list_1_" + page, newsList);
                            } else {
                                // An empty page is how the end of the list is detected; no further
                                // page is requested until a refresh.
                                lastPage = true;
                                Toast.makeText(getActivity(), "已经到最后一页了", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (page > 1) {
                                curPage--;
                            }
                            Toast.makeText(getActivity(), "获取内容失败!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void updateUI(List<News> newsList) {
        // On every call curPage equals the page being shown, whether it came from the cache or
        // from a current reply, so it decides whether this is the banner page.
        if (curPage == 1) {
            bannerNewsList.clear();
            List<String> imageList = new ArrayList<>();
            // Page 1 must hold at least three stories, or get throws IndexOutOfBoundsException.
            // With 10 stories, indices 0 to 2 feed the banner and 3 to 9 the list.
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

    private boolean loadFromCache(int page) {
        // The anonymous TypeToken subclass keeps the List<News> element type at runtime, so
        // Reservoir can rebuild News objects rather than untyped ones.
        Type collectionType = new TypeToken<List<News>>() {
        }.getType();
        // Any error while checking or reading the cache is swallowed and counts as a miss, which
        // sends the caller to the network.
        try {
            String cacheKey = "news_list_1_" + page;
            if (Reservoir.contains(cacheKey)) {
                List<News> newsList = Reservoir.get(cacheKey, collectionType);
                updateUI(newsList);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        curPage = 1;
        lastPage = false;
        newsAdapter.clearNews();
        // A next-page load still waiting would otherwise fetch page 1 a second time.
        handler.removeCallbacksAndMessages(null);
        // The fetch waits 1000 ms here, against 100 ms when paging from the scroll listener.
        load(1000);
    }

    public void load(long delayTime) {
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        // The runnable only sends message 1, so the fetch itself runs in handleMessage;
        // removeCallbacksAndMessages(null) cancels both the waiting runnable and a queued message.
        handler.postDelayed(() -> handler.sendEmptyMessage(1), delayTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any waiting fetch and the latest request so that no reply reaches views that are
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onItemClick(int position) {
        // position is the banner page index, 0 to 2, which matches the order of bannerNewsList.
        jumpToNewsDetails(bannerNewsList.get(position));
    }

    @Override
    public void onItemClick(View view, News news, int position) {
        jumpToNewsDetails(news);
    }

    public void jumpToNewsDetails(News news) {
        Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
        intent.putExtra("news", news);
        startActivity(intent);
        // Replaces the default window transition with the platform's slide animations.
        getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
