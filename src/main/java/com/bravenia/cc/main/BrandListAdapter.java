/*
 * Feeds a list of SubList entries into rows inflated from wholeservice_item, showing each entry's
 * sub-title. One row, the one at selectedPosition, gets red text on a white background; every
 * other row gets black text on light grey. Callers move the highlight with setSelectedPosition.
 * Each row's content height is scaled from the activity's application on every bind.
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

public class BrandListAdapter extends BaseAdapter {
    Context context;
    private List items;
    private ProductItemHolder holder;
    LayoutInflater inflater;
    /**
     * Ends up equal to mode after construction, because the constructor copies mode in both
     * branches: mode 0 gives 0 and mode 3 gives 3.
     */
    private int selectedPosition = 0;// 选中的位置
    private int mode;

    final BrandList_Activity activity;

    public BrandListAdapter(BrandList_Activity activity, Context context, List items, String title,
                            int mode) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        if (mode == 0) {
            selectedPosition = 0;
        } else {
            selectedPosition = mode;
        }

    }

    /**
     * Only stores the index and does not redraw anything. Rows show the new highlight the next
     * time getView runs for them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new ProductItemHolder(this);
        // A new row is inflated and its three views are looked up once, then cached in the view's
        // tag. A recycled row reuses the holder that was cached when it was created.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.wholeservice_item,
                    null);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.colorlayout);
            holder.contentLayout = (RelativeLayout) convertView
                    .findViewById(R.id.brandTwo);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textview);
            convertView.setTag(holder);
        } else {
            holder = (ProductItemHolder) convertView.getTag();
        }
        // 更新UI
        if (selectedPosition == position) {
            holder.titleView.setTextColor(Color.RED);
            holder.itemLayout.setBackgroundColor(Color.WHITE);

        } else {
            // Colors are set in both branches because a recycled view may still carry the
            // highlight of the row it showed before.
            holder.titleView.setTextColor(Color.BLACK);
            holder.itemLayout.setBackgroundColor(Color.rgb(240, 240, 240));
        }

        ViewGroup.LayoutParams params3 = holder.contentLayout.getLayoutParams();
        // The height is changed in place on the existing layout params, using a value scaled from
        // 90 by DisplayUtil.scaleForWidth.
        params3.height = DisplayUtil.scaleForWidth(activity.application, 90);

        // Each item is cast to SubList, so items must contain only SubList objects; anything else
        // throws ClassCastException while binding.
        holder.titleView.setText(((SubList) items.get(position)).getSubTitle());
        return convertView;
    }
}
