/*
 * Grid of Proper items that reports a tapped item's id and name to a TextIntCallback, together
 * with the integer given at construction. ProperItemClickListener handles the clicks.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.widget.GridView;

import com.bravenia.cc.entity.Proper;

public class ProperGridView extends GridView
{

	private int position = 0;
	com.bravenia.cc.listener.TextIntCallback selectListener;
	private ProperItemClickListener itemClickListener;

	public ProperGridView(Context context, int settype,
			com.bravenia.cc.listener.TextIntCallback selectListener)
	{
		super(context);
		this.position = settype;
		this.selectListener = selectListener;
		setup();
	}

	public void setup()
	{
		itemClickListener = new ProperItemClickListener(this);
		setOnItemClickListener(itemClickListener);
	}

	public int getj()
	{
		return position;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// An AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a measure spec holds, lets
		// the grid grow to fit every row instead of scrolling.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}

	public void setselectposition(Proper proper)
	{
		selectListener.onTextSelected(proper.getId(), proper.getName(),
				position);
	}
}
