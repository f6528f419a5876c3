/*
 * Pays for the order when the password dialog is confirmed. The trimmed input is encoded with
 * PasswordEncoder, paired with the activity's orderId, and sent to payOrderUrl with request code
 * 3.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;

class MyorderPasswordDialogListener implements DialogInterface.OnClickListener {
    private final EditText editText;
    final Myorder activity;

    MyorderPasswordDialogListener(Myorder activity, EditText editText){
        this.activity = activity;
        this.editText = editText;
    }

    
    /**
     * The button index is ignored, so any button this listener is attached to submits the payment.
     */
    public void onClick(DialogInterface dialog, int which){
        HashMap params = new HashMap();
        params.put("orderid", this.activity.orderId);
        params.put("password", PasswordEncoder.encode(this.editText.getText().toString().trim()));
        String paramString = HttpHelper.encodeParamsWithLog(params);
        this.activity.request(ApiUrls.payOrderUrl, 1, 3, paramString);
    }
}
