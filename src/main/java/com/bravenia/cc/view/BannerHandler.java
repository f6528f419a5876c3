/*
 * Runs on the handler's looper and moves the banner's pager to the index the auto-scroll task last
 * stored.
 */
package com.bravenia.cc.view;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final Banner_Dh banner;

    BannerHandler(Banner_Dh wheel) {
        banner = wheel;
    }

    @Override
    public void handleMessage(Message paramMessage) {
    	banner.viewPager.setCurrentItem(banner.index); 
    }

}
