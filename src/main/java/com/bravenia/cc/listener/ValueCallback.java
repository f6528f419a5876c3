/*
 * The receiver gets both strings at once through onPairSelected.
 */
package com.bravenia.cc.listener;

/**
 * @Description 用于传递一对字符串值
 */
public interface ValueCallback {
    void onPairSelected(String text1, String text2);
}
