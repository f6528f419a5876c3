/*
 * Reacts when one of the dialog's wheels stops: it finds the wheel by comparing references, greys
 * every visible row of that wheel, and passes the selected item's index to the matching select
 * method, which darkens the chosen row.
 */
package com.bravenia.cc.address;

import android.graphics.Color;
import android.widget.TextView;

import com.bravenia.cc.view.AbstractWheel;
import com.bravenia.cc.view.OnSelectListener;

class AddressWheelListener implements OnSelectListener {
    final AddressPickerDialog owner;

    AddressWheelListener(AddressPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(AbstractWheel wheel) {
        int selectedIndex = wheel.getSelectedItemPosition();
        if (wheel == owner.districtWheel) {
            for (int i = 0; i < owner.districtWheel.getChildCount(); i++) {
                TextView s = (TextView) owner.districtWheel.getChildAt(i);
                s.setTextColor(Color.rgb(169, 169, 169));
            }
            // The wheel position picks the item, and the item's own index is passed on; the
            // loaders build items with index equal to list position, so the two agree.
            AddressItem item1 = owner.districtItems.get(selectedIndex);
            owner.selectDistrict(item1.index);
        } else if (wheel == owner.cityWheel) {
            for (int i = 0; i < owner.cityWheel.getChildCount(); i++) {
                TextView s = (TextView) owner.cityWheel.getChildAt(i);
                s.setTextColor(Color.rgb(169, 169, 169));
            }
            AddressItem item1 = owner.cityItems.get(selectedIndex);
            owner.selectCity(item1.index);
        } else if (wheel == owner.provinceWheel) {
            for (int i = 0; i < owner.provinceWheel.getChildCount(); i++) {
                TextView s = (TextView) owner.provinceWheel.getChildAt(i);
                s.setTextColor(Color.rgb(169, 169, 169));
            }
            AddressItem item1 = owner.provinceItems.get(selectedIndex);
            owner.selectProvince(item1.index);
        }
    }
}
