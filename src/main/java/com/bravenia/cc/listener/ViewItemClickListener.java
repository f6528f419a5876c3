package com.bravenia.cc.listener;

import android.view.View;

public interface ViewItemClickListener {
    void onItemClick2(int viewId,int orderNum, View v);
}
