/*
 * Title-and-message dialog sized from a screen width passed in by the caller; it sets no click
 * listeners, cannot be cancelled by an outside touch, and makes its cancel button visible when
 * showCancel is true.
 */
package com.bravenia.cc.address;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bravenia.app.R;

public class MessageDialog extends Dialog {

    private int screenWidth;

    private TextView titleView;
    private TextView contentView;

    private Button cancelButton;

    private int layoutRes;
    private String title = "title";
    private String content = "content";
    private Boolean showCancel = false;

    public MessageDialog(Context context, int theme, int layoutRes, int screenWidth, String title, String content, Boolean showCancel) {
        super(context, theme);
        this.layoutRes = layoutRes;
        this.screenWidth = screenWidth;
        this.title = title;
        this.content = content;
        this.showCancel = showCancel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.layoutRes != 0) {
            this.setContentView(layoutRes);
        }
        this.titleView = (TextView) this.findViewById(R.id.mydialog_title);
        this.contentView = (TextView) this.findViewById(R.id.mydialog_content);
        this.cancelButton = (Button) this.findViewById(R.id.mydialog_button_cancel);

        this.titleView.setText(title);
        this.contentView.setText(content);

        this.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Width is 8/10 and height 11/10 of the given width after integer division by 10; a
        // screenWidth of 720 gives a 576 by 792 window.
        wl.width = screenWidth / 10 * 8;
        wl.height = screenWidth / 10 * 11;
        getWindow().setAttributes(wl);

        if (this.showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }
}
