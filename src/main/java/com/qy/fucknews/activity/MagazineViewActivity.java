/*
 * Pages through the images of one Explore received under the "data" intent extra, with one page
 * per entry in its pics array. ScreenSlidePagerAdapter, the one set on the view pager, builds a
 * MagazineViewFragment for each position from the entry's title, that position's image URL and the
 * index. ScreenSlideViewPagerAdapter instead inflates the fragment's layout straight into a plain
 * view and fills in the same image and title.
 */
package com.qy.fucknews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.Explore;
import com.qy.fucknews.fragment.MagazineViewFragment;

public class MagazineViewActivity extends AppCompatActivity {
    private static final String TAG = "MagazineViewActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_view);
        ButterKnife.bind(this);

        TextView toolTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolTitle.setText("杂志内容");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The extra must be present: explore is read with no null check and its title is logged
        // right away.
        Explore explore = getIntent().getParcelableExtra("data");
        Log.e("explore",explore.title);
        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(explore, getSupportFragmentManager());
        viewPager.setAdapter(screenSlidePagerAdapter);
    }

    /**
     * FragmentStatePagerAdapter keeps state only for pages near the current one, so farther page
     * fragments can be destroyed and later rebuilt through getItem.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        private Explore explore;

        public ScreenSlidePagerAdapter(Explore explore, FragmentManager fm) {
            super(fm);
            this.explore = explore;
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to pics.length - 1, matching getCount, so each page maps to
            // exactly one image URL.
            return new MagazineViewFragment(explore.title, explore.pics[position], position);
        }

        @Override
        public int getCount() {
            return explore.pics.length;
        }
    }

    /**
     * Inflates a view for each position and returns it as the page key; isViewFromObject matches a
     * page only when the key is that same view.
     */
    private class ScreenSlideViewPagerAdapter extends PagerAdapter {
        private Explore explore;

        public ScreenSlideViewPagerAdapter(Explore explore) {
            this.explore = explore;
        }

        @Override
        public int getCount() {
            return explore.pics.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent, so layout params from the XML root are not resolved against
            // a container.
            View view = LayoutInflater.from(MagazineViewActivity.this).inflate(R.layout.fragment_magazine_view, null, false);
            SimpleDraweeView pic = (SimpleDraweeView) view.findViewById(R.id.pic);
            pic.setImageURI(Uri.parse(explore.pics[position]));
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(explore.title);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
