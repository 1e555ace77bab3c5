/*
 * Shows video news items in an image banner and a list under a collapsing app bar, and opens a
 * playback screen when a banner page or a row is tapped. A pull-to-refresh also runs once when the
 * view is created. It resets paging to page 1 and, after a one-second delay through the handler,
 * fills the banner and the list from a fixed list of six built-in items. Scrolling to the bottom
 * increments curPage and loads that page from the Reservoir disk cache, or on a miss from the
 * network API, whose replies are cached under the same per-page key. The refresh, scroll and
 * network callbacks all share curPage, lastPage and loading, and network replies are delivered on
 * the main thread.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anupcowkur.reservoir.Reservoir;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.qy.fucknews.FuckNews;
import com.qy.fucknews.R;
import com.qy.fucknews.activity.VideoPlayActivity;
import com.qy.fucknews.activity.ZhuBianActivity;
import com.qy.fucknews.activity.ZhuanTiActivity;
import com.qy.fucknews.adapter.TeacherAdapter;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.others.NetworkImageHolderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("deprecation")
public class TeacherFragment extends Fragment implements OnItemClickListener, TeacherAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = HomeFragment.class.getSimpleName();

    private View rootView;
    private LinearLayoutManager newsLayoutManager;

    /**
     * Number of the page last requested; it starts at 1, is set back to 1 by onRefresh, is
     * incremented before each bottom-of-list load and can step back when that load fails.
     */
    private int curPage = 1;
    /**
     * Set once an API page comes back empty; it blocks further scroll loads until onRefresh clears
     * it.
     */
    private boolean lastPage = false;
    // True while a page request is in flight; the scroll listener waits for it.
    private boolean loading = false;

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


    private TeacherAdapter teacherAdapter;
    /**
     * Items shown on the banner, kept in the same order as the banner's image URLs so that a
     * banner position indexes this list.
     */
    private List<News> bannerNewsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_teacher, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(this);

        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setOnItemClickListener(this);

        teacherAdapter = new TeacherAdapter(getContext());
        teacherAdapter.setOnItemClickListener(this);

        newsLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(teacherAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(onScrollListener);

        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        // The scrim alpha 0x99 = 153/255, about 60% opaque red.
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
        collapsingToolbarLayout.setTitleEnabled(true);

        // The swipe gesture is allowed only while the app bar is fully expanded (offset 0); once
        // the bar starts to collapse the offset is negative, and pulling down scrolls the bar
        // instead of refreshing.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // Posted so that it runs after the view is laid out; it shows the spinner and runs the
        // first refresh without any user input.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        });
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Position of the last visible row, updated on every scroll step and read when scrolling
        // stops.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 当前显示的最后一行
            lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
        }

        //滚动状态变化时回调
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //如果列表是空闲状态
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == teacherAdapter.getItemCount()) {
                if (loading) {
                    return;
                }
                if (lastPage) {
                    Toast.makeText(getActivity(), "已经到最后一页了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The next page comes from the cache, else from the API. onRefresh resets it to 1.
                curPage++;
                // A cached page is shown at once and never sets loading; only a cache miss starts
                // a network request.
                if (!loadFromCache(curPage)) {
                    loadFromRemote(curPage, false);
                }
            }
        }
    };

    /**
     * Requests one page on an IO thread and handles the reply on the main thread; clear empties
     * the adapter before the new rows are added, and the only caller in this class passes false.
     */
    private void loadFromRemote(int page, boolean clear) {
        loading = true;
        FuckNews.getApi().newsQuery(2, "", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<News>>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e("HomeFragment", "onError http://203.0.113.10:8082 " + e.getMessage(), e);
                        // The counter steps back so the next scroll retries this page.
                        loading = false;
                        // The guard makes it step back only if no refresh or later scroll changed
                        // curPage meanwhile; e.g. if page 3 fails while curPage is 3, curPage
                        // becomes 2 and the next bottom scroll asks for 3 again.
                        if (page == curPage) {
                            curPage--;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                    }

                    @Override
                    public final void onNext(List<News> newsList) {
                        loading = false;
                        // A refresh reset the page meanwhile: this reply is stale.
                        if (page != curPage) {
                            return;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                        // An empty page marks the end: nothing is added or cached, and later
                        // scrolls only show the toast until a refresh.
                        if (newsList.isEmpty()) {
                            lastPage = true;
                            Toast.makeText(getActivity(), "已经到最后一页了", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (clear) {
                            teacherAdapter.clearNews();
                        }
                        updateUI(newsList);
                        // Stored under the same key that loadFromCache reads, so scrolling to this
                        // page again after a refresh is served from disk.
                        saveToCache("news_list_2_" + page, newsList);
                    }
                });
    }

    /**
     * On page 1 the first three items become banner pages and the rest become list rows, so page 1
     * needs at least three items; any later page is appended whole. It reads curPage, so callers
     * must set it to the page being shown before calling.
     */
    public void updateUI(List<News> newsList) {
        if (curPage == 1) {
            bannerNewsList.clear();
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                bannerNewsList.add(newsList.get(i));
                imageUrls.add(newsList.get(i).faceImage);
            }
            convenientBanner.setPages(NetworkImageHolderView::new, imageUrls);
            teacherAdapter.addNews(newsList.subList(3, newsList.size()));
        } else {
            teacherAdapter.addNews(newsList);
        }
    }

    /**
     * Returns true only when the key exists and the stored list was read and shown; a missing key
     * or any read error returns false, and the caller then falls back to the network.
     */
    private boolean loadFromCache(int page) {
        Type listType = new TypeToken<List<News>>() {
        }.getType();
        try {
            String key = "news_list_2_" + page;
            if (Reservoir.contains(key)) {
                List<News> newsList = Reservoir.get(key, listType);
                updateUI(newsList);
                Log.e(TAG, "loadFromCache");
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private void saveToCache(String key, List<News> newsList) {
        Reservoir.putAsync(key, newsList);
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
        // Only the page state is reset here; the handler later replaces the list with the built-in
        // items from getNews rather than fetching them from the API.
        curPage = 1;
        lastPage = false;
        load(1000);
    }

    /**
     * Built without a Looper argument, so its messages run on the thread that created the
     * fragment; handleMessage ignores the message code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
            // On page 1 the six built-in items split into three banner pages and three list rows,
            // replacing the rows shown before the refresh.
            teacherAdapter.clearNews();
            updateUI(getNews());
        }
    };

    public void load(long delayMillis) {
        // After delayMillis the runnable sends message 1, which makes handleMessage stop the
        // spinner and rebuild the list.
        handler.postDelayed(new Runnable() {
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, delayMillis);
    }

    @OnClick(R.id.zhubian)
    public void onClickZhubian(View view) {
        startActivity(new Intent(getActivity(), ZhuBianActivity.class));
        getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    @OnClick(R.id.zhuanti)
    public void onClickzhuanti(View view) {
        startActivity(new Intent(getActivity(), ZhuanTiActivity.class));
        getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    @OnClick(R.id.redian)
    public void onClickredian(View view) {
    }

    @Override
    public void onItemClick(int position) {
        // position is a banner page index; it is valid because updateUI fills bannerNewsList and
        // the image list in step.
        jumpToNewsDetails(bannerNewsList.get(position));
    }

    @Override
    public void onItemClick(View itemView, News news, int position) {
        jumpToNewsDetails(news);
    }

    /**
     * The item's content field is passed to VideoPlayActivity under the extra key url.
     */
    public void jumpToNewsDetails(News newsBean) {
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("url", newsBean.content);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * Builds a new list of six fixed items on each call, using an anonymous ArrayList subclass
     * whose initializer adds them.
     */
    private List<News> getNews() {
        return new ArrayList<News>() {
            {
                add(new News(
                        "李明%202015年行政能力测验之言语理解与表达（20元）",
                        null,
                        "http://media.example/video/sample01.mp4",
                        "http://203.0.113.20:8080/sp/a00.png",
                        null,
                        "2016/7/18"
                ));
                add(new News(
                        "01 公考教育热点每周评之大学生做蓝领(2元)",
                        null,
                        "http://media.example/video/sample01.mp4",
                        "http://203.0.113.20:8080/sp/a01.png",
                        null,
                        "2016/7/18"
                ));
                add(new News(
                        "02 公考教育热点每周评之灵隐寺开星巴克 （5元）",
                        null,
                        "http://media.example/video/sample01.mp4",
                        "http://203.0.113.20:8080/sp/a02.png",
                        null,
                        "2016/7/18"
                ));
                add(new News(
                        "jlf04 公考教育热点每周评之无会周 （10元）",
                        null,
                        "http://media.example/video/sample01.mp4",
                        "http://203.0.113.20:8080/sp/a03.png",
                        null,
                        "2016/7/18"
                ));
                add(new News(
                        "赵立新2015联考申论免费",
                        null,
                        "http://203.0.113.20:8080/sp/赵立新2015联考申论免费.mp4",
                        "http://203.0.113.20:8080/sp/a05.png",
                        null,
                        "2016/7/18"
                ));
                add(new News(
                        "陈国华 2015年国家公务员面试专项辅导之面试概论（10元）",
                        null,
                        "http://203.0.113.20:8080/sp/陈国华 2015年国家公务员面试专项辅导之面试概论（10元）.mp4",
                        "http://203.0.113.20:8080/sp/a06.png",
                        null,
                        "2016/7/18"
                ));
            }
        };
    }
}
