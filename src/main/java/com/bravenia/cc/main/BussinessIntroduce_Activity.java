/*
 * Shows shop introduction text passed in the intent under "content", beneath a title bar.
 * Everything happens in onCreate; no requests are made, so onResponse stays empty, and onBack
 * finishes the screen.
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
 * @Description 本店简介
 */
public class BussinessIntroduce_Activity extends DHActivity implements ActivityCallback {

    private Title_Dh titleBar;
    private String content;
    private TextView contentText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bussiness_introduce);
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        titleBar = (Title_Dh) findViewById(R.id.title_dh);
        titleBar.configure(this, 0, R.string.bussiness_introduce);
        contentText = (TextView) findViewById(R.id.content_tv);
        // A missing "content" extra gives null, which TextView shows as empty.
        contentText.setText(content);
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
}
