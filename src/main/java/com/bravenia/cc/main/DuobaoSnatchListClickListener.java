/*
 * Opens BrandProductList_Actitvty from Main_Duobao_Activity with no specific target: Id and level
 * are "0" and the title is empty.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class DuobaoSnatchListClickListener implements View.OnClickListener {
    final Main_Duobao_Activity activity;

    DuobaoSnatchListClickListener(Main_Duobao_Activity main_duobao_activity) {
        activity = main_duobao_activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent(activity.context, BrandProductList_Actitvty.class);
        // Flag 4 is the only extra that differs from DuobaoBargainListClickListener, which sends
        // 5.
        intent1.putExtra("flag", 4);
        intent1.putExtra("shopType", "1");
        intent1.putExtra("Id", "0");
        intent1.putExtra("level", "0");
        intent1.putExtra("title", "");
        activity.startActivity(intent1);
    }
}
