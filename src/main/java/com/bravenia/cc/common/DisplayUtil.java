/*
 * Converts sizes between dp and pixels using the display density, scales a size to the screen
 * width, and saves width-dependent text and image sizes to a private SharedPreferences file for
 * other code to read.
 */
package com.bravenia.cc.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bravenia.app.DHApplication;

public class DisplayUtil{
	private static DisplayUtil instance = null;

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest whole pixel; for
	 * example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5. Negative results are truncated toward zero
	 * instead.
	 */
	public static int dpToPx(Context context, float dp){
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}
	/**
	 * Multiplies before dividing by 640, so 100 at width 1080 gives 108000 / 640 = 168 after
	 * integer division. Very large products can overflow int.
	 */
	public static int scaleForWidth(DHApplication app, int screen_320){
		int screenWidth = app.getScreenWidth();
		return screenWidth * screen_320 / 640;
	}
	/**
	 * Uses the same rounding as dpToPx in reverse; for example, 45 px at density 3 gives 15 + 0.5,
	 * which casts to 15.
	 */
	public static int pxToDp(Context context, float pxValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static float dpToPxFloat(Context context, float dp){
		return context.getResources().getDisplayMetrics().density * dp;
	}
	/**
	 * Stores half the width first for any input, then one preset chosen by width band: (240,320],
	 * (320,480], (480,540], (540,800], (800,1080] and anything wider. Bands are open below and
	 * closed above, so 320 takes the first band and 321 the second.
	 */
	public static void saveScreenSizeConfig(int screenwidth, Context context){
		SharedPreferences sharedPre = context.getSharedPreferences("bravenia.cc",Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		// Uses integer division, so a width of 721 stores 360.
		editor.putInt("icon_width_1/2", screenwidth/2);
		// This commit saves the half width even when no band applies, as happens for widths of 240
		// or less.
		editor.commit();
		// 240 及以下不写入其余配置
		if (screenwidth > 240) {
			/* 240 320 */
			if (screenwidth > 240 && screenwidth <= 320) { 
				// Editors only add or overwrite keys. A band that skips a key, such as
				// list_textsize here, therefore leaves in place any value stored earlier under a
				// different width.
				editor.putInt("goodinfo_textsize", 12);
				editor.putInt("btn_back_textsize", 12); 
				editor.putInt("title_textsize", 14); 
				//活动三分屏图片宽高
				editor.putInt("width_5", 200);
				editor.putInt("height_5", 200);
				editor.putInt("textsize", 12);
				editor.commit();
			}else if (screenwidth > 320 && screenwidth <= 480) { 
				/* 320 480 */
				editor.putInt("list_textsize", 14);
				editor.putInt("list_img_width", 60);  
				editor.putInt("list_img_height", 60);
				editor.putInt("goodinfo_textsize", 12); 
				editor.putInt("btn_back_textsize", 12); 
				editor.putInt("title_textsize", 14); 
				//活动两分屏宽高
				editor.putInt("width_4", 110);
				editor.putInt("height_4", 110);
				
				//活动三分屏图片宽高
				editor.putInt("width_5", 130);
				editor.putInt("height_5", 130);
				
				//活动四分屏图片宽高
				editor.putInt("width_6", 150);
				editor.putInt("height_6", 150);
				
				editor.putInt("textsize", 12);
				editor.commit();
			}else if (screenwidth > 480 && screenwidth <= 540) { 
				/* 480 540 */
				editor.putInt("list_textsize", 16);
				editor.putInt("list_img_width", 70);  
				editor.putInt("list_img_height", 70);
				editor.putInt("goodinfo_textsize", 14); 
				editor.putInt("btn_back_textsize", 14); 
				editor.putInt("title_textsize", 16); 
				//活动两分屏宽高
				editor.putInt("width_4", 120);
				editor.putInt("height_4", 120);
				
				//活动三分屏图片宽高
				editor.putInt("width_5", 140);
				editor.putInt("height_5", 140);
				
				//活动四分屏图片宽高
				editor.putInt("width_6", 160);
				editor.putInt("height_6", 160);
				editor.putInt("textsize", 14);
				editor.commit();
			}else if (screenwidth > 540 && screenwidth <= 800) { 
				/* 540 800 */
				editor.putInt("list_textsize", 17);
				editor.putInt("list_img_width", 80);  
				editor.putInt("list_img_height", 80);
				editor.putInt("goodinfo_textsize", 15); 
				editor.putInt("btn_back_textsize", 15); 
				editor.putInt("title_textsize", 17); 
				//活动两分屏宽高
				editor.putInt("width_4", 140);
				editor.putInt("height_4", 140);
				
				//活动三分屏图片宽高
				editor.putInt("width_5", 160);
				editor.putInt("height_5", 160);
				
				//活动四分屏图片宽高
				editor.putInt("width_6", 180);
				editor.putInt("height_6", 180);
				editor.putInt("textsize", 12);
				editor.commit();
			}else if(screenwidth > 800 && screenwidth <= 1080){ 
				/* 800 1080 */
				editor.putInt("list_textsize", 18);
				editor.putInt("list_img_width", 100);  
				editor.putInt("list_img_height", 100);
				editor.putInt("goodinfo_textsize", 16); 
				editor.putInt("btn_back_textsize", 16); 
				editor.putInt("title_textsize", 18);
				//活动两分屏宽高
				editor.putInt("width_4", 230);
				editor.putInt("height_4", 230);
				
				//活动三分屏图片宽高
				editor.putInt("width_5", 250);
				editor.putInt("height_5", 250);
				
				//活动四分屏图片宽高
				editor.putInt("width_6", 270);
				editor.putInt("height_6", 270);
				editor.putInt("textsize", 14);
				editor.commit();
			}else { 
				/* default */
				editor.putInt("btn_back_textsize", 16);
				editor.putInt("title_textsize", 18);
				editor.putInt("width", 250);
				editor.putInt("height", 250);
				editor.putInt("textsize", 14);
				editor.commit();
			}
		}
	} 
}
