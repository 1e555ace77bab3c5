/*
 * Shows a paged, pull-to-refresh feed of news items and sells two paid subscriptions through a
 * payment SDK. A refresh resets the page state, then load() posts a delayed message; the handler
 * turns it into loadFromRemote, which fetches a page on an IO thread, wraps each News in an
 * Explore and appends it to the adapter on the main thread. Scrolling idle onto the last row
 * advances curPage and loads again, with the loading and lastPage flags gating requests. The
 * magazine button opens a dialog whose two choices either open BrandActivity directly, when a
 * purchase timestamp is cached in Reservoir, or place an order through payRound, whose shared
 * callback caches that timestamp on success.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anupcowkur.reservoir.Reservoir;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.qy.fucknews.FuckNews;
import com.qy.fucknews.GameData;
import com.qy.fucknews.R;
import com.qy.fucknews.adapter.ExploreAdapter;
import com.qy.fucknews.bean.Explore;
import com.qy.fucknews.bean.News;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.others.DividerItemDecoration;
import com.qy.fucknews.utils.MyDialog;
import com.qy.fucknews.vo.ResultDataVo;
import com.unicom.zwounipay.WoPayCenter;
import com.unicom.zwounipay.delegate.ResultCallback;
import com.unicom.zwounipay.model.entity.BaseBean;
import com.unicom.zwounipay.model.entity.QuitOrderInfo;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;
import com.unicom.zwounipay.widget.CustomToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExploreActivity extends AppCompatActivity implements OnItemClickListener, ExploreAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ExploreActivity";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Page size sent with each recentNews request; an empty page, not a short one, is what marks
     * the end of the feed.
     */
    private static final int pageSize = 10;

    /**
     * One-based page currently requested; it is incremented before a scroll load and rolled back
     * when that page fails, so the next scroll retries the same number.
     */
    private int curPage = 1;

    // 是否有页面正在加载(含延时等待)
    private boolean loading = false;

    /**
     * Holds only the most recent request; onDestroy unsubscribes it so a late response cannot
     * touch views of a destroyed activity.
     */
    private Subscription subscription;

    private ExploreAdapter exploreAdapter;

    private LinearLayoutManager newsLayoutManager;

    private List<News> bannerNewsList = new ArrayList<>();
    private WoPayCenter woPayCenter;
    /**
     * Set by payRound before the order is sent and read by resultCallback to decide which product
     * succeeded, so it always reflects the latest order placed.
     */
    boolean Gold = false;
    /**
     * Current order number, also read by the polling runnable, which queries the order with
     * whatever value this field holds when it runs.
     */
    String orderId;
    /**
     * Registered with the pay center in onCreate. On success it stores the current time under the
     * product's key, which buyGold and buyPlatinum check to skip payment next time, then opens
     * BrandActivity with the matching info_type.
     */
    private ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void success(BaseBean info) {
            Log.e("requestOrderSuccessed", "requestOrderSuccessed");
            Intent intent = new Intent(ExploreActivity.this,BrandActivity.class);
            if (Gold) {
                try {
                    // The key must match the one buyGold checks, and "woplatinum" below must match
                    // buyPlatinum, or a paid user is asked to pay again.
                    Reservoir.put("wogoldKey",System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("info_type","wogold");
            } else {
                try {
                    Reservoir.put("woplatinum",System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("info_type","woplatinum");
            }
            startActivity(intent);
            if (info instanceof WoUniPayInfo) {
                CustomToast.showToast(ExploreActivity.this, "订购成功", Toast.LENGTH_SHORT);
            } else if (info instanceof QuitOrderInfo) {
                CustomToast.showToast(ExploreActivity.this, "退订成功", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void failure(String code, String message) {
            CustomToast.showToast(ExploreActivity.this, message, Toast.LENGTH_SHORT);
            Log.e("failure - code:", code + ",message:" + message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_explore);

        // Must run before init, which reads the bound toolbar, list and layouts.
        ButterKnife.bind(this);
        // The callback is attached here so it is in place before any order can be placed from the
        // dialog.
        woPayCenter = new WoPayCenter(this);
        woPayCenter.setResultCallback(resultCallback);
        init();
    }

    private void init() {
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText("发现");

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        exploreAdapter = new ExploreAdapter(this);
        exploreAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(exploreAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(onScrollListener);

        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
        collapsingToolbarLayout.setTitleEnabled(true);

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); once it
        // collapses the offset turns negative, and a downward drag then scrolls the content
        // instead of triggering a refresh.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // Posted so the spinner is shown after the layout is attached; onRefresh then starts the
        // first load.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        onRefresh();
    }

    /**
     * Fetches one page; isRefresh clears the adapter just before the new items are added, while
     * false appends them after the existing ones.
     */
    private void loadFromRemote(int page, boolean isRefresh) {
        subscription = FuckNews.getRestDataApi()
                .recentNews(3, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultDataVo<List<News>>>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e("HomeFragment", "onError http://203.0.113.20:8082 " + e.getMessage(), e);
                        loading = false;
                        // The page is rolled back only if it is still the current one and past the
                        // first, e.g. page 3 fails while curPage is 3, so curPage becomes 2 and
                        // the next bottom scroll asks for 3 again.
                        if (page > 1 && page == curPage) {
                            curPage--;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                    }

                    @Override
                    public final void onNext(ResultDataVo<List<News>> resultData) {
                        // The flag is cleared before the page check, so a discarded stale response
                        // still lets the next load start.
                        loading = false;
                        // Responses for a page other than curPage are dropped, e.g. page 4
                        // arriving after a refresh has reset curPage to 1.
                        if (page != curPage) {
                            return;
                        }
                        recyclerView.post(() -> swipeRefreshLayout.setRefreshing(false));
                        // Only a result whose code is the string "200" counts; a null result or
                        // any other code falls through to the failure branch.
                        if (resultData != null && "200".equals(resultData.getCode())) {
                            List<News> list = resultData.getData();

                            // An empty or null list sets lastPage, which stops further scroll
                            // loads until the next refresh resets it.
                            if (list == null || list.isEmpty()) {
                                lastPage = true;
                                Toast.makeText(ExploreActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (isRefresh) {
                                exploreAdapter.clearNews();
                            }
                            List<Explore> explores = new ArrayList<>(list.size());
                            for (News news : list) {
                                Explore explore = new Explore(news);
                                explores.add(explore);
                            }
                            updateUI(explores);

                        } else {
                            // Unlike onError, this rollback does not check that the page is still
                            // current.
                            if (page > 1) {
                                curPage--;
                            }
                            Toast.makeText(ExploreActivity.this, "获取内容失败!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Builds three sample items, then inserts two game entries: after add(1) the list is e, g0,
     * e1, e2, and add(3) gives e, g0, e1, g1, e2. GameData must return at least two items, and the
     * adapter's contents are replaced.
     */
    private void loadTestData() {
        List<Explore> exploreList = new ArrayList<>();

        Explore explore = new Explore();
        explore.id = 1;
        explore.type = 1;
        explore.downloadUrl = "";
        explore.faceImage = "http://www.banyuetan.org/chcontent/upload/2016/3/8/884924833.jpg";
        explore.title = "女性互联网理财报告";
        explore.pics = new String[]{
                "http://img5.cache.netease.com/cnews/2016/3/12/201603121048445699c.jpg",
                "http://img5.cache.netease.com/auto/2016/3/12/2016031209435107223.jpg",
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHV3PP6000AO0001.jpg"
        };

        explore.content = "近年来，财富管理成为中国家庭普遍关注的问题，而女性理财需求也呈现出爆发式增长的态势。尤其是随着互联网金融的普及，这种低门槛高效率的理财方式深受女性青睐.";
        exploreList.add(explore);

        Explore explore1 = new Explore();

        explore1.id = 3;
        explore1.type = 1;
        explore1.downloadUrl = "";
        explore1.faceImage = "http://www.banyuetan.org/chcontent/upload/2016/3/8/884924833.jpg";
        explore1.title = "女性互联网理财报告";
        explore1.content = "近年来，财富管理成为中国家庭普遍关注的问题，而女性理财需求也呈现出爆发式增长的态势。尤其是随着互联网金融的普及，这种低门槛高效率的理财方式深受女性青睐.";
        explore1.pics = new String[]{
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHVE9ONI00AO0001.jpg",
                "http://img5.cache.netease.com/auto/2016/3/12/2016031209435107223.jpg",
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHV3PP6000AO0001.jpg"
        };

        exploreList.add(explore1);

        Explore explore2 = new Explore();
        explore2.id = 5;
        explore2.type = 1;
        explore2.downloadUrl = "";
        explore2.faceImage = "http://www.banyuetan.org/chcontent/upload/2016/3/8/884924833.jpg";
        explore2.title = "女性互联网理财报告";
        explore2.content = "近年来，财富管理成为中国家庭普遍关注的问题，而女性理财需求也呈现出爆发式增长的态势。尤其是随着互联网金融的普及，这种低门槛高效率的理财方式深受女性青睐.";
        explore2.pics = new String[]{
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHVE9ONI00AO0001.jpg",
                "http://img5.cache.netease.com/auto/2016/3/12/2016031209435107223.jpg",
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHV3PP6000AO0001.jpg"
        };

        exploreList.add(explore2);

        List<Explore> games = GameData.getGameData();
        exploreList.add(1, games.get(0));
        exploreList.add(3, games.get(1));

        exploreAdapter.clearNews();
        exploreAdapter.add(exploreList);
    }

    /**
     * Appends to the adapter; clearing, when needed, is done by the caller first.
     */
    public void updateUI(List<Explore> exploreList) {
        exploreAdapter.add(exploreList);
    }

    /**
     * Builds and submits an order; b chooses the gold product when true, otherwise platinum. Gold
     * and orderId are written first because the result callback and the polling runnable read them
     * later.
     */
    public void payRound(boolean b,String phone){
        Gold = b;
        // A dashless UUID string has 32 hex digits; substring(16) keeps the last 16, so the id is
        // the four-letter prefix plus 16 digits, 20 characters in all.
        orderId = "gkjy"+UUID.randomUUID().toString().replace("-","").substring(16);
        WoUniPayInfo info = new WoUniPayInfo();
        info.setClientid(getResources().getString(R.string.wo_clientid));
        info.setKeyversion(getResources().getString(R.string.wo_key_version));
        info.setKey(getResources().getString(R.string.wo_auth_key));
        info.setOrdertype(getResources().getString(R.string.wo_order_type));
        info.setPaytype(getResources().getInteger(R.integer.wo_pay_type));


        info.setAppid(getResources().getString(R.string.wo_appid));
        info.setMyid(getResources().getString(R.string.wo_myid));
        // The user's phone number comes from the cached user record read in showDialog.
        info.setUsercode(phone);//手机号
        info.setServicePhone(getResources().getString(R.string.wo_service_phone));
        if (TextUtils.isEmpty(orderId)) {
            orderId = System.currentTimeMillis() + "";//订单号
        }
        info.setOrderid(orderId);
        info.setOptype(getResources().getString(R.string.wo_op_type));
        if( b){
            info.setPaycode(getResources().getString(R.string.wo_pay_code10));
            info.setPrice(getResources().getString(R.string.wo_pay_price10));//金额
            info.setTradeName(getResources().getString(R.string.wo_trade_name10));//商品名

            try {
                // The order number is cached under a per-product key before the order is sent, so
                // it is stored even if the SDK call then fails.
                Reservoir.put("wogoldOrderId", orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            info.setPaycode(getResources().getString(R.string.wo_pay_code15));
            info.setPrice(getResources().getString(R.string.wo_pay_price15));//金额
            info.setTradeName(getResources().getString(R.string.wo_trade_name15));//商品名
            try {
                Reservoir.put("woplatinumOrderId", orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The outcome arrives asynchronously through resultCallback.
        woPayCenter.go2Order(info);
    }
    /**
     * Queries the order status with the current orderId through the blocking get and parses the
     * body as an int. A value of 0 posts message 44; any other value posts 33 after 5 s, which the
     * handler turns into a rerun after another 5 s, so polls are about 10 s apart. A non-numeric
     * body throws, the exception is swallowed and polling stops.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            try {
                String key = get("http://203.0.113.10:8187/rest/byt/woquery?orderNo="+orderId);
                int i= Integer.parseInt(key);
                if (i == 0) {
                    handler.sendEmptyMessage(44);
                } else {
                    handler.sendEmptyMessageDelayed(33,5000);
                }

            } catch (Exception e) {
            }
        }
    };
    /**
     * Bound to the main looper, so loadFromRemote runs on the UI thread. Message 33 reschedules
     * the status poll, 44 is received with no action, and every other code, including the 1 sent
     * by load, fetches curPage without clearing the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 33) {
                handler.postDelayed(run,5000);
            } else if (msg.what != 44) {
                loadFromRemote(curPage,false);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (woPayCenter != null) {
            woPayCenter.onDestory();
        }
        // A null token removes every pending message and posted runnable, including a waiting page
        // load and the status poll.
        handler.removeCallbacksAndMessages(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @OnClick(R.id.zazhi_read)
    public void onZazhiClick(View view){
        showDialog();
    }

    /**
     * Both choices require a cached "userData" entry; without it a login tip is shown and the
     * dialog stays open. The dialog is dismissed only after the buy call returns without throwing.
     */
    public void showDialog(){
        //要为弹出框设置一个布局
        View view = View.inflate(this, R.layout.dialog_layout, null);
        RelativeLayout wogold = (RelativeLayout) view.findViewById(R.id.wogold);
        RelativeLayout woplatium = (RelativeLayout) view.findViewById(R.id.woplatium);

        final MyDialog alertDialog = new MyDialog(this, 0, 0, view,R.style.DialogTheme, 0.8f);
        alertDialog.show();

        wogold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(!Reservoir.contains("userData")){
                        Toast.makeText(ExploreActivity.this, R.string.login_tip, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the user's phone number is used, passed on as the order's user code.
                    User user = Reservoir.get("userData",User.class);

                    buyGold(user.getPhone());//为手机号
                    alertDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        woplatium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(!Reservoir.contains("userData")){
                        Toast.makeText(ExploreActivity.this, R.string.login_tip, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    User user = Reservoir.get("userData",User.class);
                    buyPlatinum(user.getPhone());//为手机号;
                    alertDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A cached "wogoldKey", written when an order succeeds, means the gold product is already
     * bought, so BrandActivity opens without a new order.
     */
    public void buyGold(String phone){
        try {
            if (!Reservoir.contains("wogoldKey")) {

                payRound(true,phone);
            }else{
                Intent intent = new Intent(this,BrandActivity.class);
                intent.putExtra("info_type","wogold");
                startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Checks the "woplatinum" key, the same one resultCallback writes after a platinum order
     * succeeds.
     */
    public  void buyPlatinum(String phone){
        try {
            if (!Reservoir.contains("woplatinum")) {
                payRound(false,phone);
            } else {
                Intent intent = new Intent(this,BrandActivity.class);
                intent.putExtra("info_type","woplatinum");
                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();;
        }
    }


    @Override
    public void onItemClick(View v, Explore explore, int position) {
        jumpToNewsDetails(explore);
    }

    /**
     * Only type 1 items open the details screen, receiving the wrapped News under the "news"
     * extra; other types do nothing on click.
     */
    public void jumpToNewsDetails(Explore explore) {
        if (explore.type == 1) {
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.putExtra("news", explore.getNews());
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

    }

    /**
     * Resets paging, clears the list at once and waits 1000 ms before requesting page 1; the fetch
     * itself passes isRefresh as false.
     */
    @Override
    public void onRefresh() {
        curPage = 1;

        lastPage = false;
        exploreAdapter.clearNews();

        load(1000);
    }

    /**
     * Sets loading immediately, so the scroll listener cannot start another page during the delay;
     * the message sent when it expires makes the handler call loadFromRemote for curPage.
     */
    public void load(long delay) {
        loading = true;
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }


        }, delay);
    }

    /**
     * Set when an empty page arrives and cleared only by onRefresh; while true, scrolling to the
     * bottom only shows a toast.
     */
    private boolean lastPage = false;

    @Override
    public void onItemClick(int position) {
        System.out.println(1);
    }

    /**
     * Records the last visible position on each scroll and, when scrolling stops on the final row,
     * loads the next page: with 10 items, a last visible position of 9 gives 9 + 1 == 10 and
     * triggers a load.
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
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == exploreAdapter.getItemCount()) {
                if (lastPage) {
                    Toast.makeText(ExploreActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                } else if (!loading) {
                    // The page is advanced before the request; onError and the non-200 branch undo
                    // this if the request fails.
                    curPage++;
                    load(100);
                }
            }
        }
    };
    /**
     * Runs the request on a new thread but blocks the caller in task.get() until it finishes, so
     * the call is synchronous. Lines are joined without separators using the platform default
     * charset. Errors inside the task are caught, so a failed request returns whatever was read,
     * possibly an empty string; null is returned only if task.get() itself throws.
     */
    public static String get(final String url) {
        final StringBuilder sb = new StringBuilder();
        FutureTask<String> task = new FutureTask<>(
                new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        InputStreamReader isr = null;
                        BufferedReader br = null;

                        try {
                            URL localURL = new URL(url);

                            URLConnection conn = localURL.openConnection();
                            conn.connect();
                            isr = new InputStreamReader(conn.getInputStream());
                            br = new BufferedReader(isr);

                            String line = null;
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            Log.e("sb",sb.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The reader and its stream are closed only when the BufferedReader
                            // was created; if the connection fails earlier, neither exists.
                            if (br != null) {
                                try {
                                    if (br != null) {
                                        br.close();
                                    }
                                    if (isr != null) {
                                        isr.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return sb.toString();
                    }
                });
        new Thread(task).start();
        String json = null;
        try {
            json = task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
