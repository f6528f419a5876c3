/*
 * Binds a list of MainBrand entries to rows that show the brand title, an icon and a trailing
 * arrow image. Each row's child views are cached in a BrandGridViewHolder stored as the view's
 * tag, so recycled rows skip the lookups. Every bind also resizes the icon, the arrow and the
 * whole row. The sizes come from DisplayUtil.scaleForWidth, using the app object of the owning
 * BrandProductList_Actitvty.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.imageservice.ImageFetcher;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list whose elements getView casts to MainBrand, so every entry must be one or binding
     * throws ClassCastException.
     */
    private List brands;
    private ImageFetcher imageLoader;
    /**
     * Shared by all calls; it only holds the holder of the row currently being bound.
     */
    private BrandGridViewHolder holder;

    final BrandProductList_Actitvty activity;

    public BrandGridAdapter(BrandProductList_Actitvty brandproductlist_actitvty, Context context1, List list) {
        this.activity = brandproductlist_actitvty;
        context = context1;
        brands = list;
        imageLoader = new ImageFetcher(context1);
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int i) {
        return brands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // With no recycled view, the layout is inflated and its children are looked up once and
        // cached in the tag; a recycled view reuses its cached holder.
        if (view == null) {
            holder = new BrandGridViewHolder(this);
            view = View.inflate(context, R.layout.item_brand, null);
            holder.imageView = (ImageView) view.findViewById(R.id.main_brandmall_imgs);
            holder.titleView = (TextView) view.findViewById(R.id.main_brandmall_titles);
            holder.arrowImage = (ImageView) view.findViewById(R.id.brandmall_goto);
            view.setTag(holder);
        } else {
            holder = (BrandGridViewHolder) view.getTag();
        }
        holder.titleView.setText(((MainBrand) brands.get(i)).getTitle());
        String s = (new StringBuilder(String.valueOf(activity.app.getImageBaseUrl()))).append(((MainBrand) brands.get(i)).getIcon()).toString();
        // ImageFetcher loads the icon into the holder's ImageView on every bind.
        imageLoader.displayImage(((MainBrand) brands.get(i)).getIcon(), context, holder.imageView);
        RelativeLayout.LayoutParams relativelayout = (android.widget.RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // The icon stays square because width and height both get the width-scaled value for 80;
        // the cast requires the icon's parent to be a RelativeLayout.
        relativelayout.width = relativelayout.height = DisplayUtil.scaleForWidth(activity.app, 80);
        holder.imageView.setLayoutParams(relativelayout);
        android.widget.RelativeLayout.LayoutParams lp = (
                android.widget.RelativeLayout.LayoutParams)holder.arrowImage.getLayoutParams();
        lp.width = DisplayUtil.scaleForWidth(activity.app, 15);
        lp.height = DisplayUtil.scaleForWidth(activity.app, 26);
        holder.arrowImage.setLayoutParams(lp);
        // The row was inflated with a null parent, so it gets AbsListView layout params here: the
        // full screen width and a height scaled from 110.
        view.setLayoutParams(new AbsListView.LayoutParams(activity.app.getScreenWidth(), DisplayUtil.scaleForWidth(activity.app, 110)));
        return view;
    }
}
