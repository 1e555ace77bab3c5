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
     * Title and url also go into the arguments, which the system hands back to the no-argument
     * constructor's instance when it recreates the page.
     */
    public MagazineViewFragment(String title, String url,int index) {
        this.index = index;
        this.url=url;
        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        setArguments(args);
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
        pic.setImageURI(Uri.parse(getArguments().getString("url")));
        titleView.setText(getArguments().getString("title"));
    }
}
