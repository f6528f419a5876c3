package com.bravenia.cc.view;

/**
 * Receives the wheel itself; read the selection from it.
 */
public interface OnSelectListener {
    /**
     * @param wheel the wheel.
     */
    void onSelected(AbstractWheel wheel);
}
