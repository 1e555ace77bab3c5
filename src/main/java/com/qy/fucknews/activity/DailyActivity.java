/*
 * Shows a paged news list: the first three stories of page 1 fill a banner and the rest fill a
 * RecyclerView. A page is read from the Reservoir cache when present, otherwise requested on an IO
 * thread, then shown on the main thread and cached under "news_list_1_<page>". curPage, loading
 * and lastPage are shared by onRefresh, the scroll listener and the request subscriber: a refresh
 * restarts at page 1 and clears the list, and stopping a scroll on the last item loads the next
 * page. Tapping a banner image or a row opens NewsDetailsActivity with that News.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyActivity extends SwipeBackActivity implements OnItemClickListener,
		NewsAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	private static final String TAG = "DailyActivity";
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
	 * Starts at 1; onRefresh resets it and the scroll listener raises it before each next-page
	 * load; a failed next-page load lowers it again.
	 */
	private int curPage = 1;// 当前页
	/**
	 * Set when a remote request starts and cleared only by a reply for the current page; while
	 * true, scroll-triggered loads are ignored.
	 */
	private boolean loading = false;// 是否正在请求
	/**
	 * Set when a remote page comes back empty and reset only by onRefresh; while true, scrolling
	 * to the end only shows a toast.
	 */
	private boolean lastPage = false;// 是否已经到最后一页
	/**
	 * The banner's stories in page order, so a banner click position maps straight to a News.
	 */
	private List<News> bannerNewsList = new ArrayList<>();
	/**
	 * Loads more when scrolling stops with the final adapter item visible: with 20 items,
	 * lastVisibleItem must be 19. The position is recorded in onScrolled because
	 * onScrollStateChanged does not receive one.
	 */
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
			if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == newsAdapter.getItemCount()) {
				if (loading)// 上一页还在请求中
					return;
				if (lastPage) {// 判断是否是最后一页了
					Toast.makeText(DailyActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
					return;
				}

				// 如果下一页数据有缓存，就加载下一页缓存的数据
				curPage++;
				// A cache hit shows the page at once without setting loading; only a miss starts a
				// remote request, which appends instead of clearing.
				if (!loadFromCache(curPage)) {
					loadFromRemote(curPage, false);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily);
		ButterKnife.bind(this);

		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeSize(ToolsUtil.getWidthInPx(this));
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		tvTitle.setText("今日资讯");
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		toolbar.setNavigationOnClickListener(v -> onBackPressed());

		// 设置下拉进度的颜色
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// 设置下拉进度的大小，大小有两个值：LARGE，DEFAULT，默认是DEFAULT
		swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
		swipeRefreshLayout.setOnRefreshListener(this);

		convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator,
				R.mipmap.ic_page_indicator_focused});
		convenientBanner.setOnItemClickListener(this);

		newsAdapter = new NewsAdapter(this);
		newsAdapter.setOnItemClickListener(this);
		newsLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(newsLayoutManager);
		recyclerView.setAdapter(newsAdapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		recyclerView.addOnScrollListener(onScrollListener);

		// 折叠式效果的开启
		collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
		collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
		collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
		collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
		collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
		collapsingToolbarLayout.setTitleEnabled(true);
		// 给AppBarLayout设置offset改变监听，在滑动过程中动态判断
		appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
			if (verticalOffset >= 0) {// 当verticalOffset为0时ToolBar是完整显示

				swipeRefreshLayout.setEnabled(true);
			} else {// ToolBar被隐藏一半或全部

				swipeRefreshLayout.setEnabled(false);
			}
		});

		// With page 1 cached nothing is requested; otherwise the spinner is shown and a refresh
		// runs. setRefreshing is posted so it runs after the view is attached.
		if (!loadFromCache(curPage)) {
			swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
			onRefresh();
		}
	}

	/**
	 * clearAdapter is true only from onRefresh, so the old list is dropped just before the new
	 * page goes in. A reply whose newsPageNum no longer equals curPage is ignored, which discards
	 * replies a refresh has overtaken.
	 */
	private void loadFromRemote(int newsPageNum, boolean clearAdapter) {
		loading = true;
		FuckNews.getApi().newsQuery(1, "今日资讯", newsPageNum).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<News>>() {
					@Override
					public final void onCompleted() {
					}

					@Override
					public final void onError(Throwable throwable) {
						Log.e("HomeFragment", "onError http://203.0.113.10:8082 " + throwable.getMessage(),
								throwable);
						// A reply for a page a refresh has since replaced is dropped.
						if (newsPageNum != curPage)
							return;
						loading = false;
						// Page 1 keeps curPage at 1; a failed page 3 sets curPage back to 2, so
						// the next scroll to the end asks for page 3 again.
						if (newsPageNum > 1)// 失败的页下次滚动重新请求
							curPage--;
						recyclerView.post(() -> {
							swipeRefreshLayout.setRefreshing(false);
						});
					}

					@Override
					public final void onNext(List<News> stories) {
						if (newsPageNum != curPage)
							return;
						loading = false;
						// An empty page returns before clearAdapter is applied, so a refresh that
						// gets no stories keeps the list already shown.
						if (stories.isEmpty()) {// 如果下一页没有数据了
							lastPage = true;
							recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
							Toast.makeText(DailyActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
							return;
						}
						if (clearAdapter)
							newsAdapter.clearNews();
						recyclerView.post(() -> {
							swipeRefreshLayout.setRefreshing(false);
						});
						updateUI(stories);
						saveToCache("news_list_1_" + newsPageNum, stories);
					}
				});
	}

	/**
	 * Branches on curPage, not on the page just loaded, so curPage must already name that page.
	 * Page 1 needs at least three stories: items 0 to 2 become the banner and the rest go to the
	 * adapter, so 10 stories give 3 banner pages and 7 rows. Later pages are appended whole.
	 */
	public void updateUI(List<News> stories) {
		if (curPage == 1) {
			bannerNewsList.clear();
			List<String> images = new ArrayList<>();
			for (int i = 0; i < 3; i++) {
				bannerNewsList.add(stories.get(i));
				images.add(stories.get(i).faceImage);
			}
			// 初始化广告栏
			convenientBanner.setPages(NetworkImageHolderView::new, images);
			newsAdapter.addNews(stories.subList(3, stories.size()));
		} else {
			newsAdapter.addNews(stories);
		}
	}

	/**
	 * Returns true only after a stored list was read and passed to updateUI; a missing key or any
	 * read error returns false, so the caller falls back to the network.
	 */
	private boolean loadFromCache(int newsPageNum) {
		Type listType = new TypeToken<List<News>>() {
		}.getType();
		try {
			String key = "news_list_1_" + newsPageNum;
			if (Reservoir.contains(key)) {
				List<News> stories = Reservoir.get(key, listType);
				updateUI(stories);
				Log.e(TAG, "loadFromCache");
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	private void saveToCache(String key, List<News> stories) {
		Reservoir.putAsync(key, stories);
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
		// Reset before the request so the page-1 reply passes the newsPageNum == curPage check and
		// any pending later-page reply is dropped.
		curPage = 1;
		lastPage = false;
		clearCache();
		loadFromRemote(curPage, true);
	}

	@Override
	public void onItemClick(int position) {
		// position is the banner page index, 0 to 2, matching bannerNewsList.
		jumpToNewsDetails(bannerNewsList.get(position));
	}

	@Override
	public void onItemClick(View v, News news, int adapterPosition) {
		jumpToNewsDetails(news);
	}

	/**
	 * 进入新闻详情
	 */
	public void jumpToNewsDetails(News news) {
		Intent intent = new Intent(this, NewsDetailsActivity.class);
		intent.putExtra("news", news);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

}
