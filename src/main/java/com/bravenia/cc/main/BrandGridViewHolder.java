/*
 * Caches the arrow, icon and title views of one brand row, so BrandGridAdapter can rebind a
 * recycled row without new lookups.
 */
package com.bravenia.cc.main;

import android.widget.ImageView;
import android.widget.TextView;

class BrandGridViewHolder {
    final BrandGridAdapter adapter;
    ImageView arrowImage;
    ImageView imageView;
    TextView titleView;

    BrandGridViewHolder(BrandGridAdapter brandgridadapter) {
        adapter = brandgridadapter;
    }
}
