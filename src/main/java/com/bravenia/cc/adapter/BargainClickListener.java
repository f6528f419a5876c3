/*
 * Opens the bargain screen for one row, passing that row's product id from the adapter's activity
 * list as the "id" extra and also printing it to standard output.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.main.ProductBargain_Activity;

/**
 * 砍价点击事件
 */
class BargainClickListener implements android.view.View.OnClickListener {
    
    final MyActivityAdapter adapter;
    
    private final int position;
    
    BargainClickListener(MyActivityAdapter adpter,int position) {
        this.adapter=adpter;
        // The position is fixed when the listener is built, but it is used to index the current
        // list only on click, so the list must still hold that index then.
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        Intent bargain_intent = new Intent(adapter.context, ProductBargain_Activity.class);
        bargain_intent.putExtra("id", adapter.activities.get(position)
                .getProductid());
        System.out.println("id : "+adapter.activities.get(position)
                .getProductid());
        adapter.context.startActivity(bargain_intent);
    }
}
