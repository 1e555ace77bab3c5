/*
 * Supplies six fixed quick-link entries to an AdapterView, each shown as a caption with an icon
 * drawn above it. The entries live in a static array, so the count, the items and each row's
 * content depend only on position. The context passed in is used both to inflate rows and to load
 * the icon drawables.
 */
package com.qy.fucknews.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.fucknews.R;

public class HomeQuickLinkAdapter extends BaseAdapter {

    private Context context;

    /**
     * Array order is display order; the last two entries use the same icon selector.
     */
    private static final QuickLinkData[] LINK_DATA_ARRAY = new QuickLinkData[]{
            new QuickLinkData("今日资讯", R.drawable.nav_tab_home_selector),
            new QuickLinkData("热点精编", R.drawable.nav_tab_hot_selector),
            new QuickLinkData("主编视频", R.drawable.nav_tab_tearch_selector),
            new QuickLinkData("申论修改", R.drawable.nav_tab_explore_selector),
            new QuickLinkData("电子杂志", R.drawable.nav_tab_me_selector),
            new QuickLinkData("游戏中心", R.drawable.nav_tab_me_selector),
    };

    public HomeQuickLinkAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return LINK_DATA_ARRAY.length;
    }

    @Override
    public Object getItem(int position) {
        return LINK_DATA_ARRAY[position];
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids do not tell the entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Only runs when there is no view to reuse; the row is inflated with no parent, so
            // layout params on the item's root are not applied.
            convertView = layoutInflater.inflate(R.layout.home_quick_item, null);
        }
        // recycled views must be rebound to the current position
        TextView titleView = (TextView) convertView.findViewById(R.id.title);
        titleView.setText(LINK_DATA_ARRAY[position].text);
        Drawable drawable = ContextCompat.getDrawable(context, LINK_DATA_ARRAY[position].icon);
        // Puts the drawable in the top slot at its intrinsic size, which places the icon above the
        // caption; the other three slots are cleared.
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return convertView;
    }

    static class QuickLinkData {
        QuickLinkData(String text, int icon) {
            this.text = text;
            this.icon = icon;
        }

        String text;
        int icon;
    }
}
