package com.bravenia.cc.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravenia.app.DHApplication;
import com.bravenia.cc.common.ApiUrls;

/**
 * RequestThread
*用新的线程去执行请求操作
*/
class RequestThread extends Thread{

	private final String[] args;
	private final String path;
	private final int method;
	private final DHApplication application;
	private final Handler handler;
	// The request's flag, read when the request is made, so a later request cannot change it.
	private final int messageArg = HttpHelper.messageArg;
	/**
	 * <p>参数params数组中的参数，应该按顺序传入，不接受无序传入
	 * @method 请求方法  method  GET = 1;POST = 2;
	 **/
	RequestThread(final String[] params,final String path,final int method,final DHApplication application,final Handler handler){
		this.args = params;
		this.path = path;
		this.method = method;
		this.application = application;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		String path = null;
		try {
			String value = null;

			// With no args, the URL is baseUrl + path. With one arg, GET appends it to the URL and
			// POST sends it as the body. With two or more args, path stays null.
			switch (this.args.length) {
			case 0:
				path = ApiUrls.baseUrl + this.path;
				break;
			case 1:
				if (this.method == 1) {
					path = ApiUrls.baseUrl + this.path + this.args[0];
				}else{
					path = ApiUrls.baseUrl + this.path;
				}
				break;
			default:
				break;
			}
			
			
			Log.i("Http", "访问路径："+this.path);
			value = HttpHelper.request(this.application, path, this.path, this.method, this.args);

			System.out.println("str: "+value);

			// If return value contains BOM, trim it
			if (value.startsWith("\ufeff")) {
				// A leading BOM is removed before the value reaches the handler.
				value = value.substring(1);

			}
			// what=4 carries the status code text and what=3 carries the response body. arg1 holds
			// the request's own messageArg.
			if (HttpHelper.requestSucceeded.get() == false ) {
				Message msg = Message.obtain();
				msg.obj = value;
				msg.what = 4;
				msg.arg1 = messageArg;
				handler.sendMessage(msg);
			}else{
				Log.i("Http", "获得的数据："+value);

				Message msg = Message.obtain();
				msg.obj = value;
				msg.what = 3;
				msg.arg1 = messageArg;
				handler.sendMessage(msg);
			}

			Log.i("Http", "获得的数据：");

		} catch (Exception e) {
			// On a network error, timeout or null response the handler gets a what=4 message.
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.obj = e.toString();
			msg.what = 4;
			msg.arg1 = messageArg;
			handler.sendMessage(msg);
		}
	
	}
}
