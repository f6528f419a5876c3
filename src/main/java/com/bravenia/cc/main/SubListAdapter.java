/*
 * Backs a list of SubList entries in BrandProductList_Actitvty, with each row showing the entry's
 * subtitle and a height scaled from 90. It keeps a selected position, set by the constructor and
 * later by setSelectedPosition. getView gives the selected row a light grey background and every
 * other row a white one. Rows are recycled through SubListViewHolder tags.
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
import com.bravenia.cc.entity.SubList;

import java.util.List;

public class SubListAdapter extends BaseAdapter {
    private SubListViewHolder holder;

    final BrandProductList_Actitvty activity;
    Context context;
    LayoutInflater inflater;
    private List items;

    /**
     * Index of the highlighted row; it starts at 0 and the constructor replaces it with its
     * position argument.
     */
    private int selectedPosition = 0;
    private int initialPosition;

    public SubListAdapter(BrandProductList_Actitvty brandproductlist_actitvty, Context context1, List list, String s, int i) {

        activity = brandproductlist_actitvty;
        context = context1;
        items = list;
        initialPosition = i;
        inflater = LayoutInflater.from(context1);
        // Both branches leave selectedPosition equal to initialPosition: 0 stays 0, and 3 becomes
        // 3.
        if (initialPosition == 0)
            selectedPosition = 0;
        else
            selectedPosition = initialPosition;
    }

    public void setSelectedPosition(int i) {
        // The entry is read before the assignment, so an index outside items throws
        // IndexOutOfBoundsException; otherwise the stored index is always i.
        if (((SubList) items.get(i)).getSubId().equals("1108"))
            selectedPosition = i;
        else
            selectedPosition = i;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than the SubList entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        String s;
        holder = new SubListViewHolder(this);
        // On a recycled row, the holder just created is replaced by the one stored in the view's
        // tag.
        if (view == null) {
            view = View.inflate(context, R.layout.wholeservice_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.textview);
            holder.colorLayout = (RelativeLayout) view.findViewById(R.id.colorlayout);
            holder.brandLayout = (RelativeLayout) view.findViewById(R.id.brandTwo);
            view.setTag(holder);
        } else {
            holder = (SubListViewHolder) view.getTag();
        }
        if (selectedPosition == i) {
            holder.titleView.setTextColor(0xff0000ff);
            holder.colorLayout.setBackgroundColor(Color.rgb(240, 240, 240));
        } else {
            holder.titleView.setTextColor(0xffffffff);
            holder.colorLayout.setBackgroundColor(0xffffffff);
        }
        s = ((SubList) items.get(i)).getSubTitle();
        ((SubList) items.get(i)).getSubId();
        // The height is written into the existing layout params directly, with no setLayoutParams
        // call.
        holder.brandLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(activity.app, 90);
        holder.titleView.setText(s);
        // The text color ends black on every row, so only the background set above depends on the
        // selection.
        holder.titleView.setTextColor(0xff000000);
        return view;
    }

}
