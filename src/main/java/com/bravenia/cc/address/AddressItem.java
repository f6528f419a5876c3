/*
 * One row of an address wheel, holding its list position, display name and selected flag; a
 * selected item starts with dark text (48,48,48), and the others start light grey (169,169,169).
 */
package com.bravenia.cc.address;

import android.graphics.Color;

public class AddressItem {
    final AddressPickerDialog owner;

    public int index;
    public String name;
    public boolean selected = false;
    public int textColor = Color.rgb(169, 169, 169);

    public AddressItem(AddressPickerDialog owner, int index, String name, boolean selected) {
        this.owner = owner;
        this.index = index;
        this.name = name;
        this.selected = selected;
        if (this.selected) {
            this.textColor = Color.rgb(48, 48, 48);
        }
    }
}
