/*
 * Builds JSON text one key/value pair at a time: buildFirstPair starts with "{", buildPair starts
 * with a comma, and the caller appends the closing "}". Values starting with "{" are embedded as
 * raw JSON, empty values become "" and all other values are quoted and escaped.
 */
package com.bravenia.cc.http;

/**
 * 为Base64 明文字符串创建一个KEY/VALUE
 */

public class JsonPairBuilder {

	/**
	 * 创建第一个KEY/VALUE对
	 */
	public static String buildFirstPair(String key, String value) {
		// An empty key contributes nothing; a null key or value throws NullPointerException.
		if (key.equals("")) {
			return "";
		} 
		StringBuilder builder = new StringBuilder();
		if (value.length()==0) {
			builder.append("{\"").append(key).append("\":\"\"");
			return builder.toString();
		}else if (value.substring(0, 1).equals("{")) {
			builder.append("{\"");
			builder.append(key);
			builder.append("\":");
			builder.append(value);
		} else {
			builder.append("{\"");
			builder.append(key);
			builder.append("\":");
			builder.append("\"");
			builder.append(escape(value));
			builder.append("\"");
		}
		return builder.toString();
	}

	/**
	 * 创建后续的KEY/VALUE对（以逗号开头）
	 */
	public static String buildPair(String key, String value) {
		if (key.equals("")) {
			return "";
		} 
		StringBuilder builder = new StringBuilder();
		if (value.length()==0) {
			builder.append(",").append("\"").append(key).append("\"").append(":").append("\"\"");
			return builder.toString();
		} else if (value.substring(0, 1).equals("{")) {
			builder.append(",");
			builder.append("\"");
			builder.append(key);
			builder.append("\"");
			builder.append(":");
			builder.append(value);
		} else {
			builder.append(",");
			builder.append("\"");
			builder.append(key);
			builder.append("\"");
			builder.append(":");
			builder.append("\"");
			builder.append(escape(value));
			builder.append("\"");
		}
		return builder.toString();
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
}
