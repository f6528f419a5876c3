/*
 * Handler bound to the looper of the thread that creates it. Message code 0 calls onRefresh on the
 * order list, and other codes are ignored.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

class OrderListHandler extends Handler {
    final OrderList_Activity activity;

    OrderListHandler(OrderList_Activity orderlist) {
        super();
        activity = orderlist;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.onRefresh();
                break;
        }
    }
}
