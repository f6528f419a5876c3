package com.bravenia.cc.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views for a SnatchListAdapter item; the constructor only records the adapter, so every view
 * field starts null.
 */
class ProductViewHolder
{
  ImageView productImage;
  TextView productName;
  TextView productMember;
  TextView productTotal;
  TextView productNum;
  TextView productAttr;
  TextView productPrice;
  Button button;
  TextView titleText;
  RelativeLayout container;
  final SnatchListAdapter adapter;

  ProductViewHolder(SnatchListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
