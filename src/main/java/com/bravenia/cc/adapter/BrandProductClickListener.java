/*
 * Handles the cart-button tap on a brand product row by forwarding the position it was built with,
 * action code 0 and the clicked view to the adapter's listener.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class BrandProductClickListener implements View.OnClickListener
	{

	final BrandProductAdapter adapter;
	private final int position;
	
	BrandProductClickListener(BrandProductAdapter brandproductadpter, int i)
		{
			adapter = brandproductadpter;
			position=i;
		}

		public void onClick(View paramView)
		{
			adapter.listener.onItemViewClick(position, 0, paramView);
		}
	}
