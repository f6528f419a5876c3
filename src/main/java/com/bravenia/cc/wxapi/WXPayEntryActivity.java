/*
 * Receives WeChat SDK callbacks in an activity. Each incoming intent, whether it arrives at
 * creation or is delivered again later, is handed to the SDK, which calls back onResp with the
 * result. For payment responses, a dialog reports success, cancellation or failure. The dialog's
 * button listener either returns to the home tabs or just finishes this activity.
 */
package com.bravenia.cc.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    
	/**
	 * SDK handle created in onCreate; onNewIntent relies on it already existing.
	 */
	private IWXAPI api;
    	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    	System.out.println("getIntent(): "+ getIntent());
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() consistent with the newest callback.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq arg0) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        System.out.println(".................onResp");
		
		// 5: response to a WeChat pay request
		if (resp.getType() == 5) {
            
			if(resp.errCode == 0){//正确返回
				new AlertDialog.Builder(this)
			     .setMessage("提示：支付成功")
			     .setPositiveButton("点击返回星桥首页", new HomeReturnClickListener(this))
			     .show();
			}
			else if(resp.errCode == -2){//已取消支付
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
