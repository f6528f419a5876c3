/*
 * Reacts to the two radio buttons of ProductConvert_Activity. Each choice sets the static
 * pointMode (1 for radio_sngle, 2 for radio_fornow). It colors the chosen button red_bravenia and
 * the other hint_bravenia. It then shows a cancelable loading dialog and requests product info
 * again from actProInfoUrl with productId.
 */
package com.bravenia.cc.main;

import android.app.ProgressDialog;
import android.widget.RadioGroup;

import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;

class ProductConvertCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ProductConvert_Activity activity;

    ProductConvertCheckedListener(ProductConvert_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_sngle:
                // pointMode is static, so its value is shared across instances of
                // ProductConvert_Activity and outlives this one.
                ProductConvert_Activity.pointMode = 1;
                activity.singleRadio.setTextColor(activity.getResources().getColor(
                        R.color.red_bravenia));
                activity.forNowRadio.setTextColor(activity.getResources().getColor(
                        R.color.hint_bravenia));
                // The last argument true makes the dialog cancelable with Back. The new dialog
                // replaces whatever loadingDialog referenced before.
                activity.loadingDialog = ProgressDialog.show(activity.context,
                        "", "请稍等，正在加载数据...", true, true);
                activity.request(ApiUrls.actProInfoUrl, 1, 0,
                        activity.productId);
                break;

            case R.id.radio_fornow:
                ProductConvert_Activity.pointMode = 2;
                activity.forNowRadio.setTextColor(activity.getResources().getColor(
                        R.color.red_bravenia));
                activity.singleRadio.setTextColor(activity.getResources().getColor(
                        R.color.hint_bravenia));
                activity.loadingDialog = ProgressDialog.show(activity.context, "",
                        "请稍等，正在加载数据...", true, true);
                activity.request(ApiUrls.actProInfoUrl, 1, 0,
                        activity.productId);
                break;
            // Any other id, including the -1 a RadioGroup reports when it is cleared, does
            // nothing.
            default:
                break;
        }
    }

}
