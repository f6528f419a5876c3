/*
 * Keeps a looping banner and its indicator in step when a page is selected. Real pages are 1 to N,
 * where N is the number of dots. Selecting page 0 jumps without animation to page N, and selecting
 * page N+1 jumps to page 1. Type 0 turns every dot white and then lights the current one red; type
 * 386 writes a "p/N" counter into the first text view. The corrected position is stored back as
 * the banner index, which the auto-scroll task then advances from.
 */
package com.bravenia.cc.view;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bravenia.app.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private TextView[] dots;
    private Banner_Dh banner;
    private int type;
    public BannerPageChangeListener(Banner_Dh banner,TextView[] dots,int type){
    	this.dots = dots;
    	this.banner = banner;
    	this.type = type;
    }
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if(type == 0) {
		if(this.dots.length >= 1){
            if (position < 1) {//首位之前，跳转到末尾（N）
                position = this.dots.length;
                banner.viewPager.setCurrentItem(position, false);
            } else if (position > this.dots.length) {//末位之后，跳转到首位（1）
            	 position  = 1;
            	 banner.viewPager.setCurrentItem(position, false);//false:不显示跳转过程的动画
            }
            for(int i = 0; i < this.dots.length; i++){
            	this.dots[i].setBackgroundResource(R.drawable.radio_white);
            	 // Page p lights dot p - 1. For example, with N = 3, pages 1, 2 and 3 light dots
            	 // 0, 1 and 2.
            	 if(position == this.dots.length){
            		 this.dots[this.dots.length - 1].setBackgroundResource(R.drawable.radio_red);
            	 }
            	 else if(position == i + 1){
                	 this.dots[position - 1].setBackgroundResource(R.drawable.radio_red);
            	 }
            }
		}}
		 else if(type == 386){
			if(this.dots.length > 1){
	            if (position < 1) {//首位之前，跳转到末尾（N）
	                position = this.dots.length;
	                banner.viewPager.setCurrentItem(position, false);
	            } else if (position > this.dots.length) {//末位之后，跳转到首位（1）
	            	 position  = 1;
	            	 banner.viewPager.setCurrentItem(position, false);//false:不显示跳转过程的动画
	            }
			}
			// At page N the modulo would give 0, so "N/N" is written directly; with N = 3, page 2
			// shows "2/3" and page 3 shows "3/3".
			if(position == this.dots.length){
				this.dots[0].setText(this.dots.length+"/"+this.dots.length);
			}
			else{
				this.dots[0].setText(position % this.dots.length+"/"+this.dots.length);
			}
		}
		// Storing the corrected position means auto-scroll continues from the real page rather
		// than from a wrap page.
		banner.index = position;
	}
}
