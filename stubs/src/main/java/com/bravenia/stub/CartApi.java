// Part of the stand-in mall server (see MallServer): the calls of the app's cart screens.
package com.bravenia.stub;

class CartApi {

	static void register(MallServer server) {
	}
}
