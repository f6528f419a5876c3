/*
 * Loads the member's profile into the form when the screen starts and sends the trimmed nickname
 * and email from the title's save action. After a picker or camera result, it uploads the picture
 * held in iconFile. Each reply arrives in onResponse. Only the photo upload shows a progress
 * dialog, but any reply whose recode is not 1 dismisses the dialog and toasts remsg, whatever its
 * flag.
 */
package com.bravenia.cc.bravenia;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.EditText;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Item_Dh;
import com.bravenia.cc.view.Title_Dh;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员信息: shows the member's info (flag 0), saves the edited nickname and email from the title
 * button (flag 1) and uploads a new photo, picked or taken into iconFile (flag 2).
 */
public class Member_Activity extends DHActivity implements ActivityCallback {
	/**
	 * True from API 19, the level where ACTION_OPEN_DOCUMENT, which openDocumentPicker uses, was
	 * added.
	 */
	static final boolean supportsDocuments = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	private Title_Dh titleBar;
	private Item_Dh photoItem, nameItem, mobileItem;
	private EditText nicknameEdit, emailEdit;
	/**
	 * One fixed file on external storage. Picked images are copied over it, and the upload always
	 * reads it. A camera result (request 4) is uploaded with no copy step, so its picture must
	 * already be at this path.
	 */
	File iconFile;

	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configureWithFunc(this, 0, R.string.member_title, R.string.member_save);
		photoItem = (Item_Dh) findViewById(R.id.member_item_photo);
		photoItem.buildItem(3, R.string.member_photo, 0, "");
		photoItem.setOnClickListener(new MemberClickListener(this));
		nameItem = (Item_Dh) findViewById(R.id.member_item_name);
		nameItem.setTextItem(R.string.member_name, "", false);
		mobileItem = (Item_Dh) findViewById(R.id.member_item_mobile);
		mobileItem.setTextItem(R.string.member_mobile, "", false);
		nicknameEdit = (EditText) findViewById(R.id.member_et_nickname);
		emailEdit = (EditText) findViewById(R.id.member_et_email);
		iconFile = new File(Environment.getExternalStorageDirectory(), "bravenia_icon.jpg");
		// Flag 0 is the onResponse case that fills the profile fields from datalist.
		request(ApiUrls.memberInfoUrl, 1, 0);
	}

	void showIconDialog() {
		new AlertDialog.Builder(this).setTitle("设置头像")
				.setItems(new String[] { "从相册选择", "拍照" }, new MemberPhotoDialogListener(this))
				.setNegativeButton("取消", new MemberDialogDismissListener(this)).show();
	}

	void openDocumentPicker() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, 2);
	}

	void openGalleryPicker() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 3);
	}

	/** 2 and 3 bring a picked picture, which is copied into iconFile; 4 is the camera's. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and codes outside 2 to 4 end here with no toast and no upload. For
		// example, code 3 with RESULT_OK goes on to the copy.
		if (resultCode != RESULT_OK || requestCode < 2 || requestCode > 4) {
			return;
		}
		if (requestCode != 4) {
			try {
				copy(data.getData(), iconFile);
			} catch (IOException e) {
				// A failed copy skips the upload, so nothing is sent and photoItem keeps its
				// current picture.
				showToast("读取图片失败");
				return;
			}
		}
		showProgress("正在上传头像...");
		// Flag 2 makes onResponse dismiss this progress dialog and pass the datalist string to
		// photoItem.
		request(ApiUrls.upImageUrl, 2, 2, iconFile.getPath());
	}

	private void copy(Uri uri, File file) throws IOException {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				// With a 4096-byte buffer, read blocks until at least one byte arrives and never
				// returns 0. It returns -1 at end of stream, so the > 0 test stops only at the
				// end.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				// The nested finally blocks close the output first. The input is closed even when
				// creating the output stream throws.
				out.close();
			}
		} finally {
			in.close();
		}
	}

	@Override
	public void onResponse(JSONObject response, String recode, int flag) throws JSONException {
		if (!recode.equals("1")) {
			dismissProgress();
			showToast(response.getString("remsg"));
			return;
		}
		switch (flag) {
		case 0:
			JSONObject info = response.getJSONObject("datalist");
			photoItem.setRightImg(info.getString("avatar"));
			nameItem.setRightText(info.getString("name"));
			mobileItem.setRightText(info.getString("mobile"));
			nicknameEdit.setText(info.getString("nickname"));
			emailEdit.setText(info.getString("email"));
			break;
		case 1:
			showCenterToast("保存成功");
			break;
		case 2:
			dismissProgress();
			photoItem.setRightImg(response.getString("datalist"));
			showCenterToast("头像上传成功");
			break;
		default:
			break;
		}
	}

	/** The title's save button. */
	@Override
	public void onReady() {
		// Empty fields are sent as empty strings after trimming; no check stops the request.
		Map params = new HashMap();
		params.put("nickname", nicknameEdit.getText().toString().trim());
		params.put("email", emailEdit.getText().toString().trim());
		request(ApiUrls.editInfoUrl, 2, 1, HttpHelper.encodeParamsWithLog(params));
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android throws if a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_member);
		initViews();
	}
}
