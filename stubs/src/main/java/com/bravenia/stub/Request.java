// Part of the stand-in mall server (see MallServer): one call as HttpHelper sends it.
package com.bravenia.stub;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Request {

	public final MallServer server;
	/** What follows the call's path in the URL: a GET's argument. */
	public final String argument;
	public final String method;
	/** The decoded "token" header: uid, vc, platform, cityid, inches. */
	public final JSONObject token;
	public final String accessToken;
	/** The decoded body of a POST: a JSON object or array, or the raw bytes of an upload. */
	public final Object body;
	public final byte[] rawBody;

	Request(MallServer server, HttpExchange exchange, String argument, byte[] raw) throws Exception {
		this.server = server;
		this.argument = URLDecoder.decode(argument, "UTF-8");
		this.method = exchange.getRequestMethod();
		this.rawBody = raw;
		String tokenHeader = exchange.getRequestHeaders().getFirst("token");
		this.token = tokenHeader == null ? new JSONObject()
				: new JSONObject(new String(Base64.getMimeDecoder().decode(tokenHeader), StandardCharsets.UTF_8));
		String access = exchange.getRequestHeaders().getFirst("accessToken");
		this.accessToken = access == null ? "" : access;
		Object decoded = null;
		String type = exchange.getRequestHeaders().getFirst("Content-type");
		if (raw.length > 0 && type != null && type.startsWith("application/json")) {
			JSONObject wrapper = new JSONObject(new String(raw, StandardCharsets.UTF_8));
			decoded = decode(wrapper.getString("jsonstring"));
		}
		this.body = decoded;
	}

	/** A Base64 JSON value as the app encodes it, or the text itself when it isn't one. */
	public static Object decode(String text) {
		try {
			String json = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8).trim();
			if (json.startsWith("{") || json.startsWith("[")) {
				return new JSONTokener(json).nextValue();
			}
		} catch (Exception e) {
			// not Base64 JSON
		}
		try {
			String trimmed = text.trim();
			if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
				return new JSONTokener(trimmed).nextValue();
			}
		} catch (Exception e) {
			// plain text
		}
		return text;
	}

	/** The POST body as one object: the first element when the app sent an array. */
	public JSONObject params() {
		if (body instanceof JSONObject) {
			return (JSONObject) body;
		}
		if (body instanceof JSONArray && ((JSONArray) body).length() > 0) {
			return ((JSONArray) body).optJSONObject(0);
		}
		Object fromArgument = decode(argument);
		return fromArgument instanceof JSONObject ? (JSONObject) fromArgument : new JSONObject();
	}

	/** The logged-in member's record, or null when the accessToken matches no member. */
	public JSONObject member() {
		JSONArray members = server.store.optJSONArray("members");
		if (members == null || accessToken.isEmpty()) {
			return null;
		}
		for (int i = 0; i < members.length(); i++) {
			JSONObject member = members.optJSONObject(i);
			if (accessToken.equals(member.optString("accessToken"))) {
				return member;
			}
		}
		return null;
	}

	/** The city the app sent in its token header. */
	public String cityId() {
		return token.optString("cityid");
	}
}
