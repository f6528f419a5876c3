/*
 * Forwards a cart-button tap on a special-offer row to the adapter's listener, with the position
 * it was built with and action code 5. It does nothing when the adapter has no listener.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class SpecialItemClickListener implements View.OnClickListener
	{

	final SpecialAdapter adapter;
	private final int position;
	
	SpecialItemClickListener(SpecialAdapter specialadapter, int i)
		{
			adapter = specialadapter;
			position=i;
		}

		public void onClick(View paramView)
		{
			if (adapter.listener != null)
			{
				adapter.listener.onItemViewClick(position, 5, paramView);
			}
		}
	}
