/*
 * Switches the order list between its five status tabs. While the activity's counts are loaded, a
 * tab click records that tab's status code in style and returns paging to page 1. It then paints
 * the chosen label and count red and the rest grey, marks only that layout selected and updates
 * the title. Finally it requests the first page of orders for that status. style and currentPage
 * are set first because the request path is built from them.
 */
package com.bravenia.cc.bravenia;

import android.graphics.Color;
import android.view.View;

import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;

class MyorderTabListener implements View.OnClickListener {
    final Myorder activity;

    MyorderTabListener(Myorder activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        // Until countsLoaded is true, clicks change no fields and send no request, so tabs cannot
        // switch before the counts are loaded.
        if (this.activity.countsLoaded) {
            switch (view.getId()) {
                // Obligation tab, status code "1". Each case writes all five labels, all five
                // counts and all five selected flags, so no highlight from the previous tab
                // remains.
                case R.id.obligation_layout:
                {
                    this.activity.style = "1";
                    this.activity.currentPage = 1;
                    // -65536 is 0xFFFF0000, opaque red, used as the highlight; rgb(195, 195, 195)
                    // is the light grey for inactive entries.
                    this.activity.pendingPayTab.setTextColor(-65536);
                    this.activity.shoppingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.receivingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.accomplishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.abolishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.notPaidCountView.setTextColor(-65536);
                    this.activity.paidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.sendCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.successCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.dropCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.pendingPayLayout.setSelected(true);
                    this.activity.shoppingLayout.setSelected(false);
                    this.activity.receivingLayout.setSelected(false);
                    this.activity.accomplishLayout.setSelected(false);
                    this.activity.abolishLayout.setSelected(false);
                    // Hiding the evaluation panel and resetting the rating to 5 drops any review
                    // in progress when the list changes.
                    this.activity.evaluatePanel.setVisibility(View.GONE);
                    this.activity.ratingBar.setRating(5f);
                    this.activity.titleView.setText(R.string.obligation);
                    break;
                }
                case R.id.shellopping_layout:
                {
                    // Status code "3". The codes do not follow tab order; the abolish tab further
                    // down uses "2".
                    this.activity.style = "3";
                    this.activity.currentPage = 1;
                    this.activity.pendingPayTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.shoppingTab.setTextColor(-65536);
                    this.activity.receivingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.accomplishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.abolishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.paidCountView.setTextColor(-65536);
                    this.activity.sendCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.successCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.dropCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.pendingPayLayout.setSelected(false);
                    this.activity.shoppingLayout.setSelected(true);
                    this.activity.receivingLayout.setSelected(false);
                    this.activity.accomplishLayout.setSelected(false);
                    this.activity.abolishLayout.setSelected(false);
                    this.activity.evaluatePanel.setVisibility(View.GONE);
                    this.activity.ratingBar.setRating(5f);
                    this.activity.titleView.setText(R.string.shellopping);
                    break;
                }
                case R.id.Receiving_layout:
                {
                    // Status code "4" for the receiving tab.
                    this.activity.style = "4";
                    this.activity.currentPage = 1;
                    this.activity.pendingPayTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.shoppingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.receivingTab.setTextColor(-65536);
                    this.activity.accomplishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.abolishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.paidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.sendCountView.setTextColor(-65536);
                    this.activity.successCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.dropCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.pendingPayLayout.setSelected(false);
                    this.activity.shoppingLayout.setSelected(false);
                    this.activity.receivingLayout.setSelected(true);
                    this.activity.accomplishLayout.setSelected(false);
                    this.activity.abolishLayout.setSelected(false);
                    this.activity.evaluatePanel.setVisibility(View.GONE);
                    this.activity.ratingBar.setRating(5f);
                    this.activity.titleView.setText(R.string.Receiving);
                    break;
                }
                // Status code "5". Unlike the other tabs, this case leaves the evaluation panel
                // and rating bar as they are, so an open review stays open when switching to this
                // tab.
                case R.id.accomplish_layout:
                {
                    this.activity.style = "5";
                    this.activity.currentPage = 1;
                    this.activity.pendingPayTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.shoppingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.receivingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.accomplishTab.setTextColor(-65536);
                    this.activity.abolishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.paidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.sendCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.successCountView.setTextColor(-65536);
                    this.activity.dropCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.pendingPayLayout.setSelected(false);
                    this.activity.shoppingLayout.setSelected(false);
                    this.activity.receivingLayout.setSelected(false);
                    this.activity.accomplishLayout.setSelected(true);
                    this.activity.abolishLayout.setSelected(false);
                    this.activity.titleView.setText(R.string.accomplish);
                    break;
                }
                case R.id.abolish_layout:
                {
                    // Status code "2". The labels are reset in a different order from the other
                    // cases, but only abolishTab and dropCountView end up red.
                    this.activity.style = "2";
                    this.activity.currentPage = 1;
                    this.activity.abolishTab.setTextColor(-65536);
                    this.activity.shoppingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.receivingTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.accomplishTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.pendingPayTab.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.notPaidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.paidCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.sendCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.successCountView.setTextColor(Color.rgb(195, 195, 195));
                    this.activity.dropCountView.setTextColor(-65536);
                    this.activity.pendingPayLayout.setSelected(false);
                    this.activity.shoppingLayout.setSelected(false);
                    this.activity.receivingLayout.setSelected(false);
                    this.activity.accomplishLayout.setSelected(false);
                    this.activity.abolishLayout.setSelected(true);
                    this.activity.evaluatePanel.setVisibility(View.GONE);
                    this.activity.ratingBar.setRating(5f);
                    this.activity.titleView.setText(R.string.abolish);
                    break;
                }
                // Any other view id changes no fields but still reaches the request below. It
                // reloads the current style at the current page, for example "4/3" if page 3 of
                // the receiving list was showing.
                default:
                {
                    break;
                }
            }
            // Turns pull-to-load back on for the new list, whatever state the previous list left
            // it in.
            Myorder.orderList.setPullLoadEnable(true);
            // The path is style/page, for example "4/1" after clicking the receiving tab. It is
            // sent with request code 0.
            this.activity.request(ApiUrls.orderListUrl, 1, 0, new StringBuilder(String.valueOf(this.activity.style)).append("/").append(this.activity.currentPage).toString());
        } else {
            view.getId();
        }
    }
}
