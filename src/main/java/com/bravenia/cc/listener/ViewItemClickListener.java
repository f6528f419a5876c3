/*
 * Reports a click on a view inside an item, with the view id, the item's order number and the
 * view.
 */
package com.bravenia.cc.listener;

import android.view.View;

public interface ViewItemClickListener {
    void onItemViewClick(int viewId,int orderNum, View v);
}
