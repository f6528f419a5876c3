/*
 * Dialog with a title, a message and OK and cancel buttons from an optional layout; both buttons
 * just dismiss it, touching outside does not cancel it, and its window size comes from the screen
 * width held by DHApplication.
 */
package com.bravenia.cc.address;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

    private int screenWidth;

    private TextView titleView;
    private TextView contentView;

    private Button okButton, cancelButton;

    private View customView;

    private int layoutRes;
    private String title = "title";
    private String content = "content";
    private Boolean showCancel = false;

    private Context context;
    private DHApplication application;

    public ConfirmDialog(Context context, int theme, int layoutRes, String title, String content, Boolean showCancel) {
        super(context, theme);
        this.context = context;
        this.layoutRes = layoutRes;
        this.title = title;
        this.content = content;
        this.showCancel = showCancel;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.layoutRes != 0) {
            this.customView = LayoutInflater.from(this.context).inflate(layoutRes, null);
            this.setContentView(customView);
        }

        // The context's application must be a DHApplication, because it is cast to read the screen
        // width.
        this.application = (DHApplication) this.context.getApplicationContext();
        this.screenWidth = application.getScreenWidth();
        this.titleView = (TextView) this.findViewById(R.id.mydialog_title);
        this.contentView = (TextView) this.findViewById(R.id.mydialog_content);

        this.okButton = (Button) this.findViewById(R.id.mydialog_button_ok);
        this.cancelButton = (Button) this.findViewById(R.id.mydialog_button_cancel);
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        this.titleView.setText(title);
        this.contentView.setText(content);

        this.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Width is 8/10 and height 11/10 of the screen width, with the tenth taken by integer
        // division first: 1080 px gives 864 by 1188, and 1085 px gives the same because 1085 / 10
        // is 108.
        wl.width = screenWidth / 10 * 8;
        wl.height = screenWidth / 10 * 11;
        getWindow().setAttributes(wl);

        // The cancel button is only made visible here; when showCancel is false, its visibility is
        // whatever the layout defines.
        if (this.showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }


}
