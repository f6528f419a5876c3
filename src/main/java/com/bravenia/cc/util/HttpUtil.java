package com.bravenia.cc.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP posts outside the mall API, such as the prepay request of WeChat pay.
 */
public class HttpUtil {

	/** Posts the text as UTF-8 and returns the reply's bytes, or none when the post failed. */
	public static byte[] httpPost(String url, String entity) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(entity.getBytes("UTF-8"));
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
			}
			return bytes.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
