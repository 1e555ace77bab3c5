/*
 * Shows the explore tab: a vertical list of Explore entries under a collapsing toolbar.
 * onViewCreated binds the views, wires an ExploreAdapter with this fragment as its click listener
 * and styles the toolbar. It then fills the list with fixed sample articles mixed with entries
 * from GameData. Taps go to jumpToNewsDetails, which opens a magazine view only for type-1 entries
 * and passes the entry along as a Parcelable extra.
 */
package com.qy.fucknews.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qy.fucknews.GameData;
import com.qy.fucknews.R;
import com.qy.fucknews.activity.MagazineViewActivity;
import com.qy.fucknews.adapter.ExploreAdapter;
import com.qy.fucknews.bean.Explore;
import com.qy.fucknews.others.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends Fragment implements ExploreAdapter.OnItemClickListener {
    private final static String TAG = HomeFragment.class.getSimpleName();
    private ExploreAdapter exploreAdapter;
    private LinearLayoutManager newsLayoutManager;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_explore, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding searches the activity's view hierarchy, not the view passed in, for
        // recycler_view and collapsing_toolbar_layout.
        ButterKnife.bind(this,getActivity());
        exploreAdapter = new ExploreAdapter(getContext());
        // The adapter must exist before loadTestData runs at the end of this method, because that
        // method calls clearNews and add on it.
        exploreAdapter.setOnItemClickListener(this);
        newsLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(newsLayoutManager);
        recyclerView.setAdapter(exploreAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));


        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.NO_GRAVITY);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLUE);
        // The string is ARGB: alpha 0x99 (153 of 255, about 60% opaque) over pure red, so content
        // behind the collapsed bar stays partly visible.
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#99FF0000"));
        collapsingToolbarLayout.setTitleEnabled(true);

        loadTestData();
    }

    private void loadTestData() {
        // Builds three type-1 articles with ids 1, 3 and 5. They share the same cover, title and
        // text, and each has its own picture list.
        List<Explore> explores = new ArrayList<>();
        Explore explore = new Explore();
        explore.id = 1;
        explore.type = 1;
        explore.downloadUrl = "";
        explore.faceImage = "http://www.banyuetan.org/chcontent/upload/2016/3/8/884924833.jpg";
        explore.title = "女性互联网理财报告";
        explore.pics = new String[]{"http://img5.cache.netease.com/cnews/2016/3/12/201603121048445699c.jpg",
                "http://img5.cache.netease.com/auto/2016/3/12/2016031209435107223.jpg",
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHV3PP6000AO0001.jpg"};
        explore.content = "近年来，财富管理成为中国家庭普遍关注的问题，而女性理财需求也呈现出爆发式增长的态势。尤其是随着互联网金融的普及，这种低门槛高效率的理财方式深受女性青睐.";
        explores.add(explore);

        explore = new Explore();
        explore.id = 3;
        explore.type = 1;
        explore.downloadUrl = "";
        explore.faceImage = "http://www.banyuetan.org/chcontent/upload/2016/3/8/884924833.jpg";
        explore.title = "女性互联网理财报告";
        explore.content = "近年来，财富管理成为中国家庭普遍关注的问题，而女性理财需求也呈现出爆发式增长的态势。尤其是随着互联网金融的普及，这种低门槛高效率的理财方式深受女性青睐.";
        explore.pics = new String[]{"http://img6.cache.netease.com/photo/0001/2016-03-12/BHVE9ONI00AO0001.jpg",
                "http://img5.cache.netease.com/auto/2016/3/12/2016031209435107223.jpg",
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHV3PP6000AO0001.jpg"};
        explores.add(explore);

        explore = new Explore();
        explore.id = 5;
        explore.type = 1;
        explore.downloadUrl = "";
        explore.faceImage = "http://www.banyuetan.org/chcontent/upload/2016/3/8/884924833.jpg";
        explore.title = "女性互联网理财报告";
        explore.content = "近年来，财富管理成为中国家庭普遍关注的问题，而女性理财需求也呈现出爆发式增长的态势。尤其是随着互联网金融的普及，这种低门槛高效率的理财方式深受女性青睐.";
        explore.pics = new String[]{"http://img6.cache.netease.com/photo/0001/2016-03-12/BHVE9ONI00AO0001.jpg",
                "http://img5.cache.netease.com/auto/2016/3/12/2016031209435107223.jpg",
                "http://img6.cache.netease.com/photo/0001/2016-03-12/BHV3PP6000AO0001.jpg"};
        explores.add(explore);

        // Interleave game entries between the articles
        List<Explore> games = GameData.getGameData();
        // Each insert shifts the later items, so the order of these two calls matters: [a1, a3,
        // a5] becomes [a1, g0, a3, a5] and then [a1, g0, a3, g1, a5]. GameData must return at
        // least two entries, or get(1) throws.
        explores.add(1,games.get(0));
        explores.add(3,games.get(1));

        // Clearing first means a second call replaces the list instead of appending duplicates.
        exploreAdapter.clearNews();
        exploreAdapter.add(explores);
    }

    @Override
    public void onItemClick(View view, Explore result, int pos) {
        jumpToNewsDetails(result);
    }

    public void jumpToNewsDetails(Explore explore) {
        // Entries of any other type, such as type 2 from a type-4 News, are ignored on tap.
        if(explore.type==1) {
            // Explore is Parcelable, so the whole entry goes into the extra under the key data.
            Intent intent = new Intent(getActivity(), MagazineViewActivity.class).putExtra("data",explore);
            startActivity(intent);
            // This is called right after startActivity so that the new screen slides in from the
            // left and this one slides out to the right.
            getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        }
    }

}
