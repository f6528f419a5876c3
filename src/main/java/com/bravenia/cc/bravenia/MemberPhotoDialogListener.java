/*
 * Acts on the member icon dialog's choice: item 0 picks an existing image, item 1 takes a new
 * photo, and any other index does nothing.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MemberPhotoDialogListener implements DialogInterface.OnClickListener {
    final Member_Activity activity;

    MemberPhotoDialogListener(Member_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(DialogInterface dialog, int which){
        switch (which) {
            case 0:
            {
                // The static supportsDocuments flag chooses between the document picker and the
                // gallery picker.
                if (Member_Activity.supportsDocuments) {
                    this.activity.openDocumentPicker();
                } else {
                    this.activity.openGalleryPicker();
                }
                break;
            }
            case 1:
            {
                // The "output" extra has the camera write the image into iconFile. The result
                // returns to onActivityResult under request code 4.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", Uri.fromFile(this.activity.iconFile));
                this.activity.startActivityForResult(intent, 4);
                break;
            }
            default:
            {
                return;
            }
        }
    }
}
