/*
 * Ends the guide: it stores firstOpen as 1 in the preferences, starts TabHost_Activity and
 * finishes the guide activity, so Back does not return to the guide.
 */
package com.bravenia.app;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.util.PrefsHelper;

class GuideStartClickListener implements View.OnClickListener {
    final Guide_Activity activity;

    GuideStartClickListener(Guide_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsHelper.getInstance(activity.context).putInt("firstOpen", 1);
        Intent intent = new Intent(activity, TabHost_Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
