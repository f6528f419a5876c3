/*
 * Sends HTTP requests to the server and prepares their JSON payloads. request() builds a client
 * with 30-second timeouts, adds a Base64 token header built from app settings, runs a GET or POST
 * and returns the body on status 200 or the status code as text otherwise, recording which one in
 * the thread-local requestSucceeded. The start methods store messageArg and launch a RequestThread
 * or RequestWorker, which calls request() on its own thread and posts the result to the Handler.
 * The encode methods turn a Map of strings into one JSON object through JsonPairBuilder, and three
 * of the four Base64-encode it.
 */
package com.bravenia.cc.http;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bravenia.app.DHApplication;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Http 辅助类, 与server进行数据交互
 */

public class HttpHelper {

	
	/**
	 * requestSucceeded is kept per thread: each worker reads its own after request() returns, to
	 * choose the message it sends. messageArg is shared and read when a worker is made.
	 */
	public static final ThreadLocal<Boolean> requestSucceeded = new ThreadLocal<Boolean>();
	/**
	 * Starts at 1; startRequest and startRequestWithContext do not set it, so their workers take
	 * whatever the last ...WithArg call stored.
	 */
	public static int messageArg = 1;

	/**
	 * 与server交互
	 * 
	 * @return 成功时返回服务器返回值，否则返回HTTP状态码
	 * @throws Exception
	 *             网络异常时
	 */
	@SuppressWarnings("unused")
	public static String request(DHApplication app, String path,
			String subPath, int requestMethod, String... parameter) throws Exception {
		// Connect and read timeouts are both 30000 ms; a timeout throws, and the workers report it
		// as a what=4 message.
		BasicHttpParams httpParameters = new BasicHttpParams();   
		HttpConnectionParams.setConnectionTimeout(httpParameters,30000);   
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);    // 读取超时    
		HttpConnectionParams.setTcpNoDelay(httpParameters, true);  
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		try {
		StringBuilder builder = new StringBuilder();
		
		// Values are inserted as-is, e.g. a 720 by 1280 screen gives "inches":"720*1280"; the
		// finished token is Base64-encoded and sent on both GET and POST.
		builder.append("{\"uid\":\"").append(app.getChannel());
		builder.append("\",\"vc\":\"").append(app.getVersionCode());
		builder.append("\",\"platform\":\"android").append("\"");
		builder.append(",\"cityid\":\"").append(app.getCityId());
		builder.append("\",\"inches\":\"").append(app.getScreenWidth()).append("*").append(app.getScreenHeight()).append("\"}");
		
		String token = builder.toString();
		System.out.println("token:->"+token);
		String tokenBase64 = new String(Base64Encoder.encode(token.getBytes()));
		
		HttpResponse response = null;
		// 1 is GET and 2 is POST; any other value leaves response null, so reading its status
		// below throws NullPointerException.
		switch (requestMethod) {
		case 1:
			HttpGet get = new HttpGet(path);
			get.addHeader("token", tokenBase64);
			
			
			// 添加访问token
			
			System.out.println("app.getToken_sp().getString(accessToken, )"+(app.getPreferences().getString("accessToken", "").equals("") ? "" : "***"));
			// GET always carries an accessToken header, empty when none is stored, while POST adds
			// it only when a token exists.
			if (!app.getPreferences().getString("accessToken", "").equals("")) {
				Log.i("Http", "accessToken->***");
				get.addHeader("accessToken", app.getPreferences().getString("accessToken", ""));
			}else{
				get.addHeader("accessToken", "");
			}

			response = httpClient.execute(get);
			break;
		case 2:
			HttpPost post = new HttpPost(path);
			
			
			// 添加访问token
			if (!app.getPreferences().getString("accessToken", "").equals("")) {
				Log.i("Http", "accessToken->***");
				post.addHeader("accessToken", app.getPreferences().getString("accessToken", ""));
			}	
			
			post.addHeader("token", tokenBase64);
			
			// subPath is the unprefixed path the caller passed; on a match parameter[0] is a file
			// path whose bytes are read and the file deleted, then sent chunked with unknown
			// length (-1). If reading fails, readFileBytes returns null and the stream constructor
			// throws.
			if (subPath.equals(ApiUrls.upImageUrl)) {

				ByteArrayInputStream bais = new ByteArrayInputStream(
						readFileBytes(parameter[0]));
				InputStreamEntity reqEntity = new InputStreamEntity(bais, -1);
				reqEntity.setContentType("binary/octet-stream");
				reqEntity.setChunked(true);
				post.setEntity(reqEntity);
			} else {

				post.setHeader("Content-type", "application/json");
				// parameter[0] is placed inside a JSON string without escaping, so it must already
				// be free of quotes and backslashes, as Base64 output from the encode methods is.
				StringEntity se = new StringEntity("{\"jsonstring\":\""+parameter[0]+"\"}", "UTF-8");
				
				post.setEntity(se);
			}
			
			// Both POST branches read parameter[0], so a POST with no parameters throws
			// ArrayIndexOutOfBoundsException.
			System.out.println("base64數據："+parameter[0].length());
			response = httpClient.execute(post);
			break;
		default:
			break;
		}
		Log.i("http返回码", response.getStatusLine().getStatusCode()+"->"+subPath);
		// Only 200 counts as success; any other code, e.g. 404, is returned as the text "404". The
		// flag is thread-local, so it must be read on the thread that called request().
		if (response.getStatusLine().getStatusCode() == 200) {
			requestSucceeded.set(true);
			String serverResponse = EntityUtils.toString(response.getEntity(), "utf-8");
			Log.i("http返回值", serverResponse);
			return serverResponse;
		} else {
			requestSucceeded.set(false);
			String code = String.valueOf(response.getStatusLine().getStatusCode());
			System.out.println("else::::"+code);
			return code;
		}
		} finally {
			// Runs after the body is read or an exception is thrown, releasing this call's own
			// client.
			httpClient.getConnectionManager().shutdown();
		}
	}	
	/**
	 * 对发送数据进行Base64加密
	 * 
	 * @param datas
	 * @return 返回Base64加密字符串
	 */
	public static String encodeParamsWithLog(Map datas) {
		// Loops size()+1 times: the first pass opens the object, middle passes add comma-led pairs
		// and the last closes it. For {a=1, b=x} in that iteration order it builds
		// {"a":"1","b":"x"} before Base64. An empty map throws NoSuchElementException on the first
		// next().
		StringBuffer params = new StringBuffer();
		Set setKey = datas.keySet();
		Iterator it = setKey.iterator();
		for (int i = 0; i < setKey.size() + 1; i++) {
			if (i == 0) {
				String key = (String) it.next();
				Log.e("sendData0", key);
				params.append(JsonPairBuilder.buildFirstPair(key, (String) datas
						.get(key)));
			} else if (it.hasNext()) {

				String key = (String) it.next();
				Log.e("sendData", key);
				params.append(JsonPairBuilder.buildPair(key, (String) datas
						.get(key)));

			} else {
				params.append("}");
			}

		}
		String parames = params.toString();
		Log.e("order", setKey.toString());
		byte[] p = Base64Encoder.encode(parames.getBytes());
		String paramsBase64 = new String(p);
		return paramsBase64;
	}
	
	
	/**
	 *可调用的请求方法
	 *@int messageTrigger 消息触发器的值
	 */
	public static void startRequestWithArg(DHApplication app, final String path,final int method,final Handler handler,int messageTrigger,String... params){
		// messageArg is set before the thread starts. The worker keeps the value it had when it
		// was made, so it must be set first.
		messageArg = messageTrigger;
		startRequest(app, path, method, handler, params);
	}
	
	/**
	 * *
	 *@Context context 上下文
	 *@int messageTrigger 消息触发器的值
	 */
	public static void startRequestWithContextAndArg(DHApplication app,final String path,final int method,final Handler handler,final Context context,int messageTrigger,String... params){
		messageArg = messageTrigger;
		// Goes through RequestThread, which prefixes ApiUrls.baseUrl, unlike startRequestWithArg.
		startRequestWithContext(app, path, method, handler, context, params);
	}
	
	/**
	 * startRequestWithContext		 
	 * *
	 *@Context context 上下文
	 */
	public static void startRequestWithContext(DHApplication app,final String path,final int method,final Handler handler,final Context context,final String... params){
		// RequestThread builds the URL as ApiUrls.baseUrl + path, plus the single parameter for a
		// GET.
		new RequestThread(params, path, method, app, handler).start();
	}
	
	/**
	 * startRequest		 
	 * *
	 */
	public static void startRequest(DHApplication app,final String path,final int method,final Handler handler,final String... params){
		// RequestWorker uses path as given, so it must be a full URL; with more than one parameter
		// the URL stays null and the worker reports a what=4 failure.
		new RequestWorker(params, path, method, app, handler).start();
	}
	
	/**
	 * 把文件转换成BYTE数组
	 * 用于传输到服务器
	 */
	public static byte[] readFileBytes(String filePath) {

		// Reads the whole file into memory in 1000-byte chunks, then deletes it; returns null if
		// the file is missing or a read fails, and in that case the file is left in place.
		byte[] data = null;

		try {
			File file = new File(filePath);
			System.out.println(filePath+file.length());
			FileInputStream inputStream = new FileInputStream(file);

			int readBytes;
			byte[] bytes = new byte[1000];

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
					1000);

			while (true) {
				readBytes = inputStream.read(bytes);
				if (readBytes == -1) {
					break;
				}
				outputStream.write(bytes, 0, readBytes);
			}

			inputStream.close();
			outputStream.close();
			file.delete();
			data = outputStream.toByteArray();

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 对发送数据进行Base64加密
	 * 
	 * @param datas
	 * @return 返回Base64加密字符串
	 */
	public static String encodeArrayParams(Map datas) {
		// Same object building as encodeParamsWithLog without per-key logging, then wrapped in
		// brackets, e.g. [{"a":"1"}], before Base64.
		StringBuffer params = new StringBuffer();
		Set setKey = datas.keySet();
		Iterator it = setKey.iterator();
		for (int i = 0; i < setKey.size() + 1; i++) {
			if (i == 0) {
				String key = (String) it.next();
				params.append(JsonPairBuilder.buildFirstPair(key, (String) datas
						.get(key)));
			} else if (it.hasNext()) {

				String key = (String) it.next();
				params.append(JsonPairBuilder.buildPair(key, (String) datas
						.get(key)));

			} else {
				params.append("}");
			}

		}
		String parames = "["+params.toString()+"]";
		System.out.println("数据："+setKey);
		byte[] p = Base64Encoder.encode(parames.getBytes());
		String paramsBase64 = new String(p);
		return paramsBase64;
	}
	
	/**
	 * Builds the same JSON object but returns it as plain text, not Base64-encoded.
	 */
	public static String encodeParamsLogged(Map datas) {
		StringBuffer params = new StringBuffer();
		Set setKey = datas.keySet();
		Iterator it = setKey.iterator();
		for (int i = 0; i < setKey.size() + 1; i++) {
			if (i == 0) {
				String key = (String) it.next();
				Log.e("sendData000", key);
				params.append(JsonPairBuilder.buildFirstPair(key, (String) datas
						.get(key)));
			} else if (it.hasNext()) {

				String key = (String) it.next();
				Log.e("sendData00", key);
				params.append(JsonPairBuilder.buildPair(key, (String) datas
						.get(key)));

			} else {
				params.append("}");
			}

		}
		
		Log.e("sendData-0", setKey.toString());
		return params.toString();
	}
	
	/**
	 * 对发送数据进行Base64加密
	 * 
	 * @param datas
	 * @return 返回Base64加密字符串
	 */
	public static String encodeArrayParamsWithLog(Map datas) {
		// Like encodeArrayParams, but logs each key and the key set with Log.e.
		StringBuffer params = new StringBuffer();
		Set setKey = datas.keySet();
		Iterator it = setKey.iterator();
		for (int i = 0; i < setKey.size() + 1; i++) {
			if (i == 0) {
				String key = (String) it.next();
				Log.e("sendData0", key);
				params.append(JsonPairBuilder.buildFirstPair(key, (String) datas
						.get(key)));
			} else if (it.hasNext()) {

				String key = (String) it.next();
				Log.e("sendData", key);
				params.append(JsonPairBuilder.buildPair(key, (String) datas
						.get(key)));

			} else {
				params.append("}");
			}

		}
		String parames = "["+params.toString()+"]";
		Log.e("order", setKey.toString());
		byte[] p = Base64Encoder.encode(parames.getBytes());
		String paramsBase64 = new String(p);
		return paramsBase64;
	}
	
}
