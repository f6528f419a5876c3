/*
 * Lists Verification codes with their status and an action button, and supplies the encoding step
 * and response handler that SendCodeClickListener uses. Every getView inflates a new row and
 * installs a new VerificationHandler. When the status text is "未消费", it labels the button to send
 * the code and attaches a SendCodeClickListener; any other status shows an expired label and a
 * greyed style.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.entity.Verification;
import com.bravenia.cc.common.Base64Encoder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

public class VerificationAdapter extends BaseAdapter {

	Context context;
	List verifications;
	/**
	 * This is null until the first getView, but the listeners that read it are attached only
	 * inside getView, after initHandler has run.
	 */
	Handler handler;
	DHApplication app;

	private TextView codeText;
	private TextView statusText;
	private Button actionButton;

	private int timeoutSeconds = 60;

	public VerificationAdapter(Context context, List verifications,
			DHApplication app) {
		this.context = context;
		this.verifications = verifications;
		this.app = (DHApplication) context.getApplicationContext();
	}

	private void initHandler() {
		handler = new VerificationHandler(this);
	}

	// 将codeId封装为JSON并编码
	public String encryptCodeId(String codeId) {
		// Builds the text [{"codeId":"<id>"}] with JSONStringer, converts it to bytes in the
		// platform default charset and passes them through Base64Encoder.encode; on JSONException
		// the empty text is encoded instead.
		String plantText = "";
		try {

			JSONStringer json = new JSONStringer().array().object()
					.key("codeId").value(codeId).endObject();
			json.endArray();
			plantText = json.toString();
			System.out.println("sureMsg" + plantText);
		} catch (JSONException jse) {
			System.out.println("sureMsg error" + jse);
		}
		byte[] plantTextToByte = plantText.getBytes();
		byte[] querybyte = Base64Encoder.encode(plantTextToByte);
		String encryption = new String(querybyte);
		return encryption;
	}

	@Override
	public int getCount() {
		return verifications.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// convertView is ignored and a new row is inflated each time, so the three view fields
		// always refer to the row bound last.
		convertView = View.inflate(context,
				R.layout.item_orderverification_adapter, null);
		this.codeText = ((TextView) convertView.findViewById(R.id.XiaoFeiMa));
		this.statusText = ((TextView) convertView.findViewById(R.id.zhuangTai));
		this.actionButton = ((Button) convertView.findViewById(R.id.caoZuo));
		initHandler();
		this.codeText
				.setText(((Verification) verifications.get(position)).getCode());
		this.statusText
				.setText(((Verification) verifications.get(position)).getStatus());
		// The status is matched by exact string, so a null status throws, and any other text goes
		// to the expired branch.
		if (((Verification) verifications.get(position)).getStatus().equals(
				"未消费")) {
			this.actionButton.setText("发送消费码");
			this.actionButton.setOnClickListener(new SendCodeClickListener(
					this, position));
		} else {
			this.actionButton.setText("消费码已过期");
			this.actionButton.setBackgroundResource(R.drawable.radiobutton_false);
			this.actionButton.setTextColor(Color.rgb(160, 160, 160));
		}

		return convertView;
	}

}
