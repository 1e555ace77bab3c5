/*
 * Lists News items in a RecyclerView with item_news rows showing a title, a subtitle and a head
 * image loaded from faceImage. Items are added one at a time or as a list and removed by
 * clearNews, and each change redraws the whole list. A footer flag is stored and read through the
 * two isShowFooter methods; here it changes neither the item count nor the rows. Holders keep the
 * News last bound to them, so a row tap passes that item and its layout position to the optional
 * listener.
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

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Display-order backing list; getItemCount is its size.
     */
    private List<News> data = new ArrayList<>();
    /**
     * Starts true and changes only through isShowFooter(boolean).
     */
    private boolean mShowFooter = true;


    public interface OnItemClickListener {
        void onItemClick(View view, News data, int position);
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public NewsAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemHolder(mLayoutInflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemHolder holder, int position) {
        News data = this.data.get(position);

        // Kept because the holder's click listener is set once and must report the item the row
        // shows now.
        holder.news = data;
        holder.title.setText(data.title);
        holder.subTitle.setText(data.subTitle);
        holder.head.setImageURI(Uri.parse(data.faceImage));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only stores the flag; it does not notify the RecyclerView, so no rows are rebound by this
     * call.
     */
    public void isShowFooter(boolean isShowFooter) {
        this.mShowFooter = isShowFooter;
    }

    public boolean isShowFooter() {
        return this.mShowFooter;
    }

    /**
     * Both add methods rebind every visible row through notifyDataSetChanged, not only the new
     * ones.
     */
    public void addNews(News newNews) {
        this.data.add(newNews);
        notifyDataSetChanged();
    }

    public void addNews(List<News> newNews) {
        this.data.addAll(newNews);
        notifyDataSetChanged();
    }

    public void clearNews() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public class NewsItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.subTitle)
        TextView subTitle;

        @BindView(R.id.head)
        SimpleDraweeView head;

        News news;

        NewsItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, news, getLayoutPosition());
                    }
                }
            });

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
