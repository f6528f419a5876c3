/*
 * On click, requests activity info for one row's product; the reply goes to the adapter's shared
 * handler rather than to one built for this row.
 */
package com.bravenia.cc.adapter;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

class ProductRequestClickListener implements android.view.View.OnClickListener {
    
    final MyActivityAdapter adapter;
    
    private final int position;
    
    ProductRequestClickListener(MyActivityAdapter adapter,int position) {
        this.adapter=adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        String pid = adapter.activities.get(position).getProductid();
        // The path argument is "2/" followed by the product id, so product "15" sends "2/15".
        HttpHelper.startRequestWithContext(adapter.app, ApiUrls.activeInfoUrl, 1,
                adapter.handler, adapter.context, new String[] { "2" + "/" + pid });
    }
}
