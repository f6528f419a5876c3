// Part of the stand-in mall server (see MallServer): the calls of the app's favourites screens.
package com.bravenia.stub;

class FavouritesApi {

	static void register(MallServer server) {
	}
}
