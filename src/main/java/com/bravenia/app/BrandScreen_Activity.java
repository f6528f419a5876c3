/*
 * Category filter screen: five check boxes each stand for a fixed numeric code, and the boxes
 * currently checked are kept in checkedBoxes in the order they were checked. buildRequestBody
 * turns those codes, the category id from the "tyid" intent extra, the current page and a fixed
 * 10–100 price range into a JSON object and returns it Base64-encoded. onCreate reads the extra,
 * prepares a cancelable indeterminate loading dialog, wires the boxes and search button, then
 * creates the message handler.
 */
package com.bravenia.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bravenia.cc.common.Base64Encoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

/****************************************
 * 内容摘要：分类筛选主页面
 ***************************************/
public class BrandScreen_Activity extends Activity {

	Context context = this;
	private List resultList;
	/**
	 * Checked boxes in check order; this order decides the order of the codes in the request's
	 * "data" array.
	 */
	private ArrayList checkedBoxes;
	DHApplication application;
	private CheckBox checkTmh;  //团购惠
	private CheckBox checkJfhl; //积分汇
	private CheckBox checkJfdb;  //积分夺宝
	private CheckBox checkMdcj; //梦断幻世
	private CheckBox checkKjdw; //砍价断尾
	private Button searchButton;
	Handler requestHandler;
	private String typeId; //分类ID
	private ProgressDialog loadingDialog;
	int page = 1;

	/****************************************
	 * 函数名称：initViews
	 * 功能说明：设置layout控件，初始化布局
	 ***************************************/
	public void initViews(){
		resultList = new ArrayList();
		checkedBoxes = new ArrayList();
		checkJfhl = (CheckBox) this.findViewById(R.id.check_jfhl);
		checkJfhl.setOnCheckedChangeListener(checkListener);
		checkMdcj = (CheckBox) this.findViewById(R.id.check_mdcj);
		checkMdcj.setOnCheckedChangeListener(checkListener);
		checkJfdb = (CheckBox) this.findViewById(R.id.check_jfdb);
		checkJfdb.setOnCheckedChangeListener(checkListener);
		checkKjdw = (CheckBox) this.findViewById(R.id.check_kjdw);
		checkKjdw.setOnCheckedChangeListener(checkListener);
		checkTmh = (CheckBox) this.findViewById(R.id.check_tmh);
		checkTmh.setOnCheckedChangeListener(checkListener);
		searchButton = (Button) this.findViewById(R.id.brandscreen_btn);
		searchButton.setOnClickListener(new BrandClickListener(this));
	}

	// 复选框监听事件
	CompoundButton.OnCheckedChangeListener checkListener = new BrandCheckedListener(this);

		  //选择状态回调函数
		final void updateChecked(CompoundButton checkBox,boolean isSelected){
			// The ArrayList does not reject duplicates, and remove drops only the first matching
			// entry.
			if(isSelected){
				 checkedBoxes.add(checkBox);
			}else{
				 checkedBoxes.remove(checkBox);
			 }
		}

		 //获取CheckBox对应的值
		private String checkValue(CompoundButton checkBox){
			 // Every box registered in initViews needs a case here: an unmatched id yields an
			 // empty value, and buildRequestBody parses each value with Integer.parseInt, which
			 // throws NumberFormatException on it.
			 String value = "";
			 switch (checkBox.getId()) {
				 case R.id.check_mdcj:
					 value = "22";
					 break;
				 case R.id.check_jfdb:
					 value = "7";
					 break;
				 case R.id.check_kjdw:
					 value = "18";
					 break;
				 case R.id.check_tmh:
					 value = "1";
					 break;
				 case R.id.check_jfhl:
					 value = "19";
					 break;
				 default:
					 break;
             }
				 return value;
		 }

		//获取所选CheckBox列表对应的值列表
		private String[] getCheckedValues(){
			 // Example: checking 积分夺宝 and then 团购惠 gives {"7", "1"}.
			 String[] values = new String[this.checkedBoxes.size()];
			 for(int i = 0;i< this.checkedBoxes.size();i++){
				 CompoundButton checkBox = (CompoundButton)this.checkedBoxes.get(i);
				  values[i] = this.checkValue(checkBox);
			 }
			 return values;
		}
		
		private void initRequestHandler(){
			this.requestHandler = new BrandMessageHandler(this);
		}
		
		 public  String buildRequestBody(){
   		  String sureMsg = "";
   		  try {

   			  JSONArray jsonIds = new   JSONArray();
   			  String[] Ids = getCheckedValues();
   			  for(int i = 0;i< Ids.length;i++){
   			 	jsonIds.put(i, Integer.parseInt(Ids[i]));
   			  }
   			  // For that example on page 1 this builds
   			  // {"tyid":…,"page":"1","minprice":"10","maxprice":"100","data":[7,1]}; page and
   			  // prices go out as strings while the codes are numbers.
   			  JSONStringer stringify = new JSONStringer();
   			  stringify.object();
   			  stringify.key("tyid");
   			  stringify.value(this.typeId);
   			  stringify.key("page");
   			  stringify.value(String.valueOf(page));

   			  stringify.key("minprice");
   			  stringify.value("10");

   			  stringify.key("maxprice");
   			  stringify.value("100");

   			  stringify.key("data");
   			  stringify.value(jsonIds);

   			 stringify.endObject();
   			   sureMsg = stringify.toString();
   			   System.out.println("sureMsg"+sureMsg);
   		  } catch (JSONException e) {
   			  System.out.println("sureMsg error"+e);
   		  }
   		   // Both getBytes() and new String(byte[]) use the platform default charset.
   		   byte[] data = Base64Encoder.encode(sureMsg.getBytes());
   		   sureMsg = new String(data);
   		return sureMsg;
   	  }
		
		public void cancel(View cancel){
			finish();
		}
		
		 /**
		  * 初始化页面
		  */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_brandscreen);
			// The cast requires the manifest to declare DHApplication as the application class,
			// otherwise it throws ClassCastException.
			this.application = (DHApplication) this.getApplicationContext();
			Intent intent = this.getIntent();
			this.typeId = intent.getStringExtra("tyid");
			// The dialog is only configured here, not shown.
			this.loadingDialog = new ProgressDialog(this);
			this.loadingDialog.setMessage("请稍等，正在加载数据...");
			this.loadingDialog.setIndeterminate(true);
			this.loadingDialog.setCancelable(true);
			initViews();
			initRequestHandler();
		}
	}
