package com.qy.fucknews.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;

public class MagazineViewFragment extends Fragment{
    public MagazineViewFragment() {
    }

    @BindView(R.id.pic)
    SimpleDraweeView pic;
    @BindView(R.id.title)
    TextView titleView;
    private String url;
    private int index;
    private String title;

    /**
     * Values are kept only in fields. The no-argument constructor leaves url and title null and
     * index 0.
     */
    public MagazineViewFragment(String title, String url,int index) {
        this.index = index;
        this.url=url;
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_magazine_view,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up in this page's own view; the activity's window holds the
        // neighbouring pages too.
        ButterKnife.bind(this,view);
        pic.setImageURI(Uri.parse(url));
        titleView.setText(title);
    }
}
