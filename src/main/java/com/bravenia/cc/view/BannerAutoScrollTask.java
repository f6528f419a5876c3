/*
 * Moves the banner one page forward: under a lock on the pager, the index wraps modulo the page
 * count, then a message asks the handler to switch pages.
 */
package com.bravenia.cc.view;

class BannerAutoScrollTask implements Runnable {
	final Banner_Dh banner;

    BannerAutoScrollTask(Banner_Dh banner) {
    	this.banner = banner;
    }
    
	
	@Override
	public void run() {
		synchronized (banner.viewPager) {
        	banner.index = (banner.index + 1) % banner.pageViews.size();
            banner.handler.obtainMessage().sendToTarget();
        }
	}

}
