package com.bravenia.cc.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.b.b.h.b;
import com.tencent.b.b.h.e;

public class WXPayEntryActivity extends Activity implements b{
    
	private com.tencent.b.b.h.a_2 api;
    	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = e.a(this, "YOUR_WECHAT_APP_ID");
    	System.out.println("getIntent(): "+ getIntent());
        api.a(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keep the new intent so later getIntent() calls return it instead of the one that
		// launched this activity.
		setIntent(intent);
        api.a(intent, this);
	}

	@Override
	public void a(com.tencent.b.b.d.a_2 arg0) {
		
	}

	/**
	 * Responses of any other type show no dialog and leave this activity open.
	 */
	@Override
	public void a(com.tencent.b.b.d.b resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);
        System.out.println(".................onResp");
		
		// 5: response to a WeChat pay request
		if (resp.a() == 5) {
            
			// Only 0 means success and -2 means cancel; every other value goes to the failure
			// dialog.
			if(resp.a == 0){//正确返回
				new AlertDialog.Builder(this)
			     .setMessage("提示：支付成功")
			     .setPositiveButton("点击返回星桥首页", new HomeReturnClickListener(this))
			     .show();
			}
			else if(resp.a == -2){//已取消支付
				new AlertDialog.Builder(this)
				.setMessage("提示：您已取消支付")
				.setPositiveButton("点击返回星桥", new CancelClickListener(this))
				.show();
			}
			else{//操作失败
				new AlertDialog.Builder(this)
				.setMessage("提示：支付失败")
				.setPositiveButton("点击返回星桥", new FailureClickListener(this))
				.show();
			}
            
		}
		
	}

}
