/*
 * Routes the user once the welcome animation ends. If the firstOpen preference is still 0, the
 * guide screen opens. Otherwise the tab host opens on tab 0; if the launch intent carried a data
 * URI, the application first records that URI and marks the launch as coming from one. Every
 * branch finishes the welcome activity so that back does not return to it.
 */
package com.bravenia.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.Animation;

import com.bravenia.cc.util.PrefsHelper;

class WelcomeAnimationListener implements Animation.AnimationListener {
    final Welcome_Activity activity;
    WelcomeAnimationListener(Welcome_Activity activity) {
		this.activity = activity;
	}

public void onAnimationEnd(Animation animation) {
        PrefsHelper preferhelper = PrefsHelper.getInstance(activity.context);
        // This listener never writes firstOpen, so the guide branch is taken on each launch until
        // a nonzero value is stored.
        if (preferhelper.getInt("firstOpen", 0) == 0) {
            Intent intent = new Intent(activity.context, Guide_Activity.class);
            activity.context.startActivity(intent);
            ((Activity) activity.context).finish();
        } else {
            Uri shareUri = activity.getIntent().getData();
            if (shareUri != null) {
                Welcome_Activity.app.setOpenedFromUri(true);
                Intent intent = new Intent(activity.context, TabHost_Activity.class);
                intent.putExtra("getTab", 0);
                Welcome_Activity.app.setLaunchUri(shareUri.toString());
                activity.context.startActivity(intent);
                ((Activity) activity.context).finish();
            } else {
                Intent intent = new Intent(activity.context, TabHost_Activity.class);
                intent.putExtra("getTab", 0);
                activity.context.startActivity(intent);
                ((Activity) activity.context).finish();
            }
        }
    }

public void onAnimationRepeat(Animation animation) {
    }

public void onAnimationStart(Animation animation) {
    }
}
