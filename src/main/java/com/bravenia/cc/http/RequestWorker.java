package com.bravenia.cc.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravenia.app.DHApplication;

/**
 * RequestWorker
*用新的线程去执行请求操作
*/
class RequestWorker extends Thread{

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
	RequestWorker(final String[] params,final String path,final int method,final DHApplication application,final Handler handler){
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


			// path is used as given, so it must be a full URL. With one arg, GET appends it and
			// POST sends it as the body. With two or more args, the URL stays null.
			switch (args.length) {
			case 0:
				path = this.path;
				break;
			case 1:
				if (this.method == 1) {
					path = this.path + args[0];
				}else{
					path = this.path;
					
				}
				break;
			default:
				break;
			}
			
			
			Log.i("Http", "访问路径："+this.path);

			value = HttpHelper.request(this.application, path, this.path, this.method, args);

			System.out.println("str: "+value);

			// If return value contains BOM, trim it
			if (value.startsWith("\ufeff")) {
				// A leading BOM is removed before the value reaches the handler.
				value = value.substring(1);

			}
			// what=4 carries the status code text and what=3 carries the body. arg1 is the
			// request's own messageArg.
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

		} catch (Exception e) {
			// On failure the handler receives a what=4 message carrying the error text.
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.obj = e.toString();
			msg.what = 4;
			msg.arg1 = messageArg;
			handler.sendMessage(msg);
		}

	}
}
