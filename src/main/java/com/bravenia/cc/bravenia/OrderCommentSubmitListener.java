/*
 * Copies the typed evaluation into activity.content and sends buildAppraiseMsg to addCommentUrl.
 * Empty text is refused with a toast.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class OrderCommentSubmitListener implements View.OnClickListener{
    final OrderList_Activity activity;

    OrderCommentSubmitListener(OrderList_Activity orderlist) {
        super();
        activity = orderlist;
    }

    public void onClick(View paramView) {
        activity.content = activity.appraiseEdit.getText().toString();
        // Only exactly empty text is refused, because the text is not trimmed; whitespace-only
        // content is sent.
        if(activity.content.equals("")) {
            activity.showToast("请输入评价内容！");
            return;
        }
        activity.request(ApiUrls.addCommentUrl, 2, 7, activity.buildAppraiseMsg());
    }
}
