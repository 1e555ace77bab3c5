package com.qy.fucknews.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.qy.fucknews.R;
import com.qy.fucknews.fragment.ExploreFragment;
import com.qy.fucknews.fragment.HomeFragment;
import com.qy.fucknews.fragment.HotFragment;
import com.qy.fucknews.fragment.MeFragment;
import com.qy.fucknews.fragment.TeacherFragment;

/**
 * The launcher: five tabs at the bottom, Home, Hot, Teacher, Explore and Me. Only one tab's
 * fragment is in the window at a time, since HomeFragment, ExploreFragment and MeFragment bind
 * their views through the activity.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        if (savedInstanceState == null) {
            tabs.check(R.id.tab_home);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment;
        switch (checkedId) {
            case R.id.tab_hot:
                fragment = new HotFragment();
                break;
            case R.id.tab_teacher:
                fragment = new TeacherFragment();
                break;
            case R.id.tab_explore:
                fragment = new ExploreFragment();
                break;
            case R.id.tab_me:
                fragment = new MeFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitNow();
    }
}
