/*
 * Shows a list of Proper entities as check boxes labelled with each name. getView reuses rows
 * through a PropViewHolder in the view tag, tags each check box with its position and, on every
 * bind, checks the first one and unchecks the rest.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.bravenia.app.R;
import com.bravenia.cc.entity.Proper;

import java.util.List;

public class PropAdapter extends BaseAdapter {
	
	private List props;
	private Context context;
	private PropViewHolder holder;
	
	/*
	 * 商品规格适配器
	 */
	public PropAdapter(Context context,List props){
		this.context = context ;
		this.props = props ;
	}

	@Override
	public int getCount() {
		System.out.println(" **props.size()****: " + props.size());
		return props.size() ;
	}

	@Override
	public Object getItem(int position) {
		return props.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart; the position tag on the check box
		// is what identifies the item.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				holder = new PropViewHolder(this);
				convertView =View.inflate(context, R.layout.layout_prop_item, null);
				holder.propCheckBox = (CheckBox) convertView.findViewById(R.id.prop_item_rb);
				convertView.setTag(holder);
			}else{
				holder = (PropViewHolder) convertView.getTag();
			}
			
		// Stored as an Integer, so code holding only the check box can recover which list item it
		// shows.
		holder.propCheckBox.setTag(Integer.valueOf(position));
		//第一个默认选中。
		
			if(position ==0){
				// Checked state is rewritten from the position on each bind, so a choice made on a
				// row is replaced whenever that row is bound again.
				holder.propCheckBox.setChecked(true);
			}else{
				holder.propCheckBox.setChecked(false);
			}
			
		holder.propCheckBox.setText( ((Proper)props.get(position)).getName());
		Log.e("propAdatper", ((Proper)props.get(position)).getName());
		return convertView;
	}

	

}
