/*
 * Shows the About screen with no title bar and turns its phone and link text views into actions.
 * Tapping the phone number opens the dialer with that number filled in. Tapping the link opens the
 * parsed URI in whatever app handles ACTION_VIEW. onCreate must set the layout before initViews
 * looks up these views.
 */
package com.bravenia.cc.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravenia.app.R;

public class About_Activity extends Activity implements View.OnClickListener{
	private TextView telephoneView;
	private TextView linkView;
	public void initViews(){
		telephoneView = (TextView)findViewById(R.id.about_tv_telephone);
		telephoneView.setOnClickListener(this);
		linkView =(TextView)findViewById(R.id.about_tv_link);
		// ORing in UNDERLINE_TEXT_FLAG underlines the link while keeping the paint's existing
		// flags; anti-aliasing then smooths the text and underline.
		linkView.getPaint().setFlags(linkView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		linkView.getPaint().setAntiAlias(true);
		linkView.setOnClickListener(this);
	}
	public void back(View view){
		finish();
	}
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch(v.getId()){
		case R.id.about_tv_telephone:
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call; trim drops surrounding spaces from the displayed text.
			intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + telephoneView.getText().toString().trim())); 
			this.startActivity(intent);
			break;
		case R.id.about_tv_link:
			// The link view's visible text is used directly as the target URI, so the text must be
			// a full address with its scheme.
			Uri uri = Uri.parse( linkView.getText().toString().trim());
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_about);
		this.initViews();
	}


}
