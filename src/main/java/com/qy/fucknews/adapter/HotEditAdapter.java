/*
 * Lists HotEdit entries in a RecyclerView, each row showing a title, a subtitle and a head image
 * loaded from faceImage. Entries can be appended one at a time or as a list, and clearData removes
 * them all. Each of these changes redraws the whole list. Holders keep the entry last bound to
 * them, so a tap on a row passes that entry and the row's layout position to the optional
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
import com.qy.fucknews.bean.HotEdit;

import java.util.ArrayList;
import java.util.List;

public class HotEditAdapter extends RecyclerView.Adapter<HotEditAdapter.NewsItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Display-order backing list, read directly by getItemCount and onBindViewHolder.
     */
    private List<HotEdit> data = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, HotEdit data, int position);
    }

    /**
     * Null until set; taps are ignored while it stays null.
     */
    private OnItemClickListener onItemClickListener;

    public HotEditAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemHolder(mLayoutInflater.inflate(R.layout.item_hot_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemHolder holder, int position) {
        HotEdit data = this.data.get(position);

        // Kept because the holder's click listener is created once and must report whichever entry
        // the row currently shows.
        holder.hotEdit = data;
        holder.title.setText(data.title);
        holder.subTitle.setText(data.subTitle);
        holder.head.setImageURI(Uri.parse(data.faceImage));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Both add methods call notifyDataSetChanged, which rebinds every visible row rather than only
     * the new ones.
     */
    public void addData(HotEdit newData) {
        this.data.add(newData);
        notifyDataSetChanged();
    }

    public void addData(List<HotEdit> newData) {
        this.data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving zero rows until new data is added.
     */
    public void clearData() {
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

        HotEdit hotEdit;

        NewsItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // v is the row view itself, the same view the listener was set on.
                    onItemClickListener.onItemClick(v, hotEdit, getLayoutPosition());
                }
            });

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
