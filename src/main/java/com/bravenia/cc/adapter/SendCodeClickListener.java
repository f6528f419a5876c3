/*
 * Sends the code of one VerificationAdapter row when the row's button is clicked. The row's
 * Verification id is encoded by adapter.encryptCodeId and passed as the only element of the
 * argument array to HttpHelper, together with request code 1, the adapter's current handler and
 * its context.
 */
package com.bravenia.cc.adapter;

import android.util.Log;
import android.view.View;

import com.bravenia.cc.entity.Verification;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.common.ApiUrls;

class SendCodeClickListener implements View.OnClickListener {

	final VerificationAdapter adapter;
	private final int position;

	SendCodeClickListener(VerificationAdapter paramVerificationAdapter,
			int pos) {
		this.adapter = paramVerificationAdapter;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		String codeId = ((Verification) this.adapter.verifications.get(this.position))
				.getId();
		Log.d("******----", "-----------------codeId : " + codeId);
		String jsString = this.adapter.encryptCodeId(codeId);
		String arr[] = { jsString };
		// adapter.handler is read at click time, so the request reports to the handler installed
		// by the latest getView.
		HttpHelper.startRequestWithContext(this.adapter.app, ApiUrls.sendOrderCodeUrl,
				1, this.adapter.handler,
				this.adapter.context, arr);

	}
}
