/*
 * Checks out the cart fragment's current tab on click: tabType "1" runs checkoutEntity, and any
 * other value, including "2", runs checkoutInvented.
 */
package com.bravenia.cc.cart;

import android.view.View;

class SubmitClickListener
implements View.OnClickListener
{
  final Cart_Fragment fragment;

  SubmitClickListener(Cart_Fragment cart_fragment)
  {
    this.fragment = cart_fragment;
  }

  @Override
  public void onClick(View view)
  {
    System.out.println("mType: " + this.fragment.tabType);
    if (this.fragment.tabType.equals("1"))
      this.fragment.checkoutEntity();
    else
      this.fragment.checkoutInvented();
  }
}
