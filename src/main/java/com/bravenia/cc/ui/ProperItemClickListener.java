/*
 * On a tap, passes the tapped Proper to the grid's callback, then checks that row's CheckBox and
 * unchecks the others.
 */
package com.bravenia.cc.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bravenia.cc.entity.Proper;

class ProperItemClickListener implements AdapterView.OnItemClickListener 
{
	private ProperGridView grid;
	public ProperItemClickListener (ProperGridView grid)
	{
		this.grid = grid;
	}

	public void setCheckedPosition(int position) 
	{
		 // Each child must be a LinearLayout whose first child is a CheckBox, and getChildAt
		 // indexes only the child views currently laid out.
		 int count = grid.getAdapter().getCount();
	     for(int i = 0; i < count; i++)
	     {
	    	  LinearLayout l = (LinearLayout)grid.getChildAt(i);
		      CheckBox cb = (CheckBox)l.getChildAt(0);
	    	
	         if(position == i)
	         {
	                   cb.setChecked(true);
	         }
	         else
	         {     
	                   cb.setChecked(false);

	         }
	     }
	 }

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) 
	{
		Proper sub= (Proper) grid.getAdapter().getItem(position);
		// The callback runs before the check marks change.
		grid.setselectposition(sub);
		setCheckedPosition(position);
	}


}
