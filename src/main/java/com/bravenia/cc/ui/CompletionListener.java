/*
 * Callback interface with one argument-free notification, onComplete.
 */
package com.bravenia.cc.ui;

public interface CompletionListener
{
	public void onComplete();
}
