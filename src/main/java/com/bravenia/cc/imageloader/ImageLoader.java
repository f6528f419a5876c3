/*
 * Gives every caller the same loader, built once, and passes each display request on to
 * ImageFetcher.
 */
package com.bravenia.cc.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bravenia.cc.imageservice.ImageFetcher;

/** The one picture loader of the lists, over ImageFetcher. */
public class ImageLoader {

	private static ImageLoader instance;
	private final ImageFetcher loader;

	private ImageLoader(Context context) {
		loader = new ImageFetcher(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the shared instance holds no activity;
			// contexts passed to later calls are ignored.
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		// The null context is not used by ImageFetcher.displayImage.
		loader.displayImage(url, null, imageView);
	}
}
