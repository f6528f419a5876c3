/*
 * Opens BrandProductList_Actitvty from Main_Duobao_Activity with no specific target: Id and level
 * are "0" and the title is empty.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class DuobaoBargainListClickListener implements View.OnClickListener {
    final Main_Duobao_Activity activity;

    DuobaoBargainListClickListener(Main_Duobao_Activity main_duobao_activity) {
        activity = main_duobao_activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, BrandProductList_Actitvty.class);
        // Flag 5 is the only extra that differs from DuobaoSnatchListClickListener, which sends 4.
        intent.putExtra("flag", 5);
        intent.putExtra("shopType", "1");
        intent.putExtra("Id", "0");
        intent.putExtra("level", "0");
        intent.putExtra("title", "");
        activity.startActivity(intent);
    }
}
