package com.bravenia.cc.imageservice;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads a picture from its URL into an ImageView in the background, through Universal Image
 * Loader, which it sets up on first use.
 */
public class ImageFetcher {

	private final ImageLoader loader;

	public ImageFetcher(Context context) {
		loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void displayImage(String url, Context context, ImageView imageView) {
		loader.displayImage(url, imageView);
	}

	/** size is the side the picture is shown at, in dp; the ImageView's own size rules. */
	public void loadImage(String url, ImageView imageView, String size) {
		loader.displayImage(url, imageView);
	}

	/** Stops the loads that are still running. */
	public void release() {
		loader.stop();
	}
}
