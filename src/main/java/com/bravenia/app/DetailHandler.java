package com.bravenia.app;

import android.os.Handler;

/**
 * The reply handler of BrandScreenDetails_Activity.
 */
class DetailHandler extends Handler {
    final BrandScreenDetails_Activity activity;

    DetailHandler(BrandScreenDetails_Activity activity) {
        this.activity = activity;
    }
}
