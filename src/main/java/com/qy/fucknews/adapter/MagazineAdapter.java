/*
 * Lists magazine entries, held as Explore objects, in a RecyclerView with item_magazine rows that
 * show a cover image and, for some entries, a buy button. The cover address joins a fixed server
 * base, a /cover/ segment and the entry's faceImage. Entries build up through add and are removed
 * by clearNews, and each call redraws the list. Each holder keeps the entry last bound to it, so a
 * row tap reports that entry and its layout position to the optional listener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.Explore;

import java.util.ArrayList;
import java.util.List;

public class MagazineAdapter extends RecyclerView.Adapter<MagazineAdapter.NewsItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Backing list in display order; RecyclerView positions index directly into it.
     */
    private List<Explore> data = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, Explore data, int position);
    }

    /**
     * Null until setOnItemClickListener is called; row taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public MagazineAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemHolder(mLayoutInflater.inflate(R.layout.item_magazine, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemHolder holder, int position) {
        final Explore explore = data.get(position);

        // Stored so the click listener, set once per holder, reports the entry the row shows now.
        holder.explore = explore;
        // faceImage is joined as given, with no escaping. For example, "a.jpg" gives the base
        // followed by /cover/a.jpg.
        final Uri uri = Uri.parse("http://203.0.113.5:8082" +
                "/cover/" + explore.faceImage);
        holder.face.setImageURI(uri);

        // Only type 2 items show the buy button; a recycled row hides it again.
        if (explore.type == 2) {
            holder.buy.setVisibility(View.VISIBLE);
            holder.buy.setOnClickListener(view -> {

            });
        } else {
            holder.buy.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends after the existing entries; call clearNews first to replace the list.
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

        @BindView(R.id.buy)
        ImageButton buy;

        @BindView(R.id.face)
        SimpleDraweeView face;

        Explore explore;

        NewsItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The layout position is read at tap time, so it matches where the row
                        // sits now.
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
