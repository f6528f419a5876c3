/*
 * Follows a scanned pay code from the member centre to the bar-code pay screen. Bravenia_Fragment
 * is hosted in a plain FragmentActivity, and its scan entry must start CaptureActivity for a
 * result. The scanner's own result code and intent are then handed back to the host, which has to
 * start BarCodePay_Activity with the code unchanged. Two codes that carry no orderId must show the
 * scan hint instead.
 */
package com.bravenia.cc.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bravenia.app.R;
import com.bravenia.cc.bravenia.BarCodePay_Activity;
import com.bravenia.cc.bravenia.Bravenia_Fragment;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scanning a pay code from the member centre. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayTest {

	@Test
	public void aScannedCodeGoesFromTheMemberCentreToBarCodePay() throws Exception {
		CartFixture.buyer();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The transaction is run at once so that the fragment's views exist before the
		// findViewById call below.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Bravenia_Fragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		host.findViewById(R.id.bravenia_ll_two_code).performClick();
		// The scan is started for a result, so it appears in the for-result queue.
		Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// Copying the request intent and adding "code" makes the scanner answer with that code.
		Activity scanner = Robolectric.buildActivity(CaptureActivity.class,
				new Intent(scan).putExtra("code", "http://127.0.0.1/pay?orderId=1&shopId=1")).setup().get();
		// The host receives exactly what the scanner set, as the system would deliver it.
		shadowOf(host).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		Intent barCode = shadowOf(host).getNextStartedActivity();
		assertEquals(BarCodePay_Activity.class.getName(), barCode.getComponent().getClassName());
		assertEquals("http://127.0.0.1/pay?orderId=1&shopId=1", barCode.getStringExtra("result"));
		BarCodePay_Activity phone = Robolectric.buildActivity(BarCodePay_Activity.class,
				new Intent().putExtra("result", "tel:10086")).setup().get();
		// A non-http code shows the scan hint.
		assertEquals(android.view.View.VISIBLE, phone.findViewById(R.id.Relat_scan).getVisibility());
		BarCodePay_Activity shopOnly = Robolectric.buildActivity(BarCodePay_Activity.class,
				new Intent().putExtra("result", "http://127.0.0.1/pay?shopId=1")).setup().get();
		// A pay URL that has a shopId but no orderId also shows the hint.
		assertEquals(android.view.View.VISIBLE, shopOnly.findViewById(R.id.Relat_scan).getVisibility());
	}
}
