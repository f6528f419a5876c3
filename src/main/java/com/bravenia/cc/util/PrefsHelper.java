/*
 * Keeps one shared wrapper over the private "bravenia.cc" SharedPreferences file, created lazily
 * by getInstance, for reading ints and writing strings or ints. Every put goes through the single
 * editor made in the constructor and is committed straight away.
 */
package com.bravenia.cc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single shared instance over the private "bravenia.cc" preferences file. One editor is created once
 * and reused for every write.
 */
public class PrefsHelper {
	private Context context;
	private static PrefsHelper instance = null;
	private SharedPreferences prefs = null;
	SharedPreferences.Editor editor = null;
	
	private  PrefsHelper(Context ctx) {
		context = ctx;
		prefs = ctx.getSharedPreferences("bravenia.cc", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	
	public static PrefsHelper getInstance(Context cxt) {
		if (instance == null) {
			synchronized (PrefsHelper.class) {
				if (instance == null) {
					// Only the context from the first call is kept; contexts passed on later calls
					// are ignored.
					instance = new PrefsHelper(cxt);
				}
			}
		}
		return instance;
	}
	
	public int getInt(String key, int def){
		return prefs.getInt(key, def);
	}
	
	public void putString(String key, String value){
		editor.putString(key, value);
		// commit writes before returning, so the value is stored once the call ends; its boolean
		// result is dropped.
		editor.commit();
	}
	
	public void putInt(String key, int value){
		editor.putInt(key, value);
		editor.commit();
	}
}
