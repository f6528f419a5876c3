/*
 * Handles the buy action in ProductBargain_Activity. A signStatus of "-2" sends the user to
 * Login_Activity. Any other status opens TabHost_Activity on tab 2 with the activity id and class
 * "2", then finishes this screen.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.Login_Activity;

class ProductBargainBuyClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainBuyClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        // signStatus must be non-null. Only "-2" counts as signed out here, while
        // ProductBargainJoinClickListener also treats an empty status that way.
        if (activity.signStatus.equals("-2")) {
            Intent intent3 = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(intent3);
        } else {
            Intent intent2 = new Intent(activity.context, TabHost_Activity.class);
            intent2.putExtra("getTab", 2);
            intent2.putExtra("id", activity.activityId);
            intent2.putExtra("class", "2");
            activity.startActivity(intent2);
            // Finishing removes the bargain screen from the back stack, so leaving the tab host
            // does not return to it.
            activity.finish();
        }
    }
}
