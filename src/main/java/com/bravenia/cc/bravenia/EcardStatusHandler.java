/*
 * Handles the card-status reply. It sets cardBound to 1 on recode "1" and to 2 otherwise, and
 * shows datalist in bindCardText. It then attaches the card-binding click listener, so a tap reads
 * the flag just set.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获得易生卡状况后进行的操作
 */
class EcardStatusHandler extends Handler {
	
	final Bravenia_Fragment fragment;
	
	EcardStatusHandler(Bravenia_Fragment f) {
		fragment = f;
	}
	
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 3:
			try {
				String json = (String) msg.obj;
				// A parse failure skips the listener assignment, so this reply attaches no
				// card-binding handler to the row.
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				String result = obj.getString("recode");
				String cardString = obj.getString("datalist");

				if (result.equals("1")) {
					fragment.cardBound = 1;
				} else {
					fragment.cardBound = 2;
				}
				fragment.bindCardText.setText(cardString);
				//易生卡绑定处理
				fragment.bindMemberLayout.setOnClickListener(new EcardBindClickListener(this));
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
