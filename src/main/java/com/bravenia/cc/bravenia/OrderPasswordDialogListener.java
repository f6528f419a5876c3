/*
 * For the password dialog's button, builds a form from the activity's orderId and the encoded
 * password, then sends it to payOrderUrl through the activity's request method.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

class OrderPasswordDialogListener implements DialogInterface.OnClickListener{
    final OrderList_Activity activity;
    private final EditText passwordInput;

    OrderPasswordDialogListener(OrderList_Activity orderlist, EditText changepwdEdit) {
        super();
        activity = orderlist;
        passwordInput = changepwdEdit;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        Map map = new HashMap();
        map.put("orderid", activity.orderId);
        // The password is trimmed before encoding, so leading or trailing spaces never reach
        // PasswordEncoder.
        map.put("password", PasswordEncoder.encode(passwordInput.getText().toString().trim()));
        // encodeParamsWithLog turns the two-entry map into the request body.
        String requestBody = HttpHelper.encodeParamsWithLog(map);
        activity.request(ApiUrls.payOrderUrl, 1, 3, requestBody);
    }
}
