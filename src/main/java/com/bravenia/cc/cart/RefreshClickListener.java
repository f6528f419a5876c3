/*
 * Click listener that calls the cart fragment's updateNetworkState on each click.
 */
package com.bravenia.cc.cart;

import android.view.View;

class RefreshClickListener
implements View.OnClickListener
{
  final Cart_Fragment fragment;

  RefreshClickListener(Cart_Fragment cart_fragment)
  {
    this.fragment = cart_fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.updateNetworkState();
  }
}
