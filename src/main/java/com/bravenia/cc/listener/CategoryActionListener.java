/*
 * Callback contract that category and cart views use to report selections back to their host. It
 * covers level selections, detailed two- and three-level picks with ids, a shop with its product
 * views and a checked-state array, a chosen product or name, and removing or moving an item.
 */
package com.bravenia.cc.listener;

import android.util.SparseBooleanArray;

import com.bravenia.cc.view.CartProductView;
import com.bravenia.cc.view.CartShopView;

import java.util.List;

public interface CategoryActionListener {
    void onSelect(int level, int selected);

    void onSelectDetailed(int level, int selectedLevel1, String selectedLevel2, String id2, String id3);

    void onSelectList(int level, CartShopView cartShopView, List cartProductViews,SparseBooleanArray ff);

    void onInfoSelected(CartProductView cartProductView);

    void onNameSelected(String name);

    void onRemove(int position);

    void onMove(int position,int userid);
}
