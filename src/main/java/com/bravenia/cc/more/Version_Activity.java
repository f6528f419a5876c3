/*
 * Version screen that shows the installed version name, checks the server for a newer one and, on
 * request, downloads and installs it. initViews reads versionName, starts VersionCheckTask on a
 * new thread and creates latestVersionHandler. The task and DownloadThread report back through the
 * two handlers, which update the views on the main thread. Confirming the dialog runs downloadApk,
 * then DownloadThread, then installApk, which launches the installer and closes this screen.
 * updateInfo, the views, the handlers and currentVersion are package-visible so these helpers can
 * reach them.
 */
package com.bravenia.cc.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.update.UpdateInfo;

import java.io.File;

public class Version_Activity extends Activity {
	final String tag = getClass().getName();	
	 
	 /**
	  * Message codes that UpdateHandler switches on; VersionCheckTask and DownloadThread send the
	  * same values as literals.
	  */
	 private final int msgSameVersion = 0;
	   
	 private final int msgNeedUpdate = 1;
	 private final int msgCheckFailed = 2;
	 private final int msgSdUnavailable = 3;
	 private final int msgDownloadFailed = 4;

	 private Context context = this;
	 UpdateInfo updateInfo;
	 TextView newVersionView;
	 Button updateButton;
	 /**
	  * Built during activity construction, so it is tied to the main thread's looper.
	  */
	 Handler messageHandler = new UpdateHandler(this);
	 Handler latestVersionHandler;
	 String currentVersion;
	private TextView currentVersionView;
	private String getCurrentVersionName() throws PackageManager.NameNotFoundException {
	        // Flags 0 ask for no extra package details; a missing package throws
	        // NameNotFoundException, which initViews catches.
	        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	        return packageInfo.versionName;
	}
	public void initViews(){
		 currentVersionView = (TextView)findViewById(R.id.version_tv_now);
		 newVersionView = (TextView)findViewById(R.id.version_tv_new);
		 updateButton = (Button)findViewById(R.id.version_btn_update);
		 // If reading the version fails, the catch skips starting the check, so the screen shows
		 // neither version.
		 try {
			currentVersion = this.getCurrentVersionName();
			currentVersionView.setText(currentVersion);
			VersionCheckTask versionCheckTask = new VersionCheckTask(this);
			new Thread(versionCheckTask).start();
			latestVersionHandler = new VersionTextHandler(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected void installApk(File file) {
		Intent intent = new Intent();
		//执行动作
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		//执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}
	protected void showUpdateDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("版本升级");
			// updateInfo must already be set by VersionCheckTask, which holds because the button
			// that opens this dialog is wired only after a successful check.
			builder.setMessage(updateInfo.getDescription());
			//当点确定按钮时从服务器上下载 新的apk 然后安装                     
			builder.setPositiveButton("确定",new UpdateConfirmListener(this));
			builder.setNegativeButton("取消",new UpdateCancelListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			
	}
	public void back(View view){
		finish();
	}
	protected void downloadApk() {
		ProgressDialog pd; //进度条对话框
		pd = new  ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		//创建个新线程下载
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Message msg = new Message();
			msg.what = msgSdUnavailable;
			messageHandler.sendMessage(msg);
		}else{
			pd.show();
			new DownloadThread(this,pd).start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_version);
		this.initViews();
	}
	

}
