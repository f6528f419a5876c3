package com.bravenia.cc.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Keeps replies of the product screens in the app's cache folder for a number of seconds, so that
 * a screen opened again soon shows them without asking the server.
 */
public class CacheManager {

	private static CacheManager instance;
	private final File folder;

	private CacheManager(Context context) {
		folder = new File(context.getCacheDir(), "replies");
		folder.mkdirs();
	}

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null || !instance.folder.getParentFile().equals(context.getCacheDir())) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	/** Keeps value under key for seconds seconds. */
	public void put(String key, JSONObject value, int seconds) {
		long expiry = System.currentTimeMillis() + seconds * 1000L;
		try (FileOutputStream out = new FileOutputStream(file(key))) {
			out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The value kept under key, or null when there is none or it has expired. */
	public JSONObject getAsJSONObject(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			byte[] bytes = new byte[(int) file.length()];
			int read = 0;
			while (read < bytes.length) {
				read += in.read(bytes, read, bytes.length - read);
			}
			String text = new String(bytes, StandardCharsets.UTF_8);
			int newline = text.indexOf('\n');
			if (Long.parseLong(text.substring(0, newline)) < System.currentTimeMillis()) {
				file.delete();
				return null;
			}
			return new JSONObject(text.substring(newline + 1));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private File file(String key) {
		return new File(folder, String.valueOf(key.hashCode()));
	}
}
