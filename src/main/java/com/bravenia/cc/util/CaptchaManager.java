/*
 * Draws a random four-character code onto a 140×50 picture and keeps that code in the shared
 * instance. getCode therefore answers for the picture drawn most recently, and it returns null
 * before the first getBitmap.
 */
package com.bravenia.cc.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture captchas checked on the device: getBitmap draws a new four-character code, which
 * getCode then returns.
 */
public class CaptchaManager {

	private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
	private static CaptchaManager instance;
	private final Random random = new Random();
	private String code;

	public static synchronized CaptchaManager getInstance() {
		if (instance == null) {
			instance = new CaptchaManager();
		}
		return instance;
	}

	public Bitmap getBitmap() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = builder.toString();
		Bitmap bitmap = Bitmap.createBitmap(140, 50, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(36);
		for (int i = 0; i < code.length(); i++) {
			// Each character gets its own colour, with every channel below 150, and a baseline
			// between 36 and 43. x steps by 32 from 12, so the four characters land at 12, 44, 76
			// and 108.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			canvas.drawText(code.substring(i, i + 1), 12 + i * 32, 36 + random.nextInt(8), paint);
		}
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
			canvas.drawLine(random.nextInt(140), random.nextInt(50), random.nextInt(140),
					random.nextInt(50), paint);
		}
		return bitmap;
	}

	public String getCode() {
		return code;
	}
}
