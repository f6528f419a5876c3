/*
 * Confirms the picker: it reads the province, city and district items at the dialog's current
 * indexes, passes their names to onAddressSelected and the space-joined string to onCodeSelected,
 * then dismisses the dialog.
 */
package com.bravenia.cc.address;

import android.view.View;

class AddressConfirmListener implements View.OnClickListener {
    final AddressPickerDialog owner;

    AddressConfirmListener(AddressPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        System.out.println(" from : " + owner.getSelectedAddress());
        owner.listener.onAddressSelected(owner.provinceItems.get(owner.provinceIndex).name,
                owner.cityItems.get(owner.cityIndex).name,
                owner.districtItems.get(owner.districtIndex).name);
        owner.listener.onCodeSelected(owner.getSelectedAddress());
        owner.dismiss();
    }
}
