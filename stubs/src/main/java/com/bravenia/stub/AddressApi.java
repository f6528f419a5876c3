// Part of the stand-in mall server (see MallServer): the calls of the app's address screens.
package com.bravenia.stub;

class AddressApi {

	static void register(MallServer server) {
	}
}
