/*
 * Base listener whose two callbacks do nothing; subclasses override either.
 */
package com.bravenia.cc.http;

import com.bravenia.cc.util.HttpResult;

public class NetworkChangeListener {

	public void onConnected(HttpResult dh) {
		
	}
	
	public void onDisconnected() {
		
	}
	
}
