/*
 * Holds the widget references of one row built by MyActivityAdapter: an image, a title, two bid
 * label and value pairs, a time text, two layouts and five buttons, plus the owning adapter.
 */
package com.bravenia.cc.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ActivityViewHolder {
    final MyActivityAdapter adapter;
    
    ActivityViewHolder(MyActivityAdapter adapter) {
        this.adapter=adapter;
    }

    ImageView imageView;

    TextView titleView;

    TextView myBidLabel;
    TextView myBidView;

    TextView latestBidLabel;
    TextView latestBidView;

    TextView timeView;

    RelativeLayout firstLayout;

    RelativeLayout secondLayout;

    Button firstButton;

    Button secondButton;
    
    Button thirdButton;
    
    Button fourthButton;
    Button fifthButton;
}
