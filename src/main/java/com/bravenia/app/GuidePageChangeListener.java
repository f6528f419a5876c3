/*
 * Shows or hides the guide's open button as pages are selected; the scroll callbacks do nothing.
 */
package com.bravenia.app;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class GuidePageChangeListener implements OnPageChangeListener {
    final Guide_Activity activity;

    GuidePageChangeListener(Guide_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 滑到第三页时显示按钮，其余页隐藏
        switch (position) {
            case 2:
                activity.openButton.setVisibility(View.VISIBLE);
                break;
            // Any other page hides the button with GONE, so swiping back from the third page
            // removes it again and frees its layout space.
            default:
                activity.openButton.setVisibility(View.GONE);
                break;
        }
    }
}
