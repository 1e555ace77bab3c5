/*
 * Shows a list of News items as rows, each with a title and an image loaded from the item's
 * faceImage address. The adapter owns the backing list, and addNews and clearNews change it and
 * redraw every row. onBindViewHolder copies one item into a holder. Each holder reports taps
 * through an optional listener, passing the item it last showed and its layout position.
 */
package com.qy.fucknews.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.News;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiAdapter extends RecyclerView.Adapter<ZhuanTiAdapter.NewsItemHolder>{
    public interface OnItemClickListener { public void onItemClick(View view,News result,int position);}
    private OnItemClickListener onItemClickListener;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private List<News> data = new ArrayList<>();
    public ZhuanTiAdapter(final Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's size parameters resolve against it.
        return new NewsItemHolder(mLayoutInflater.inflate(R.layout.item_zhuanti, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemHolder holder, int position) {
        News news = data.get(position);
        // The holder keeps the item so its click listener can hand it back without looking it up
        // in data again.
        holder.news = news;
        holder.title.setText(news.title);
        holder.head.setImageURI(Uri.parse(news.faceImage));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class NewsItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head) SimpleDraweeView head;
        @BindView(R.id.title) TextView title;
        News news;
        NewsItemHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that arrive before a listener is set are dropped.
                    if(onItemClickListener!=null) {
                        // news is read at click time, so a recycled holder reports the item from
                        // its most recent bind.
                        onItemClickListener.onItemClick(view,news,getLayoutPosition());
                    }
                }
            });
        }
    }

    private boolean mShowFooter = true;
    public void isShowFooter(boolean show){mShowFooter = show;}
    public boolean isShowFooter() {return mShowFooter;}
    public void addNews(News news){
        data.add(news);
        notifyDataSetChanged();
    }
    public void addNews(List<News> news){
        data.addAll(news);
        notifyDataSetChanged();
    }
    public void clearNews(){
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener= listener;
    }

}
