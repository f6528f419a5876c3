// Part of the stand-in mall server (see MallServer): the calls of the app's pay screens.
package com.bravenia.stub;

class PayApi {

	static void register(MallServer server) {
	}
}
