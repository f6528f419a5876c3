/*
 * Shows a two-image landing screen chosen by the title extra: one fixed title picks the exchange
 * images and heights, and any other title picks the snatch images. onCreate reads the title,
 * decodes both images with loadBitmap and sizes each ImageView from a width-scaled design height.
 * The free and renewal handlers both open BrandProductList_Actitvty with the same shopType, Id,
 * level and empty title extras. They differ only in flag, which the same title test sets: 3 or 5
 * for free, 2 or 4 for renewal.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;

public class Shunt_Activity extends Activity {
	private Context context = this;
	private ImageView topImage, bottomImage;
	private TextView titleView;
	private DHApplication application;
	private String title;

	/**
	 * Decodes the raw resource as RGB_565, two bytes per pixel with no alpha, half the memory of
	 * ARGB_8888. The stream is closed in finally even if decoding throws, and a close failure is
	 * ignored so it cannot replace the decoded result.
	 */
	public static Bitmap loadBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
	public void back(View v) {
		finish();
	}

	public void free(View v) {
		Intent intent;
		if ("积分兑换".equals(title)) {
			intent = new Intent(context, BrandProductList_Actitvty.class);
			intent.putExtra("flag", 3);
			intent.putExtra("shopType", "1");
			intent.putExtra("Id", "0");
			intent.putExtra("level", "0");
			intent.putExtra("title", "");
		} else {
			intent = new Intent(context, BrandProductList_Actitvty.class);
			intent.putExtra("flag", 5);
			intent.putExtra("shopType", "1");
			intent.putExtra("Id", "0");
			intent.putExtra("level", "0");
			intent.putExtra("title", "");
		}
		startActivity(intent);

	}

	public void renewal(View v) {
		Intent intent;
		if ("积分兑换".equals(title)) {
			intent = new Intent(context, BrandProductList_Actitvty.class);
			intent.putExtra("flag", 2);
			intent.putExtra("shopType", "1");
			intent.putExtra("Id", "0");
			intent.putExtra("level", "0");
			intent.putExtra("title", "");
		} else {
			intent = new Intent(context, BrandProductList_Actitvty.class);
			intent.putExtra("flag", 4);
			intent.putExtra("shopType", "1");
			intent.putExtra("Id", "0");
			intent.putExtra("level", "0");
			intent.putExtra("title", "");
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shunt);
		application = (DHApplication) getApplicationContext();
		// getExtras() is used without a check, so the caller must start this screen with at least
		// one extra.
		title = getIntent().getExtras().getString("title");
		titleView = (TextView) findViewById(R.id.shunt_title);
		topImage = (ImageView) findViewById(R.id.imgview1);
		bottomImage = (ImageView) findViewById(R.id.imgview2);
		titleView.setText(title);

		// equals is called on the literal, so a null or different title takes the else branch.
		if ("积分兑换".equals(title)) {
			Bitmap topBitmap = loadBitmap(context, R.drawable.exchange_1);
			topImage.setImageBitmap(topBitmap);
			Bitmap bottomBitmap = loadBitmap(context, R.drawable.exchange_2);
			bottomImage.setImageBitmap(bottomBitmap);
			// Heights are fixed design values passed through DisplayUtil.scaleForWidth: 366 and
			// 639 for the exchange pair, 505 and 480 for the snatch pair.
			topImage.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 366);
			bottomImage.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 639);
		} else {
			Bitmap topBitmap = loadBitmap(context, R.drawable.snatch_1);
			topImage.setImageBitmap(topBitmap);
			Bitmap bottomBitmap = loadBitmap(context, R.drawable.snatch_2);
			bottomImage.setImageBitmap(bottomBitmap);
			topImage.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 505);
			bottomImage.getLayoutParams().height=DisplayUtil.scaleForWidth(application, 480);
		}

	}
}
