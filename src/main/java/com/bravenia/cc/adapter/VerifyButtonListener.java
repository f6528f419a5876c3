/*
 * Click handler for one row's verify button. It copies that row's product fields into the adapter,
 * shows a progress dialog and starts the order-codes request, whose reply OrderCodesHandler turns
 * into the verification dialog.
 */
package com.bravenia.cc.adapter;

import android.app.ProgressDialog;
import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.OrderProducts;
import com.bravenia.cc.http.HttpHelper;

class VerifyButtonListener implements View.OnClickListener {
	final OrderVerificationAdapter adapter;
	private final int position;

	VerifyButtonListener(OrderVerificationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// These copies are shared adapter state: showVerificationDialog later reads the name,
		// image, count and used number from them, so the latest click wins.
		adapter.productId = ((OrderProducts) adapter.products.get(position))
				.getProduct_id();
		adapter.imageUrl = ((OrderProducts) adapter.products.get(position))
				.getProImg();
		adapter.productName = ((OrderProducts) adapter.products.get(position))
				.getProName();
		adapter.count = ((OrderProducts) adapter.products.get(position)).getProCounts();
		adapter.usedNum = ((OrderProducts) adapter.products.get(position))
				.getUsed_num();
		adapter.detailId = ((OrderProducts) adapter.products.get(position))
				.getDetail_Id();
		// Cancelable progress dialog; OrderCodesHandler cancels it when a what 3 reply arrives.
		adapter.progressDialog = ProgressDialog.show(adapter.context, "", "请稍等，正在加载数据...",
				true, true);
		// The request carries the Base64-encoded JSON from encodeSureMessage, and its reply goes
		// to the current adapter.handler.
		HttpHelper.startRequestWithContext(adapter.app, ApiUrls.orderCodesUrl, 1,
				adapter.handler, adapter.context, new String[] { adapter.encodeSureMessage(adapter.orderId, adapter.productId, adapter.detailId) });
		
	}

}
