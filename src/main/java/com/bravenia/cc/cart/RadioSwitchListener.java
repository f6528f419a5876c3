/*
 * Switches the cart fragment between its two tabs. Every click resets the shown count and totals
 * to zero. A click on an unselected radio_entity or radio_invented view selects it, deselects the
 * other, recolours both, sets tabType to "1" or "2" and reloads the cart.
 */
package com.bravenia.cc.cart;

import android.view.View;

import com.bravenia.app.R;

class RadioSwitchListener implements View.OnClickListener{
    final Cart_Fragment fragment;

    RadioSwitchListener(Cart_Fragment cart_fragment){
        fragment = cart_fragment;
    }

    @Override
    public void onClick(View view){
        fragment.totalNumText.setText("0");
        fragment.totalPriceText.setText("金额:￥0  赠送积分：0EP  可抵积分：0EP");
        // Clicking the tab that is already selected still zeroes the totals, but it neither
        // changes tabType nor reloads; views with other ids also stop after the reset.
        if(!view.isSelected()){
            switch(view.getId()){
                case R.id.radio_entity:
                    fragment.entityButton.setSelected(true);
                    fragment.inventedButton.setSelected(false);
                    fragment.entityButton.setTextColor(fragment.getResources().getColor(R.color.red_bravenia));
                    fragment.inventedButton.setTextColor(fragment.getResources().getColor(R.color.hint_bravenia));
                    fragment.tabType = "1";
                    fragment.reloadCart();
                    break;
                case R.id.radio_invented:
                    fragment.inventedButton.setSelected(true);
                    fragment.entityButton.setSelected(false);
                    fragment.inventedButton.setTextColor(fragment.getResources().getColor(R.color.red_bravenia));
                    fragment.entityButton.setTextColor(fragment.getResources().getColor(R.color.hint_bravenia));
                    fragment.tabType = "2";
                    fragment.reloadCart();
                    break;
            }
        }
    }
}
