/*
 * Updates the cart badge from a count reply delivered to this Handler. Only messages with what 3
 * are handled: their obj is a JSON string, and a recode of "1" means datalist holds the item
 * count, which is parsed as an integer and written to TabHost_Activity's static cartBadgeView. A
 * recode of "-2", or any other code, leaves the badge unchanged. A JSONException is printed and
 * dropped.
 */
package com.bravenia.cc.cart;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravenia.app.TabHost_Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class CountHandler extends Handler {
    final Cart_Fragment fragment;

    CountHandler(Cart_Fragment cart_fragment){
        super();
        fragment = cart_fragment;
    }

    @Override
    public void handleMessage(Message message){
        super.handleMessage(message);
        switch(message.what){
            case 3:
                String json = (String)message.obj;
                JSONTokener jsontokener = new JSONTokener(json);
                try{
                    JSONObject jsonobject = (JSONObject)jsontokener.nextValue();
                    String recode = jsonobject.getString("recode");
                    String datalist;
                    int count;
                    if(recode.equals("1")){
                        datalist = jsonobject.getString("datalist");
                        // A non-numeric datalist throws NumberFormatException, which the
                        // JSONException handler below does not catch.
                        count = Integer.parseInt(datalist);
                        StringBuilder append = new StringBuilder(String.valueOf(count));
                        Log.d("-**/-*/-*/--/*-*", append.append("///----").toString());
                        TabHost_Activity.cartBadgeView.setText((new StringBuilder(String.valueOf(count))).toString());
                    }
                    else if (recode.equals("-2")){}
                }catch(JSONException jsonexception){
                    jsonexception.printStackTrace();
                }
                break;
        }
    }
}
