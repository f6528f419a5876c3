/*
 * Shows an array of strings as setting_lv_item rows whose text size comes from the list_textsize
 * preference.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravenia.app.R;

public class SettingAdapter extends BaseAdapter {
     
     String[] items;
     Context context;
     SettingViewHolder holder;
     private final String preferencesName = "bravenia.cc";

     public SettingAdapter(Context context, String[] items){
          this.context = context;
          this.items = items;
     }

     @Override
     public int getCount() {
          return items.length;
     }

     @Override
     public Object getItem(int position) {
          return null;
     }

     @Override
     public long getItemId(int position) {
          return 0;
     }

     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
          holder = new SettingViewHolder(this);
          if(convertView == null){
               convertView = View.inflate(context, R.layout.setting_lv_item, null);
               holder.itemText = (TextView) convertView.findViewById(R.id.setting_item_tv);
               convertView.setTag(holder);
          }else{
               holder = (SettingViewHolder) convertView.getTag();
          }
          // Preferences are read on every bind, so a changed list_textsize shows as soon as rows
          // are rebound, for example after notifyDataSetChanged; 14 is used when the key is
          // absent.
          SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, android.content.Context.MODE_PRIVATE);
          // setTextSize(float) takes scaled pixels, so the stored int is treated as sp.
          holder.itemText.setTextSize(sharedPreferences.getInt("list_textsize", 14));
          // trim drops leading and trailing whitespace from each entry; a null array element
          // throws here.
          holder.itemText.setText(items[position].toString().trim());
          return convertView;
     }

}
