/*
 * Shows Explore items in a RecyclerView, one item_explore row each, with a title, content text, a
 * head image loaded from faceImage and, for some items, a download button. Items pile up through
 * add and are dropped by clearNews, and both redraw the whole list. Each holder remembers the
 * Explore last bound to it. A tap on the row then passes that item and its current layout position
 * to the listener given to setOnItemClickListener.
 */
package com.qy.fucknews.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.Explore;
import com.qy.fucknews.others.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class ExploreAdapter extends RecyclerView.Adapter<ExploreAdapter.NewsItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Backing list in display order; the positions RecyclerView passes index straight into it.
     */
    private List<Explore> data = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, Explore data, int position);
    }

    /**
     * Null until setOnItemClickListener is called; row taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public ExploreAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new NewsItemHolder(mLayoutInflater.inflate(R.layout.item_explore, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemHolder holder, int position) {
        final Explore explore = data.get(position);

        // Stored on the holder because the holder's click listener is set once, at creation, and
        // must report the item the row shows now, not the one it was first bound to.
        holder.explore = explore;
        holder.content.setText(explore.content);
        holder.title.setText(explore.title);
        holder.head.setImageURI(Uri.parse(explore.faceImage));

        // Only type 2 items show the download button; a recycled row hides it again. Each tap
        // starts a new DownloadTask for the item's downloadUrl.
        if (explore.type == 2) {
            holder.downloadBtn.setVisibility(View.VISIBLE);
            // The lambda captures this item, so each rebind replaces the listener and a recycled
            // row downloads its new item's file.
            holder.downloadBtn.setOnClickListener(view -> {
                DownloadTask downloadTask = new DownloadTask(mContext, explore.downloadUrl);
                downloadTask.execute(explore.downloadUrl);
                Toast.makeText(mContext,"开始下载",Toast.LENGTH_SHORT).show();
            });
        } else {
            holder.downloadBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends after the existing items rather than replacing them; an empty list changes nothing
     * but still triggers a full redraw.
     */
    public void add(List<Explore> newExplore) {
        this.data.addAll(newExplore);
        notifyDataSetChanged();
    }

    public void clearNews() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public class NewsItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.download)
        ImageButton downloadBtn;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.head)
        SimpleDraweeView head;

        Explore explore;

        NewsItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition is read at tap time, so it reflects where the row sits
                        // now rather than where it was when bound.
                        onItemClickListener.onItemClick(itemView, explore, getLayoutPosition());
                    }
                }
            });

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
