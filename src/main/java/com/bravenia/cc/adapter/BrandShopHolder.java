package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 品牌商城缓冲   ViewHolder
 */
class BrandShopHolder {
	/**
	 * Views of one brand-shop cell, looked up once and kept in the row's tag.
	 */
	ImageView icon;
	TextView title;
	TextView integral;
	TextView point;
}
