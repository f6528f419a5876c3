/*
 * Holds the single text view of a SettingAdapter row and the adapter that created it.
 */
package com.bravenia.cc.adapter;

import android.widget.TextView;

class SettingViewHolder {
     TextView itemText;
     final SettingAdapter adapter;

     SettingViewHolder(SettingAdapter adapter) {
          this.adapter = adapter;
     }
}
