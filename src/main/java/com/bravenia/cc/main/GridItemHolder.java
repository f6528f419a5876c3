package com.bravenia.cc.main;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View references for one grid cell of BrandThirdListAdapter.
 */
public class GridItemHolder{
	final BrandThirdListAdapter adapter;
	
	
	public GridItemHolder(BrandThirdListAdapter adapter) {
		this.adapter = adapter;
	}
	public RelativeLayout layout;
	/** 图片*/
	public ImageView icon;
	/**标题*/
	public TextView title;	
	
}
