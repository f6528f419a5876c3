// Part of the stand-in mall server (see MallServer): the calls of the app's products screens.
package com.bravenia.stub;

class ProductsApi {

	static void register(MallServer server) {
	}
}
