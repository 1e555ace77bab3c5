/*
 * Runs the home news screen: a three-page image banner, a grid of quick links to other screens,
 * and a vertical story list with pull-to-refresh inside a collapsing app bar. onViewCreated wires
 * the views and then posts a first refresh. onRefresh resets the paging state, empties the list
 * and calls load, which schedules a delayed message on handler. handleMessage stops the spinner
 * and passes the built-in getNews stories to updateUI, which on page 1 puts the first three
 * stories in the banner and the rest in the list. curPage, lastPage and bannerNewsList are shared
 * by updateUI, the scroll listener and the banner click handler, and onDestroyView cancels any
 * handler work still pending.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.qy.fucknews.FuckNews;
import com.qy.fucknews.R;
import com.qy.fucknews.activity.DailyActivity;
import com.qy.fucknews.activity.GameCenterActivity;
import com.qy.fucknews.activity.HotEditActivity;
import com.qy.fucknews.activity.MagazineActivity;
import com.qy.fucknews.activity.NewsDetailsActivity;
import com.qy.fucknews.activity.ZhuBianActivity;
import com.qy.fucknews.adapter.HomeQuickLinkAdapter;
import com.qy.fucknews.adapter.NewsAdapter;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.others.NetworkImageHolderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends Fragment
        implements OnItemClickListener,
                   NewsAdapter.OnItemClickListener,
                   AdapterView.OnItemClickListener,
                   SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<String> convenientBanner;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Recreated in onViewCreated, so each adapter and layout manager belongs to the current view;
     * the scroll listener reads both on every scroll event.
     */
    private NewsAdapter newsAdapter;
    private HomeQuickLinkAdapter homeQuickLinkAdapter;
    private LinearLayoutManager newsLayoutManager;
    private View rootView;
    /**
     * Read by updateUI to choose between starting page 1 (banner split) and appending a later
     * page. onRefresh resets it to 1, and the scroll listener raises it by one when scrolling
     * stops at the last row.
     */
    private int curPage = 1;
    /**
     * While true, stopping at the last row shows a toast instead of advancing curPage; onRefresh
     * sets it back to false.
     */
    private boolean lastPage = false;
    /**
     * Stories behind the banner pages, in page order, so a banner click at index i opens
     * bannerNewsList.get(i); updateUI clears and refills it on page 1.
     */
    private List<News> bannerNewsList = new ArrayList<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, before any view exists, and attached to the grid again
        // each time onViewCreated runs.
        homeQuickLinkAdapter = new HomeQuickLinkAdapter(getContext());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; an inflated view that already has a parent could not be added again.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, getActivity());
        // The spinner cycles through these four colors while refreshing.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first drawable marks the pages not shown and the second marks the current page, so
        // swapping them would invert the indicator.
        convenientBanner.setPageIndicator(new int[] {
                R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused
        });
        // Banner clicks reach onItemClick(int), grid clicks reach onItemClick(AdapterView, View,
        // int, long), and list-row clicks reach onItemClick(View, News, int); the three interfaces
        // share one method name and differ only in their parameters.
        convenientBanner.setOnItemClickListener(this);
        newsAdapter = new NewsAdapter(getContext());
        newsAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The listener is a field initialised when the fragment is constructed, so it already
        // exists here; it tracks the last visible row for paging.
        recyclerView.addOnScrollListener(onScrollListener);
        gridView.setAdapter(homeQuickLinkAdapter);
        // Grid taps go to the switch in onItemClick(AdapterView, View, int, long), keyed only by
        // position.
        gridView.setOnItemClickListener(this);
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        // In #AARRGGBB form the alpha byte is 0x99, which is 153 of 255, so the collapsed toolbar
        // is tinted red at about 60 percent opacity.
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
        collapsingToolbarLayout.setTitleEnabled(true);
        // verticalOffset is 0 when the bar is fully expanded and negative as it collapses. Swipe
        // refresh is enabled only at 0, so a downward drag on a partly collapsed bar expands the
        // bar instead of starting a refresh.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });
        // Posting waits until the view has been laid out, so the spinner can actually appear.
        // setRefreshing(true) does not notify the refresh listener, so onRefresh is called
        // directly to start the load.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        });
    }

    private void loadFromRemote(int page, final boolean clear) {
        FuckNews.getApi()
                .newsQuery(1, "", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<News>>() {

                    @Override
                    public final void onError(Throwable e) {
                        Log.e(TAG, "onError http://203.0.113.1:8082 " + e.getMessage(), e);
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                    }

                    @Override
                    public final void onNext(List<News> list) {
                        if (list.isEmpty()) {
                            lastPage = true;
                            Toast.makeText(getActivity(), "已经到最后一页了", Toast.LENGTH_SHORT).show();
                        } else {
                            if (clear) {
                                newsAdapter.clearNews();
                            }
                            recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                            updateUI(list);
                            saveToCache("news_list_1_" + page, list);
                        }
                    }

                    @Override public final void onCompleted() {
                    }
                });
    }

    /**
     * Needs at least three stories when curPage is 1, because the first three are read by index; a
     * shorter list makes list.get throw IndexOutOfBoundsException.
     */
    public void updateUI(List<News> list) {
        // On page 1 the banner is rebuilt from scratch. Later pages leave the banner alone and
        // only append rows.
        if (curPage == 1) {
            bannerNewsList.clear();
            List<String> imageUrls = new ArrayList<>();
            // With the eight built-in stories, indexes 0 to 2 become banner pages, and each page's
            // image URL is taken from the same index as its entry in bannerNewsList.
            for (int i = 0; i < 3; i++) {
                bannerNewsList.add(list.get(i));
                imageUrls.add(list.get(i).faceImage);
            }
            convenientBanner.setPages(NetworkImageHolderView::new, imageUrls);
            // Continuing the eight-story example, subList(3, 8) holds indexes 3 to 7, so five rows
            // are added below the banner.
            newsAdapter.addNews(list.subList(3, list.size()));
        } else {
            // Appends the whole list, so a page after the first adds every story it receives as a
            // row.
            newsAdapter.addNews(list);
        }
    }

    private boolean loadFromCache(int page) {
        Type type = new TypeToken<List<News>>() {

        }.getType();
        try {
            String key = "news_list_1_" + page;
            if (Reservoir.contains(key)) {
                List<News> list = Reservoir.get(key, type);
                updateUI(list);
                Log.e(TAG, "loadFromCache");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void saveToCache(String key, List<News> list) {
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
     * Resets paging to page 1, empties the list and shows the built-in stories after a one-second
     * delay.
     */
    @Override public void onRefresh() {
        curPage = 1;
        lastPage = false;
        // Clearing first matters because updateUI on page 1 only appends rows; otherwise the
        // previous round's rows would stay above the new ones.
        newsAdapter.clearNews();
        // A one-second delay; the handler then stops the spinner and fills the screen.
        load(1000);
    }

    @Override public void onDestroyView() {
        // Passing null removes every pending callback and message on this handler, both the
        // delayed Runnable queued by load and any message it has already sent. That stops
        // handleMessage from touching views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * msg.what is never checked, so any message sent here clears the spinner and runs updateUI
     * with a fresh copy of the built-in stories.
     */
    Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stopping the spinner is posted through recyclerView, so it runs on that view's next
            // queue turn rather than inside this message.
            recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
            // curPage decides the split: after onRefresh it is 1, so the first three stories go to
            // the banner and the rest to the list.
            updateUI(getNews());
        }
    };

    /**
     * Uses two hops: after millis the Runnable runs and then queues message 1, so handleMessage
     * runs one queue turn later. For example, onRefresh passes 1000, so the stories appear a
     * little over a second after a pull.
     */
    public void load(long millis) {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                handler.sendEmptyMessage(1);
            }
        }, millis);
    }

    private RecyclerView.OnScrollListener onScrollListener =
            new RecyclerView.OnScrollListener() {

                // Position of the last row at least partly on screen, refreshed on every scroll so
                // that onScrollStateChanged can test it once scrolling stops.
                private int lastVisibleItem;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Returns RecyclerView.NO_POSITION (-1) when no row is laid out. With an empty
                    // adapter that gives -1 + 1 == 0, which also equals getItemCount().
                    lastVisibleItem = newsLayoutManager.findLastVisibleItemPosition();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Fires only when scrolling stops with the final row visible. Example: with 5
                    // items, the last position is 4, and 4 + 1 == 5.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItem + 1 == newsAdapter.getItemCount()) {
                        if (!lastPage) {
                            // After this, updateUI treats the next list it receives as a later
                            // page and appends it whole instead of splitting off a banner.
                            curPage++;
                        } else {
                            // This message means "already at the last page."
                            Toast.makeText(getActivity(), "已经到最后一页了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

    /**
     * Grid positions 0, 1, 2, 4 and 5 open their screens. Position 3, and any position above 5,
     * matches no case, so tapping it does nothing.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), DailyActivity.class));
                // Called right after startActivity so that the transition applies to this launch:
                // the new screen slides in from the left and the current one slides out to the
                // right.
                getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case 1:
                startActivity(new Intent(getActivity(), HotEditActivity.class));
                getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case 2:
                startActivity(new Intent(getActivity(), ZhuBianActivity.class));
                getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case 4:
                startActivity(new Intent(getActivity(), MagazineActivity.class));
                getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case 5:
                startActivity(new Intent(getActivity(), GameCenterActivity.class));
                getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
        }
    }

    /**
     * position is the banner page index, 0 to 2 after a page-1 update, and it matches
     * bannerNewsList because both were filled in the same loop.
     */
    @Override public void onItemClick(int position) {
        jumpToNewsDetails(bannerNewsList.get(position));
    }

    /**
     * The list adapter passes the tapped story directly, so position is not needed here.
     */
    @Override public void onItemClick(View itemView, News news, int position) {
        jumpToNewsDetails(news);
    }

    /**
     * Every path that opens a story comes through here, from both the banner and the list rows, so
     * the same extra and the same slide animation are used for both.
     */
    public void jumpToNewsDetails(News news) {
        Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
        // For this putExtra overload to compile, News must implement Parcelable or Serializable;
        // the details screen receives the story under the key "news."
        intent.putExtra("news", news);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * Builds a new list on each call by adding entries in an instance initializer of an anonymous
     * ArrayList subclass. It holds eight stories in a fixed order, and on page 1 the first three
     * become banner pages.
     */
    private List<News> getNews() {
        return new ArrayList<News>() {
            {
                // As the first entry, this story becomes banner page 0 and is what a click on that
                // page opens.
                add(new News("农村“小胖墩”缘何越来越多",
                        "肥胖不再是城市孩子的“专利”，我国农村地区青少年儿童的肥胖比例正在快速提高。",
                        "\"首先，农村的饮食结构发生了变化。\n" +
                                "\n" +
                                "随着农民收入水平的提高，传统的清淡饮食开始向高脂肪、高热量、低纤维方向转变。“在农村，一些人觉得多吃油、多吃肉对身体好，有营养。”国家二级营养师、首都保健营养美食学会公益部部长刘璐说，“此外，西式饮食的普及，尤其是热量高的糕点和含糖饮料，也是诱发农村儿童肥胖的重要原因。”记者调查发现，甜饮料、糕点在农村家庭确实很常见，成了孩子的主要零食。\n" +
                                "\n" +
                                "与此同时，在不少农村小卖部，奥利奥变成了奥和奥，营养快线变成了营养干线。一些专家表示，用料低劣、着色剂滥用、添加剂超标的假冒伪劣食品，是造成农村儿童肥胖的又一重要原因。\n" +
                                "\n" +
                                "其次，农村健康营养知识匮乏。\n" +
                                "\n" +
                                "许多农村家长觉得方便面、糕点、饮料等是好东西，经常给孩子买，甚至互相之间还有攀比心理，而不知道自家的鸡蛋、胡萝卜等更有营养，对孩子成长更有好处。调查发现，大部分农村小学生不知道什么食物含蛋白质丰富。因为不喜欢吃鸡蛋，许多学生把学校免费提供的鸡蛋偷偷藏在课桌里，用攒下来的零用钱去小摊点买零食。\n" +
                                "\n" +
                                "“儿童处于发育过程中，认知能力有待提高，其饮食行为主要受父母影响，但农村家长的营养知识水平普遍较低。”刘璐说。\n" +
                                "\n" +
                                "再次，受传统观念影响。\n" +
                                "\n" +
                                "“不少农村老人认为把孩子养得胖乎乎的是件好事。” 成都市疾控中心环境与学校卫生科主任医师刘艳说，现在农村多是留守老人和留守儿童，父母长期在外打工，一年回不了几次家，把孩子完全交给老人，孩子饮食习惯出现问题也不能及时发现。\n" +
                                "\n" +
                                "河南省肿瘤医院庄医生说，儿童肥胖如果不能及时控制和改善，严重的会得糖尿病、代谢紊乱等疾病，“一些农村家长认为肥胖仅仅是‘多吃一点饭，多费一尺布’，完全不知道胖是疾病的前期症状。”\n" +
                                "\n" +
                                "最后，农村孩子运动量减少。\n" +
                                "\n" +
                                "河南省平舆县一名学生家长说，以前农村孩子上树下河、能蹦能跳，现在却不是看电视就是看手机，有时候连吃饭都要送到跟前。生活习惯的变化让农村孩子也变成了屏幕前的“宅男”“宅女”。缺少运动，也造成农村“小胖墩”越来越多。\n" +
                                "\n" +
                                "因为肥胖，胖妹小学就辍学了。“她心里自卑得很，脑子也比同龄人差，不愿意跟人交流。”小琴以前以为胖就是不好看，没想到竟会有这么严重的后果。\n" +
                                "\n" +
                                "成都市第三人民医院营养科营养师张颖告诉记者，农村留守儿童多，肥胖带来的不仅是身体危害，还容易诱发心理问题，“因为肥胖，遭同学嘲笑，会让孩子感到自卑、愤怒，这些心理情绪得不到疏解，很容易造成心理障碍。”\n" +
                                "\n" +
                                "\"",
                        "http://www.banyuetan.org/chcontent/upload/2016/7/12/12153525609.jpg", "公考教育网",
                        "2016/7/18"));
                add(new News("工信部人才引聘会",
                        "IT人才需求大 Java工程师受青睐",
                        "\"互联网技术的普及和发展催生了更多IT人才需求。近日工信部人才交流中心主办的行业人才引聘会显示，IT行业人才需求量大，Java工程师受青睐。\n" +
                                "\n" +
                                "“学的什么专业?”“擅长哪些技术开发?”“最近主要做过哪些项目?”记者在招聘会现场发现，用人单位普遍重视求职者的专业技术、项目经验等，希望能够招到专业对口、有相关经验的人。从招聘需求来看，Java工程师受到欢迎，占总体职位六成以上。\n" +
                                "\n" +
                                "学习电器自动化专业的小张在现场转了几圈，犹豫着要不要投简历。小张告诉记者，这里主要招Java、C语言、Web前端等职位。“我还在寻找与专业对口的岗位。”\n" +
                                "\n" +
                                "由于互联网技术人才的专业分类精细，有不少公司认为“总是招不够人”。主办方在引聘会现场的调查问卷显示，符合企业需求的业内人才较少，是参会单位招聘中遇到的主要困难。\n" +
                                "\n" +
                                "工信部人才交流中心负责人介绍，为提高招聘效率，缓解招聘求职困境，本次引聘会根据参会企业的岗位需求，事先对求职者进行了筛选和邀约，以提高企业和人才的匹配度。\n" +
                                "\"",
                        "", "新华社", "2016/8/29"));
                add(new News("僧多粥少 积分落户圆了谁的梦?",
                        "8月11日，《北京市积分落户管理办法(试行)》正式出炉，让小冬这样的北漂们看到了拿到北京户口的希望。",
                        "\"北漂多年的小冬(化名)，最近看到了一丝曙光。3年前研究生毕业后，他前往上海就业，却以几分之差无缘应届生落户机会。来京打拼后，户口成了他的心结。这几天，微信中不少北漂朋友都在“算分”，估算着自己获得“北京市民入场券”的机会。\n" +
                                "\n" +
                                "8月11日，《北京市积分落户管理办法(试行)》正式出炉，让小冬这样的北漂们看到了拿到北京户口的希望。网络上，不少“北京积分落户攻略”也纷纷出炉：“要有正儿八经的工作，要好好交社保”“有条件就买房吧，比租房积分多”“别住在市里了，搬到郊区去吧”……\n" +
                                "\n" +
                                "“再过5年，等过了社保缴纳满7年的门槛，可能就有机会了吧。”小冬说。\n" +
                                "\n" +
                                "目前，北上广深等市区常住人口超千万的超大城市，均已提出或实施积分落户指标体系。虽然各个城市的落户难度不一，但都为怀揣“大城市梦”的人开启了一扇门。\n" +
                                "\n" +
                                "\"",
                        "http://www.chinanews.com/cr/2016/0829/4223397850.jpg",
                        "人民日报海外版 ", "2016/8/29"));
                add(new News("中国空军加快推进防空反导能力建设",
                        "空军地面防空兵开展实战化训练（资料照片）。",
                        "\" 8月28日，中国空军新闻发言人申进科大校在空军“英雄营”表示：开创世界上首次使用地空导弹击落敌机先例的“英雄营”，装备中国自主研发的第三代地空导弹后，已经形成作战能力。目前，空军地面防空兵在创新驱动发展中形成了远中近程、高中低空相结合的作战体系，信息化条件下防空反导能力全面提升，构筑起捍卫国家空天安全的蓝天盾牌。\n" +
                                "空军地面防空兵开展战备训练（资料照片）。 8月28日，中国空军新闻发言人申进科大校在空军“英雄营”表示：开创世界上首次使用地空导弹击落敌机先例的“英雄营”，装备中国自主研发的第三代地空导弹后，已经形成作战能力。目前，空军地面防空兵在创新驱动发展中形成了远中近程、高中低空相结合的作战体系，信息化条件下防空反导能力全面提升，构筑起捍卫国家空天安全的蓝天盾牌。新华社发（赵树宴摄）\"",
                        "http://www.banyuetan.org/chcontent/upload/2016/8/29/2984653526.jpg", "新华社",
                        "2016/8/29"));
                add(new News("“红色坐标”传递长征精神",
                        "80年后，红军走过的道路上留下了一幢幢红军纪念馆，竖起了一座座纪念丰碑，继续为后人讲述着革命征程的辛酸苦辣，传递着革命先辈的理想信念。",
                        "\"1934年10月，中央红军主力8.6万人从8个渡口星夜渡过于都河，开始了举世闻名的二万五千里长征。长征是宣言书，宣传队，播种机。红军长征沿途，不仅宣传革命真理，还撒播下革命的种子，为后来开展革命斗争创造了有利条件。80年后，红军走过的道路上留下了一幢幢红军纪念馆，竖起了一座座纪念丰碑，继续为后人讲述波澜壮阔的革命征程，传递革命先辈的理想信念。\n" +
                                "1934年11月中旬，蒋介石调动30万大军，在湘江两岸布下围堵红军的第4道封锁线。11月25日，中华苏维埃中央革命军事委员会下达强渡湘江的命令，经过浴血奋战，红军终于突破敌军重兵设防的第4道防线，粉碎了蒋介石围歼中央红军于湘江以东的企图。湘江战役是中央红军长征以来最壮烈的一仗，湘江战役后，中央红军和中央机关人员从长征出发时的8万余人锐减至3万余人。新华社发\"",
                        "http://www.banyuetan.org/chcontent/upload/2016/8/29/2983426362.jpg", "新华社",
                        "2016/8/30"));
                add(new News("教育部提醒大学新生谨防上当受骗",
                        "民政部25日发出通知，自即日起至8月31日就慈善组织开展慈善活动年度支出和管理费用标准公开征求意见，拟为各类慈善组织年度慈善活动支出设置“及格线”，明确具有公开募捐资格的基金会年度慈善活动支出不得低于上年总收入的70%。",
                        "\"民政部25日发出通知，自即日起至8月31日就慈善组织开展慈善活动年度支出和管理费用标准公开征求意见，拟为各类慈善组织年度慈善活动支出设置“及格线”，明确具有公开募捐资格的基金会年度慈善活动支出不得低于上年总收入的70%。\n" +
                                "\n" +
                                "根据征求意见稿，慈善组织中具有公开募捐资格的基金会年度慈善活动支出不得低于上年总收入的70%，年度管理费用不得高于当年总支出的10%。慈善组织中具有公开募捐资格的社会团体和社会服务机构年度慈善活动支出不得低于上年总收入的70%，年度管理费用不得高于当年总支出的13%。\n" +
                                "\n" +
                                "对于慈善组织中不具有公开募捐资格的基金会、社会团体和社会服务机构，根据上年末净资产的不同，征求意见稿对它们设置了不同的年度慈善活动支出和年度管理费用执行标准。\n" +
                                "\n" +
                                "征求意见稿还提出，慈善组织年度慈善活动支出和年度管理费用应当在年度工作报告中进行详细披露，并依法向社会公开。\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\"",
                        "http://photocdn.sohu.com/20110828/Img317557380.jpg", "新华社", "2016/8/25"));
                add(new News("山东徐玉玉被骗猝死案最后一名嫌疑人自首",
                        "连日来，公安专案组经过连续奋战，先后抓获郑金锋等5名犯罪嫌疑人，最后一名在逃的犯罪嫌疑人郑贤聪向公安机关自首。",
                        "\"记者28日从公安部门获悉，引发广泛社会关注的山东临沂徐玉玉被骗猝死案中，最后一名在逃的公安部A级通缉令嫌疑人郑贤聪向警方自首，目前该案6名犯罪嫌疑人全部落网。\n" +
                                "\n" +
                                "8月19日，山东省临沂市高考录取新生徐玉玉被犯罪嫌疑人以发放助学金的名义，实施电信诈骗骗走9900元。案发后，徐玉玉与父亲到公安机关报案，回家途中晕倒，出现心脏骤停，送医院抢救无效死亡。\n" +
                                "\n" +
                                "案件发生后，公安部立即组织山东、福建等地公安机关开展侦查。经查明，此案为犯罪嫌疑人陈文辉、郑金锋、陈福地、熊超、郑贤聪、黄进春等人所为。26日，公安部发出A级通缉令。\n" +
                                "\n" +
                                "连日来，公安专案组经过连续奋战，先后抓获郑金锋等5名犯罪嫌疑人，最后一名在逃的犯罪嫌疑人郑贤聪向公安机关自首。(记者郑良)\"",
                        "http://jiangsu.china.com.cn/uploadfile/2016/0829/1472408654816272.jpg", "新华网",
                        "2016/8/28"));
                add(new News("高新区双创热潮持续涌现",
                        "我国国家高新区双创热潮持续涌现 去年新增注册企业超19万家",
                        "\"科技部火炬中心主任张志宏日前在此间表示，我国国家高新区双创热潮持续涌现，仅2015年新增注册企业就超过19万家，创新创业已经成为国家高新区的价值导向和生活方式。\n" +
                                "\n" +
                                "张志宏在天津国家自主创新示范区建设成果汇报会及天津高新区“独角兽”企业培育计划发布会上介绍说，经过20多年的发展，截至目前，国家高新区数量达到146家，已成为我国创新发展、转型升级的重要引擎。\n" +
                                "\n" +
                                "张志宏指出，在双创热潮的推动下，国家高新区经济活跃度日益增强，“新产品、新技术、新业态、新模式”成为创业主群体，一大批新的经济增长点、增长极、增长带正在加快形成。\n" +
                                "\n" +
                                "在创业载体方面，国家高新区聚集了1031家科技企业孵化器、52家国家大学科技园，经科技部备案的80%的众创空间，构建了完整的创业孵化链条。\n" +
                                "\n" +
                                "在创业模式上，国家高新区形成的“天使投资+合伙人制+股权众筹”模式正在成为我国的重要创业模式。\n" +
                                "\n" +
                                "在创业投资上，国家高新区更是集聚了一大批创业投资机构，建设了一大批投融资服务平台，成为我国天使投资、风险投资最活跃的地区。\n" +
                                "\n" +
                                "张志宏表示，面向2020年，国家高新区要大力发展市场化、专业化、集成化、网络化的众创空间，尤其是专业化众创空间，打造创新要素集聚、创业载体丰富、创业服务专业、创新资源开放的创新创业生态。同时，促进自主创新、开放协同创新双向发力，实现创新能力和竞争力的整体提升。(记者周润健)\n" +
                                "\n" +
                                "\"",
                        "http://www.gd.xinhuanet.com/newscenter/2016-08/17/1119402656_14713886656471n.jpg",
                        "新华网", "2016/8/28"));
            }
        };
    }
}
