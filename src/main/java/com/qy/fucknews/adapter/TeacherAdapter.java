/*
 * Lists News items in a RecyclerView with item_teacher rows that show only a title and a head
 * image loaded from faceImage. Items are appended as a list with addNews and removed with
 * clearNews, and each call redraws the list. Holders keep the item last bound to them, so a row
 * tap passes that item and its layout position to the optional listener.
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

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.NewsItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Backing list in display order; RecyclerView positions index directly into it.
     */
    private List<News> data = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, News data, int position);
    }

    /**
     * Null until setOnItemClickListener is called; row taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public TeacherAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemHolder(mLayoutInflater.inflate(R.layout.item_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemHolder holder, int position) {
        News data = this.data.get(position);

        // Stored so the listener, set once when the holder is created, reports the item the row
        // shows now, even after recycling.
        holder.news = data;
        holder.title.setText(data.title);
        holder.head.setImageURI(Uri.parse(data.faceImage));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends after the existing items; an empty list still triggers a full redraw.
     */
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
                        // The position is read when the row is tapped, so it is where the row sits
                        // at that moment.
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
