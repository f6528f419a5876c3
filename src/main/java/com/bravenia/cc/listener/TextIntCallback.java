/*
 * Delivers a selected text and its id, together with a requestId integer.
 */
package com.bravenia.cc.listener;

/**
 * @Description 用于传递两个字符串值及一个整数
 */
public interface TextIntCallback {
    void onTextSelected(String text, String id,int requestId);
}
