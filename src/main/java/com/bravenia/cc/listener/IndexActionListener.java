/*
 * Callback reporting a changed index range, or one index with its new value.
 */
package com.bravenia.cc.listener;

public interface IndexActionListener {
    void onRangeChanged(int startIndex, int endIndex);

    void onIndexChanged(int index, int value);
}
