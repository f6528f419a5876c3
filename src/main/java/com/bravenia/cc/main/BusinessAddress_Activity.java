/*
 * Shows a shop address passed in the intent under "address", under a title bar. onResponse is
 * empty because this screen sends no requests. onBack finishes the activity.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONObject;

/**
 * @Description  本店地址
 */
public class BusinessAddress_Activity extends DHActivity implements ActivityCallback {

    private Title_Dh titleBar;
    private String address;
    private TextView addressText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bussiness_address);
        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        // The address must be read before initViews, because initViews copies it into the
        // TextView; a missing extra shows an empty text.
        initViews();
    }

    @Override
    public void onResponse(JSONObject json, String remsg, int requestId) {

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onReady() {

    }

    public void initViews(){
        titleBar = (Title_Dh) findViewById(R.id.title_dh);
        titleBar.configure(this, 0, R.string.bussiness_address);
        addressText = (TextView) findViewById(R.id.address_tv);
        addressText.setText(address);
    }
}
