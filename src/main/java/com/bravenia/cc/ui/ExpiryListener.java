/*
 * Callback interface with one argument-free notification, onExpiring.
 */
package com.bravenia.cc.ui;

public interface ExpiryListener
{
	public void onExpiring();
}
