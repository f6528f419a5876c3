// Part of the stand-in mall server (see MallServer): the calls of the app's member screens.
package com.bravenia.stub;

class MemberApi {

	static void register(MallServer server) {
	}
}
