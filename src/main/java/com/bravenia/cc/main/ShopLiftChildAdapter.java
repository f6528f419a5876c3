/*
 * Feeds the sub-category list on the shop screen. Each row shows one Children entry's category
 * name inside a layout whose height is scaled from 90 by screen width. Data is read from
 * activity.subCategories on every call, not from the constructor's list, so reassigning that field
 * changes what the adapter reports immediately.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Children;

import java.util.List;

public class ShopLiftChildAdapter extends BaseAdapter {
    final Shop_liftActivity activity;

    /**
     * Holds only the holder of the row bound last; it is not per-row state.
     */
    private ShopLiftChildViewHolder holder;

    private Context context;

    /**
     * The list argument is not stored; rows always come from activity.subCategories.
     */
    public ShopLiftChildAdapter(Shop_liftActivity shop_liftactivity, Context context1, List list) {
        super();
        activity = shop_liftactivity;
        context = context1;
    }

    @Override
    public int getCount() {
        // An empty subCategories gives zero rows; a null one throws here.
        return activity.subCategories.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.subCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new holder is created on every call but discarded when a recycled view already carries
        // one in its tag.
        holder = new ShopLiftChildViewHolder(this);
        if (view == null) {
            // Inflated without a parent, so the root's layout params come from the list. The child
            // found by id keeps its own params, which are resized below.
            view = View.inflate(context, R.layout.wholeservice_sublist_item, null);
            holder.textView = (TextView) view.findViewById(R.id.textview1);
            holder.layout = (RelativeLayout) view.findViewById(R.id.threeRelat);
            view.setTag(holder);
        } else {
            holder = (ShopLiftChildViewHolder) view.getTag();
        }
        String s = ((Children) activity.subCategories.get(i)).getCategoryName();

        holder.textView.setText(s);
        RelativeLayout relativelayout = holder.layout;
        // The height is set on every bind, so recycled rows also get the scaled 90-unit height.
        relativelayout.getLayoutParams().height = DisplayUtil.scaleForWidth(activity.application, 90);
        ((Children) activity.subCategories.get(i)).getId();
        ((Children) activity.subCategories.get(i)).getCategoryType();
        return view;
    }
}
