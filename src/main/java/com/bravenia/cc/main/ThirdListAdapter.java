/*
 * Shows third-level categories of BrandProductList_Actitvty as rows, each with a title and a
 * height scaled from 79 via DisplayUtil. Count, items and titles are read from the activity's
 * thirdCategories field on every call. Rows are recycled through ThirdListViewHolder tags.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.ThridList;

import java.util.List;

public class ThirdListAdapter extends BaseAdapter {
    private ThirdListViewHolder holder;

    final BrandProductList_Actitvty activity;
    Context context;
    LayoutInflater inflater;

    public ThirdListAdapter(BrandProductList_Actitvty brandproductlist_actitvty, Context context1, List list) {

        activity = brandproductlist_actitvty;
        context = context1;
        inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The adapter holds no copy of the data, so after thirdCategories changes,
        // notifyDataSetChanged is needed before the list redraws with the new count.
        return activity.thirdCategories.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw entry; getView casts entries to ThridList, so every element must be one.
        return activity.thirdCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new holder is made on every call but is kept only when a row is inflated; recycled
        // rows switch to the holder in their tag.
        holder = new ThirdListViewHolder(this);
        if (view == null) {
            view = View.inflate(context, R.layout.wholeservice_sublist_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.textview1);
            holder.threeLayout = (RelativeLayout) view.findViewById(R.id.threeRelat);
            view.setTag(holder);
        } else {
            holder = (ThirdListViewHolder) view.getTag();
        }
        String s = ((ThridList) activity.thirdCategories.get(i)).getThirdTitle();
        holder.titleView.setText(s);
        // The height is written into the existing layout params of the row layout directly, with
        // no setLayoutParams call.
        holder.threeLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(activity.app, 79);
        return view;
    }
}
