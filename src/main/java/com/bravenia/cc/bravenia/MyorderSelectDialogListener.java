/*
 * Passes the order row position fixed at construction and the chosen item index to
 * openCommentPanel, then closes the dialog.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;

class MyorderSelectDialogListener implements DialogInterface.OnClickListener {
    private final int position;
    final Myorder activity;

    MyorderSelectDialogListener(Myorder activity, int position){
        this.activity = activity;
        this.position = position;
    }

    
    public void onClick(DialogInterface dialog, int which){
        // Logs which, then position, for example "2()5" for item 2 on row 5.
        System.out.println(new StringBuilder(String.valueOf(which)).append("()").append(this.position).toString());
        this.activity.openCommentPanel(this.position, which);
        dialog.dismiss();
    }
}
