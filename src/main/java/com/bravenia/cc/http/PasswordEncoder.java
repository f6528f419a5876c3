package com.bravenia.cc.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Passwords travel and are kept as the lower-case hex MD5 of their UTF-8 text. */
public class PasswordEncoder {

	public static String encode(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
