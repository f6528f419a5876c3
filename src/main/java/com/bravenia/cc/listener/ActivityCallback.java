/*
 * Callback contract for a screen's back action and readiness.
 */
package com.bravenia.cc.listener;

public interface ActivityCallback {
    void onBack();

    void onReady();

}
