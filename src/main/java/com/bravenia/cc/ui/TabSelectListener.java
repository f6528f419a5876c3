/*
 * Told the index of a tab that is tapped while already selected.
 */
package com.bravenia.cc.ui;

public interface TabSelectListener 
{
	public void onTabSelected(int num);

}
