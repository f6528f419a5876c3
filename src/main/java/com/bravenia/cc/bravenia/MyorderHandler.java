/*
 * Triggers a refresh of the order screen by message. Code 0 calls Myorder.onRefresh on the
 * handler's thread, and any other code is ignored.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

class MyorderHandler extends Handler {
    final Myorder activity;

    MyorderHandler(Myorder activity){
        super();
        this.activity = activity;
    }

    
    public void handleMessage(Message message){
        switch (message.what) {
            case 0:
            {
                this.activity.onRefresh();
                break;
            }
            default:
            {
                return;
            }
        }
    }
}
