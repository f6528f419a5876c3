// Stand-in for the bar-code scanner, whose camera can't be had here: it returns the code that its
// intent's "code" extra holds as the "result" that the member centre reads.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = getIntent().getStringExtra("code");
		if (code == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("result", code));
		}
		finish();
	}
}
