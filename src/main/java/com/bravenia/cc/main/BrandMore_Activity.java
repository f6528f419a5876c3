/*
 * Shows the brand list passed in by the caller. onCreate keeps the intent and loadLocals reads a
 * parcelable list from it, feeds it to a BrandAdapter and attaches an item-click listener that
 * receives this activity.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.bravenia.app.R;
import com.bravenia.cc.adapter.BrandAdapter;

import java.util.List;

/**
 * @Description 品牌馆更多
 */
public class BrandMore_Activity extends Activity {

    private ListView listView;
    List locals;
    private Intent intent;
    Context context = BrandMore_Activity.this;
    private BrandAdapter adapter;

    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_brandmall);
        intent = getIntent();
        loadLocals();
    }

    /**
     * The intent must carry extras; otherwise getExtras() returns null and this throws. It must
     * also run after setContentView so the ListView lookup finds the view.
     */
    public void loadLocals() {

        // The extras key is "localss", so callers must put the list under that exact name.
        locals = intent.getExtras().getParcelableArrayList("localss");
        listView = (ListView) findViewById(R.id.brandmall_lists);
        System.out.println("locals.length" + locals.size());
        adapter = new BrandAdapter(context, locals);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BrandMoreItemClickListener(this));
    }
}
