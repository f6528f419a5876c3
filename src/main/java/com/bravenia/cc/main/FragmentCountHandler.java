/*
 * Handles messages on the handler's thread. For what code 3 it parses the JSON reply carried in
 * message.obj, and a recode of "1" marks success. On success the datalist field is read as an
 * integer count and written into the cart badge held by TabHost_Activity.
 */
package com.bravenia.cc.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravenia.app.TabHost_Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class FragmentCountHandler extends Handler {
    final Main_Fragment fragment;

    FragmentCountHandler(Main_Fragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only what == 3 does anything; any other code passes through with no effect.
        switch (message.what) {
            case 3:
                String s = (String) message.obj;
                JSONTokener jsontokener = new JSONTokener(s);
                try {
                    // The top-level value is cast straight to JSONObject, so a reply that is an
                    // array or plain value throws ClassCastException, which this catch does not
                    // cover.
                    JSONObject jsonobject = (JSONObject) jsontokener.nextValue();
                    String s1 = jsonobject.getString("recode");
                    if (s1.equals("1")) {
                        // The datalist field is a numeric string; for example "3" sets the badge
                        // text to "3". A non-numeric value throws NumberFormatException, which is
                        // not caught here.
                        int i = Integer.parseInt(jsonobject.getString("datalist"));
                        Log.d("-**/-*/-*/--/*-*", (new StringBuilder(String.valueOf(i))).append("///----").toString());
                        // cartBadgeView is a static field of TabHost_Activity and must already be
                        // non-null when this reply arrives.
                        TabHost_Activity.cartBadgeView.setText((new StringBuilder(String.valueOf(i))).toString());
                    } else {
                        s1.equals("-2");
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                return;
        }
    }
}
