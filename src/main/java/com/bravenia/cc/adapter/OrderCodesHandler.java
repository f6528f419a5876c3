/*
 * Handles the reply to the order-codes request that VerifyButtonListener starts. For what 3 it
 * parses the JSON string in msg.obj. When recode is "1" it replaces the adapter's verifications
 * with one Verification per datalist entry; otherwise it toasts remsg. A parse failure or what 4
 * cancels the progress dialog and returns, so showVerificationDialog runs only after a handled
 * reply or an unknown what.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.cc.entity.Verification;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class OrderCodesHandler extends Handler
{
	final OrderVerificationAdapter adapter;

	OrderCodesHandler(OrderVerificationAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 3:
		{
			try
			{
				String json = (String) msg.obj;
				JSONTokener jsonParser = new JSONTokener(json);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				// recode is compared as a string, and a reply that is not an object or lacks the
				// key throws into the catch.
				if (person.getString("recode").equals("1"))
				{
					// Clearing first keeps codes from an earlier reply out of the list the dialog
					// shows.
					adapter.verifications.clear();
					JSONArray array = person.getJSONArray("datalist");
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject data = array.getJSONObject(i);
						Verification verification = new Verification();
						verification.setCode(data.getString("code"));
						verification.setId(data.getString("id"));
						verification.setStatus(data.getString("status"));

						adapter.verifications.add(verification);
					}
				}
				else
				{
					Toast.makeText(adapter.context,
							person.getString("remsg"), Toast.LENGTH_SHORT).show();
				}

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				adapter.progressDialog.cancel();
				return;
			}
			// Closes the progress dialog once the what 3 reply has been handled.
			adapter.progressDialog.cancel();
			break;
		}
		case 4:
		{
			Toast.makeText(adapter.context, "访问网络失败", Toast.LENGTH_SHORT).show();
			adapter.progressDialog.cancel();
			return;
		}

		}
		// Runs for handled replies and unknown what values, so the dialog opens; failures return
		// earlier.
		adapter.showVerificationDialog();
	}
}
