package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class MyorderCommentListener implements View.OnClickListener {
    final Myorder activity;

    MyorderCommentListener(Myorder activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        this.activity.commentContent = this.activity.commentEdit.getText().toString();
        // The check uses trimmed text, so a comment of only spaces is rejected. Request code 7 uses
        // buildCommentParams.
        if (this.activity.commentContent.trim().equals("")) {
            this.activity.showToast("评价不能为空！");
        } else {
            this.activity.request(ApiUrls.addCommentUrl, 2, 7, this.activity.buildCommentParams());
        }
    }
}
