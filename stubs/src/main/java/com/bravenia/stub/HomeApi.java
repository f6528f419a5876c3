// Part of the stand-in mall server (see MallServer): the calls of the app's home screens.
package com.bravenia.stub;

class HomeApi {

	static void register(MallServer server) {
	}
}
