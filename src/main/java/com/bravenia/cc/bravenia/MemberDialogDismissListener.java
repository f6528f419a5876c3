/*
 * Closes the dialog on any button click. The button index is ignored, so the same listener serves
 * any close-style button.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;

class MemberDialogDismissListener implements DialogInterface.OnClickListener {
    final Member_Activity activity;

    MemberDialogDismissListener(Member_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
