/*
 * Callback that hands back a chosen province, city and district, or one code.
 */
package com.bravenia.cc.listener;

public interface AddressCallback {
    void onAddressSelected(String province, String city, String district);

    void onCodeSelected(String code);
}
