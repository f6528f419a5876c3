// Part of the stand-in mall server (see MallServer): the calls of the app's orders screens.
package com.bravenia.stub;

class OrdersApi {

	static void register(MallServer server) {
	}
}
