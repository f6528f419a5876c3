/*
 * Hands the banner's prebuilt views to the pager, one per position. A view is added to the pager
 * when its position is instantiated and removed when it is destroyed. Because the view itself is
 * returned as the key object, isViewFromObject compares by identity. For type 0, each instantiated
 * view gets a click listener bound to its position, and that listener reads the matching url. No
 * state is saved or restored.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class BannerViewPagerAdapter extends PagerAdapter { 
	      String[] urls;
	      // 界面列表 
	      private List views; 
	      
	      private int type;
          Context context;
	      public BannerViewPagerAdapter (List views,String[] urls,Context context,int type){ 
	          this.views = views; 
	          this.urls = urls;
	          this.context = context;
	          this.type = type;
	      } 
	 
	      @Override 
	      public void destroyItem(View arg0, int arg1, Object arg2) { 
	          ((ViewPager) arg0).removeView((View) views.get(arg1)); 
	      } 
	 
	      @Override 
	      public void finishUpdate(View arg0) { } 
	 
	      @Override 
	      public int getCount() { 
	          return views.size(); 
	      } 
	 
	      @Override 
	      public Object instantiateItem(View arg0, int arg1) { 
	          ((ViewPager) arg0).addView((View) views.get(arg1)); 
	          
	          // Only type 0 pages are clickable; the listener maps page p to urls[p - 1].
	          if(type == 0)
	          ((View) views.get(arg1)).setOnClickListener(new BrandClickListener(this, arg1));
	          return views.get(arg1); 
	      } 
	 
	      @Override 
	      public boolean isViewFromObject(View arg0, Object arg1) { 
	          return arg0 == arg1; 
	      } 
	 
	      @Override 
	      public void restoreState(Parcelable arg0, ClassLoader arg1) { 
	      } 
	 
	      @Override 
	      public Parcelable saveState() { 
	          return null; 
	      } 
	 
	      @Override 
	      public void startUpdate(View arg0) { } 
	}
