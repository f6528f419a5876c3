/*
 * Holds the check box of one PropAdapter row and the adapter that built it.
 */
package com.bravenia.cc.adapter;

import android.widget.CheckBox;

class PropViewHolder {
	
	CheckBox propCheckBox ;
	final PropAdapter adapter ;

	PropViewHolder(PropAdapter adapter) {
		this.adapter = adapter ;
	}
	
}
