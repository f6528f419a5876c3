/*
 * Opens BrandProductList_Actitvty from Main_Fragment with class_id and shopType both "1" and an
 * empty title. Here flag is put as the String "0" rather than an int, and no Id or level extra is
 * set.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class FragmentCategoryClickListener implements View.OnClickListener {
    final Main_Fragment fragment;

    FragmentCategoryClickListener(Main_Fragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activityContext, BrandProductList_Actitvty.class);
        intent.putExtra("class_id", "1");
        intent.putExtra("shopType", "1");
        intent.putExtra("flag", "0");
        intent.putExtra("title", "");
        fragment.startActivity(intent);
    }
}
