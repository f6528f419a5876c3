/*
 * Routes a tap on a brand entry of Main_Fragment by that entry's level string. Levels "1" and "2"
 * open BrandList_Activity to browse further, and levels "3" and "4" open BrandProductList_Actitvty
 * directly. For example, a level of "2" leads to the brand list, while "4" leads to the product
 * list.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.MainBrand;

class FragmentBrandItemClickListener implements AdapterView.OnItemClickListener {
    final Main_Fragment fragment;

    FragmentBrandItemClickListener(Main_Fragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = null;
        // The level is compared with equals, so a null level throws NullPointerException.
        String s = ((MainBrand) fragment.brandList.get(i)).getLevel();
        System.out.println((new StringBuilder("level : ")).append(s).toString());
        if (!s.equals("1") && !s.equals("2")) {
            // Levels 3 and 4 go straight to the product list with int flag 0, shopType 1, the
            // level itself, and the brand's own id and title.
            if (s.equals("3") || s.equals("4")) {
                intent = new Intent(fragment.activityContext, BrandProductList_Actitvty.class);
                intent.putExtra("shopType", "1");
                intent.putExtra("level", s);
                intent.putExtra("flag", 0);
                intent.putExtra("Id", ((MainBrand) fragment.brandList.get(i)).getId());
                intent.putExtra("title", ((MainBrand) fragment.brandList.get(i)).getTitle());
            }
        } else {
            // For levels 1 and 2 the id travels as categoryId along with the icon, and
            // brandSubtitle receives the level value itself.
            intent = new Intent(fragment.activityContext, BrandList_Activity.class);
            intent.putExtra("categoryId", ((MainBrand) fragment.brandList.get(i)).getId());
            intent.putExtra("level", s);
            intent.putExtra("title", ((MainBrand) fragment.brandList.get(i)).getTitle());
            intent.putExtra("brandSubtitle", ((MainBrand) fragment.brandList.get(i)).getLevel());
            intent.putExtra("brandmallsrc", ((MainBrand) fragment.brandList.get(i)).getIcon());
        }
        fragment.startActivity(intent);
    }
}
