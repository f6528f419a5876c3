package com.zxing.activity;

import android.app.Activity;

/**
 * The code scanner that the member centre opens for a result; scanning needs a camera, so on its
 * own it shows an empty screen and returns nothing.
 */
public class CaptureActivity extends Activity {
}
