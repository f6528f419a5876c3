/*
 * Passes the list row fixed at construction and the chosen dialog item to showEvaluateRow, then
 * dismisses the dialog.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;

class OrderChoiceDialogListener implements DialogInterface.OnClickListener{
    final OrderList_Activity activity;
    private final int index;

    OrderChoiceDialogListener(OrderList_Activity orderlist, int index) {
        super();
        activity = orderlist;
        // index is the row this dialog was opened for; arg1 in onClick is the item the user chose.
        this.index = index;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        System.out.println(arg1+"()"+index);
        activity.showEvaluateRow(index, arg1);
        arg0.dismiss();
    }

}
