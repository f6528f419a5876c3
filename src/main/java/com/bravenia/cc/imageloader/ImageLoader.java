package com.bravenia.cc.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bravenia.cc.imageservice.ImageLoader2;

/** The one picture loader of the lists, over ImageLoader2. */
public class ImageLoader {

	private static ImageLoader instance;
	private final ImageLoader2 loader;

	private ImageLoader(Context context) {
		loader = new ImageLoader2(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		loader.displayImage(url, null, imageView);
	}
}
