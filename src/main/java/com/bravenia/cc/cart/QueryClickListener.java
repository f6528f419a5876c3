/*
 * Click listener that calls the cart fragment's applyCheck with all three arguments zero.
 */
package com.bravenia.cc.cart;

import android.view.View;

class QueryClickListener
implements View.OnClickListener
{
  final Cart_Fragment fragment;

  QueryClickListener(Cart_Fragment cart_fragment)
  {
    this.fragment = cart_fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.applyCheck(0, 0, 0);
  }
}
