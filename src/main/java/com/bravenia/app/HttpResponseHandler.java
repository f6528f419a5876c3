/*
 * Turns HTTP result messages into calls on a DHFragment: a what-3 message holds a JSON response
 * string and a code in arg1, and a what-4 message marks a failed request with a toast.
 */
package com.bravenia.app;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class HttpResponseHandler extends Handler {

    final DHFragment fragment;

    HttpResponseHandler(DHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        // The loading dialog is shown here and cancelled at the end of this same call, so it only
        // spans the synchronous handling of one message.
        fragment.progressDialog = ProgressDialog.show(fragment.context, "",
                "请稍等，正在加载数据...", true, true);
        switch (msg.what) {
            case 3:

                Log.d("msg.what", msg.what + "-");
                try {
                    String response = (String) msg.obj;
                    int returnCode = msg.arg1;
                    Log.d("bravenia.cc", "返回报文" + response);
                    // The body must parse as a JSON object with a "recode" string; a parse error,
                    // a non-object value, a missing key or an exception from onResponse is caught
                    // and printed, and handling goes on to the cancel below.
                    JSONTokener jsonTokener = new JSONTokener(response);
                    JSONObject resJO = (JSONObject) jsonTokener.nextValue();
                    String recode = resJO.getString("recode");
                    fragment.onResponse(resJO, recode, returnCode);

                }
                catch (Exception e) {
                    e.printStackTrace();

                }
                Log.d("-----HTTP_RESPONSE_OK---", "-------HTTP_RESPONSE_OK-----");
                break;
            case 4:
                System.out.println("错误码： " + msg.obj);
                Toast.makeText(fragment.context, "访问网络失败", Toast.LENGTH_SHORT).show();
                Log.d("-----HTTP_RESPONSE_FAIL---", "-------HTTP_RESPONSE_FAIL-----");
                break;
            default:
                break;
        }
        fragment.progressDialog.cancel();
    }
}
