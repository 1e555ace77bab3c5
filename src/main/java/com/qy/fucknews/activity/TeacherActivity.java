/*
 * Shows a paged news list whose first page also feeds a banner carousel with its first three
 * items, and routes taps to playback, ordering or login. Pull-to-refresh resets the paging state,
 * while scrolling to the bottom advances curPage. Both then call load, which after a delay sends a
 * message to the handler, and the handler fetches the page in curPage from the REST API. The
 * fields curPage, lastPage and loading are shared by these paths, and a response for a page that
 * is no longer current is dropped. A tap on a banner or a row goes through fee, which either opens
 * the content, asks the server about access, or offers an order dialog.
 */
package com.qy.fucknews.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.qy.fucknews.FuckNews;
import com.qy.fucknews.R;
import com.qy.fucknews.adapter.TeacherAdapter;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.others.NetworkImageHolderView;
import com.qy.fucknews.utils.UserUtil;
import com.qy.fucknews.vo.ResultDataVo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherActivity  extends AppCompatActivity implements OnItemClickListener, TeacherAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final boolean cacheable = false;

    private static final String TAG = "TeacherActivity";

    /**
     * Items requested per page; page one is split into up to 3 banner items and the remaining 7
     * list rows.
     */
    private static final int pageSize = 10;
    /**
     * 1-based page last requested. onRefresh resets it, the scroll listener advances it, and a
     * failed load steps it back.
     */
    private int curPage = 1;
    // 标志是否到最后一页数据
    private boolean lastPage = false;
    // 标志是否有页面正在加载
    private boolean loading = false;
    /**
     * Holds only the latest list request, since each load overwrites it; onDestroy unsubscribes
     * that one.
     */
    private Subscription subscription;

    /**
     * Items currently in the banner, in the same order as the carousel pages, so a banner tap
     * position maps straight to its News.
     */
    private List<News> bannerNewsList = new ArrayList<>();
    private LinearLayoutManager newsLayoutManager;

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
    private TeacherAdapter teacherAdapter;


    // 加载更多
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        // Refreshed on every scroll, so the idle-state check below sees the final visible
        // position.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Fires only when scrolling stops with the last adapter item visible, e.g. with 7
            // rows, position 6 must be on screen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (lastVisibleItem + 1) == teacherAdapter.getItemCount()) {

                // A request in flight or a known last page stops here, before curPage is advanced,
                // so the page number is not skipped.
                if (loading) {
                    return;
                }
                if (lastPage) {
                    Toast.makeText(TeacherActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Must come before load, because the handler reads curPage when it fires rather
                // than when it is scheduled.
                curPage += 1;

                if (!loadFromCache(curPage)) {
                    // 如果从远程加载
                    load(100L);
                }
            }
        }
    };

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending delayed load messages so no fetch starts after destruction, then cancels
        // the latest request.
        handler.removeCallbacksAndMessages(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teacher);
        // Must bind before init, which uses the injected views straight away.
        ButterKnife.bind(this);

        init();
    }

    private void init(){
        TextView titleTv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleTv.setText("名师讲堂");

        // 下拉刷新
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        // 首页轮播图
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        //设置点击监听事件
        convenientBanner.setOnItemClickListener(this);

        teacherAdapter = new TeacherAdapter(this);
        teacherAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(teacherAdapter);

        // 添加分隔带
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // 加载更多
        recyclerView.addOnScrollListener(onScrollListener);

        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));

        collapsingToolbarLayout.setTitleEnabled(true);

        // Pull-to-refresh is allowed only while the app bar is fully expanded at offset 0. Once it
        // collapses upward the offset goes negative and the gesture is disabled.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if(verticalOffset>=0){
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // With nothing loaded from the cache, the first page is fetched through onRefresh, which
        // also shows the spinner.
        if (!loadFromCache(curPage)) {
            // 首次加载
            onRefresh();
        }
    }



    /**
     * Fetches one page and, on success, shows it through updateUI and hands it to saveToCache. The
     * page value is fixed when the call is made, so a late response can be compared with curPage.
     */
    private void loadFromRemote(int page, boolean clear){
        // The latest subscription is kept so onDestroy can cancel it.
        subscription = FuckNews.getRestDataApi().recentNews(2, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultDataVo<List<News>>>() {
                    @Override
                    public final void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e("HomeFragment", "onError http://203.0.113.10:8187 " + e.getMessage(), e);
                        loading = false;
                        // 失败的页面下次滚动到底部时重新加载
                        if (page > 1 && page == curPage) {
                            // Steps back only if this failed page is still current and beyond page
                            // one. For example, if page 3 fails while curPage is 3, curPage
                            // becomes 2 and the next bottom scroll asks for 3 again.
                            curPage--;
                        }
                        // The spinner is cleared for failures of any page.
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                    }

                    @Override
                    public final void onNext(ResultDataVo<List<News>> resultVo) {
                        // loading is cleared before the staleness check, so even a dropped
                        // response frees the scroll listener.
                        loading = false;
                        // 刷新已重置页码,丢弃旧页面
                        if (page != curPage) {
                            // For example, a page-3 response arriving after a refresh has set
                            // curPage to 1 is ignored and leaves the list untouched.
                            return;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                        // A null or non-200 result is treated like onError: a page beyond the
                        // first is stepped back so it can be retried.
                        if (resultVo == null || !"200".equals(resultVo.getCode())) {
                            if (page > 1) {
                                curPage--;
                            }
                            Toast.makeText(TeacherActivity.this, "获取内容失败!!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<News> data = resultVo.getData();
                        // An empty or null page sets lastPage, which blocks further scroll loads
                        // until onRefresh clears it. curPage stays on the empty page's number.
                        if (data == null || data.isEmpty()) {
                            // 标记为最后一页
                            lastPage = true;
                            Toast.makeText(TeacherActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Every call made through the handler passes false, so rows are kept;
                        // onRefresh empties the adapter itself before loading.
                        if (clear) {
                            teacherAdapter.clearNews();
                        }

                        updateUI(data);

                        // The key is the literal prefix plus the page number, e.g. page 2 gives
                        // news_list_2_2.
                        saveToCache("news_list_2_" + page, data);
                    }
                });
    }


    /**
     * Which branch runs is decided by curPage, which matches the response's page because stale
     * responses were dropped in onNext. Page one replaces the banner and lists the rest; later
     * pages are appended whole.
     */
    public void updateUI(List<News> newsList) {
        if (curPage == 1) {
            //轮播
            bannerNewsList.clear();
            List<String> urlList = new ArrayList<>();
            // For example, 10 items give banner items 0 to 2 and list rows 3 to 9, while 2 items
            // give two banner pages and an empty list.
            int bannerCount = Math.min(3, newsList.size());
            for(int i=0;i<bannerCount;i++){
                bannerNewsList.add(newsList.get(i));
                urlList.add(newsList.get(i).faceImage);
            }
            // Replaces the carousel pages; each page is built by NetworkImageHolderView from the
            // matching faceImage URL.
            convenientBanner.setPages(NetworkImageHolderView::new, urlList);

            //设置列表
            teacherAdapter.addNews(newsList.subList(bannerCount, newsList.size()));
        } else {
            teacherAdapter.addNews(newsList);
        }
    }

    private void clearCache() {

    }

    private boolean loadFromCache(int page) {

        return false;
    }

    private void saveToCache(String key, List<News> newsList) {

    }

    // 刷新
    @Override
    public void onRefresh() {
        // The spinner is started through post, queued on the view's message loop; init reaches
        // this during onCreate.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));

        // Resetting curPage to 1 also makes any in-flight response for a later page stale, so
        // onNext drops it.
        this.curPage = 1;
        this.lastPage = false;

        clearCache();

        // Empties the list at once, so old rows disappear before the new first page arrives.
        teacherAdapter.clearNews();

        // A refresh waits 1000 ms before requesting, while scroll loads wait 100 ms.
        load(1000L);

    }

    /**
     * Any message, whatever its code, loads the page held in curPage at handling time without
     * clearing the list.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadFromRemote(curPage, false);
        }
    };

    /**
     * Sets loading immediately so further bottom scrolls are ignored, then after interval ms sends
     * the message that starts the fetch. Only the request's onNext or onError clears loading
     * again.
     */
    public void load(long interval){
        loading = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, interval);
    }

    @OnClick(R.id.zhubian)
    public void onClickZhubian(View textView) {
        Intent intent = new Intent(TeacherActivity.this, ZhuBianActivity.class);
        this.startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @OnClick(R.id.zhuanti)
    public void onClickzhuanti(View textView) {
        Intent intent = new Intent(TeacherActivity.this, ZhuanTiActivity.class);
        this.startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @OnClick(R.id.redian)
    public void onClickredian(View textView) {
    }

    //点击轮播图，进入详情
    @Override
    public void onItemClick(int position) {
        // position indexes bannerNewsList, which updateUI keeps aligned with the carousel pages.
        fee(bannerNewsList.get(position));
    }

    //点击下部新闻列表
    @Override
    public void onItemClick(View view, News data, int position) {
        fee(data);
    }



    private TextView mTitleTv;
    /**
     * The order dialog is built on first need and reused afterwards; dialogNews tells its buttons
     * which item the current showing is for.
     */
    private AlertDialog dialog;
    // 订购对话框当前对应的新闻
    private News dialogNews;
    //跳转到新闻详情
    public void jumpToNewsDetails(News news){

        // Hands the item's content field to the player as its url extra.
        Intent intent = new Intent(TeacherActivity.this, VideoPlayActivity.class);
        intent.putExtra("url", news.content);
        this.startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    //跳转到订单页面
    public void jumpToOrderPage(News news){
        // Builds the pay page address from the logged-in user's id and the news id and opens it in
        // HtmlActivity; both callers reach this only after fee's login check.
        final User user=UserUtil.getUser();
        Intent intent = new Intent(TeacherActivity.this, HtmlActivity.class);
        String tag=news.getTag();
        String url="http://203.0.113.10:8187/quick/pay/"+user.getId()+"/"+news.getId();
        intent.putExtra("url", url);
        this.startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Returns "0" when no fee is set, otherwise the fee divided by 100, as text.
     */
    public String getFee(News news){
        if(news.getFee()==null){
            return "0";
        }else{
            return news.getFee()/100+"";
        }
    }
    //跳转到付费
    public void fee(News news){
        // Items with a null or empty tag open directly, without any login.
        if(news.getTag()==null || "".equals(news.getTag())) {
            jumpToNewsDetails(news);
            return;
        }

        // Every tagged item needs a login; without one the user is sent to MeActivity.
        if(!UserUtil.hasLogin()){
            Toast.makeText(TeacherActivity.this, "您尚未登录!!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(TeacherActivity.this, MeActivity.class);
            this.startActivity(intent);
            return;
        }

        // Tag "2" asks the server whether this user may view this item. A true result opens it,
        // false or null shows a notice and opens the order page, and a non-200 code shows the
        // server's message.
        if(news.getTag()==null || "2".equals(news.getTag())) {
            final User user=UserUtil.getUser();
            FuckNews.getRestDataApi().rule(user.getId(), news.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultVo -> {
                        try{
                            if ("200".equals(resultVo.getCode())) {
                                if(resultVo.getData()!=null&&resultVo.getData()){
                                    jumpToNewsDetails(news);
                                }else{
                                    Toast.makeText(TeacherActivity.this, "您尚未订购此项目,即将进入订购页面", Toast.LENGTH_SHORT).show();
                                    jumpToOrderPage(news);
                                }
                            }else{
                                Toast.makeText(TeacherActivity.this, "查询权限失败,原因:"+(resultVo.getMessage()==null?"":resultVo.getMessage()), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            Toast.makeText(TeacherActivity.this, "查询权限失败,原因未知", Toast.LENGTH_SHORT).show();
                        }
                    }, error -> {
                        Toast.makeText(TeacherActivity.this, "查询权限失败,原因未知", Toast.LENGTH_SHORT).show();
                    });

            return;
        }

        // Other tags rely on the locally stored order rule; without it an order dialog is shown
        // instead.
        if(UserUtil.hasOrderRule()){
            jumpToNewsDetails(news);
            return;
        }else{
            // Built only once; later calls just update dialogNews and show the same dialog.
            if(dialog==null){
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_fee, null);
                mTitleTv = (TextView) dialogView.findViewById(R.id.title_tv);
                mTitleTv.setText("您尚未订购");
                dialog = new AlertDialog.Builder(this).setView(dialogView)
                        .setPositiveButton("确认订购", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads dialogNews rather than a captured item, because this
                                // listener is created once and reused for later items.
                                jumpToOrderPage(dialogNews);
                            }

                            private void onOrderResult(User user, News news, ResultDataVo result) {
                                try {
                                    if ("200".equals(result.getCode())) {
                                        user.setOrderFlag(1);
                                        UserUtil.updateUser(user);
                                        Toast.makeText(TeacherActivity.this, "订购成功", Toast.LENGTH_SHORT).show();
                                        jumpToNewsDetails(news);
                                    } else {
                                        Toast.makeText(TeacherActivity.this, "订购失败,原因:"+(result.getMessage()==null?"":result.getMessage()), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            private void onOrderError(Throwable error) {
                            }
                        }).setNegativeButton("试看",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The trial choice opens the content without ordering.
                                jumpToNewsDetails(dialogNews);
                            }
                        })
                        .create();
            }
            // Set before show so both buttons act on the item just tapped.
            dialogNews = news;
            dialog.show();
            return;
        }
    }

}
