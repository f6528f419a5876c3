package com.bravenia.cc.address;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.view.WheelLayoutParams;

import java.util.ArrayList;

/**
 * Supplies district rows to the district wheel from an AddressItem list set by
 * AddressPickerDialog; each row is a centred 20 dp TextView of fixed height, and getItem returns
 * null and getItemId 0, so only the views carry data.
 */
public class AreaAdapter extends BaseAdapter {
    final AddressPickerDialog owner;

    ArrayList<AddressItem> items = null;
    int selectedIndex = -1;
    /**
     * Replaced in the constructor by DisplayUtil.dpToPxFloat applied to 50, truncated to int.
     */
    int itemHeight = 50;
    Context context = null;

    public AreaAdapter(AddressPickerDialog owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
        this.itemHeight = (int) DisplayUtil.dpToPxFloat(context, itemHeight);
    }

    /**
     * Stores the caller's list itself, so later clears and refills by the dialog appear after the
     * next notifyDataSetChanged.
     */
    public void setItems(ArrayList<AddressItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = null;
        View view0 = null;
        // A new view starts light grey; a recycled view keeps the colour it last had, including
        // dark from position 0 or from recolouring by the dialog.
        if (convertView == null) {
            view = new TextView(context);
            WheelLayoutParams layoutParams = new WheelLayoutParams(selectedIndex, itemHeight);
            view.setLayoutParams(layoutParams);
            view.setGravity(android.view.Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            view.setTextColor(Color.rgb(169, 169, 169));
            view0 = view;
        } else {
            view0 = convertView;
        }
        if (view == null) {
            view = (TextView) view0;
        }
        view.setText(items.get(position).name);
        // Position 0 is drawn dark each time it is bound.
        if (position == 0) {
            view.setTextColor(Color.rgb(48, 48, 48));
        }
        return view0;
    }
}
