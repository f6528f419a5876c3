/*
 * Dialog button callback for the free-order screen whose click does nothing, so only the dialog's
 * own handling takes place.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;

class FreeOrderDialogListener implements DialogInterface.OnClickListener {
    final FreeOrder_Activity activity;

    FreeOrderDialogListener(FreeOrder_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(DialogInterface dialog, int which){
    }
}
