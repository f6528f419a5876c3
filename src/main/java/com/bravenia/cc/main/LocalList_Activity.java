/*
 * Lists locations passed in by the caller. onCreate reads the intent, and initViews configures the
 * title bar, fills a ListView from the parcelable list under "locals" through a LocalAdapter, and
 * attaches an item-click listener bound to this activity.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.bravenia.app.R;
import com.bravenia.cc.adapter.LocalAdapter;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.List;

public class LocalList_Activity extends Activity implements ActivityCallback {

    private Title_Dh titleBar;
    private ListView listView;
    List locals;
    private Intent intent;
    Context context = LocalList_Activity.this;
    private LocalAdapter adapter;
    String cityId,cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_locallist);
        intent = getIntent();
        // Both extras are stored as read; a missing one leaves the field null.
        cityId = intent.getStringExtra("cityid");
        cityName = intent.getStringExtra("cityname");
        initViews();
    }
    public void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.title_dh);
        titleBar.configure(this, 0, R.string.title);
        // Requires intent extras holding a parcelable list under "locals"; without extras
        // getExtras() returns null and this throws.
        locals = intent.getExtras().getParcelableArrayList("locals");
        listView = (ListView) findViewById(R.id.locallist_list);
        adapter = new LocalAdapter(context, locals);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LocalListItemClickListener(this));

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onReady() {
    }

}
