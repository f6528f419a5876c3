/*
 * Feeds the top-level category list of the shop screen. Each row shows one Brandshop_Sortone name
 * in a layout scaled from 90 by screen width, and the row at selectedPosition gets a white
 * background instead of light grey. The list handed to the constructor is used directly for count
 * and binding. ShopLiftSortItemClickListener changes the selection and invalidates the list so
 * rows rebind.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Brandshop_Sortone;

import java.util.List;

public class ShopLiftSortAdapter extends BaseAdapter {
    final Shop_liftActivity activity;

    /**
     * Holds only the holder of the row bound last; it is not per-row state.
     */
    private ShopLiftSortViewHolder holder;

    private List items;

    private int sortMode;

    LayoutInflater inflater;

    Context context;

    /**
     * Starts at 0, so the first row is drawn selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public ShopLiftSortAdapter(Shop_liftActivity shop_liftactivity, Context context1, List list, int i) {
        super();
        activity = shop_liftactivity;
        context = context1;
        items = list;
        sortMode = i;
        inflater = LayoutInflater.from(context1);
    }

    /**
     * Does not redraw by itself; the caller must notify the adapter so visible rows rebind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer, not the category entry, so callers read categories
        // from their own list.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        // A new holder is created each call but replaced by the tag of a recycled view.
        holder = new ShopLiftSortViewHolder(this);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.wholeservice_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.textview);
            holder.colorLayout = (RelativeLayout) convertView.findViewById(R.id.colorlayout);
            holder.brandLayout = (RelativeLayout) convertView.findViewById(R.id.brandTwo);
            convertView.setTag(holder);
        } else {
            holder = (ShopLiftSortViewHolder) convertView.getTag();
        }
        // -1 is opaque white (0xFFFFFFFF); other rows get light grey (240,240,240).
        if (selectedPosition == position) {
            holder.nameText.setTextColor(-1);
            holder.colorLayout.setBackgroundColor(-1);
        } else {
            holder.nameText.setTextColor(0xff0000ff);
            holder.colorLayout.setBackgroundColor(Color.rgb(240, 240, 240));
        }

        String s = ((Brandshop_Sortone) items.get(position)).getCategoryName();
        ((Brandshop_Sortone) items.get(position)).getId();
        ((Brandshop_Sortone) items.get(position)).getCategoryType();
        RelativeLayout relativelayout = holder.brandLayout;
        // Set on every bind, so recycled rows also get the scaled 90-unit height.
        relativelayout.getLayoutParams().height = DisplayUtil.scaleForWidth(activity.application, 90);
        holder.nameText.setText(s);
        // Runs after the selection branch for every row, so the text always ends black and only
        // colorLayout's background marks the selected row.
        holder.nameText.setTextColor(0xff000000);
        return convertView;
    }
}
