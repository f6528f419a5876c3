package com.bravenia.cc.util;

/** The network that a connectivity broadcast found: its type name and whether it is Wi-Fi. */
public class HttpResult {

	private final String typeName;
	private final boolean wifi;

	public HttpResult(String typeName, boolean wifi) {
		this.typeName = typeName;
		this.wifi = wifi;
	}

	public String getTypeName() {
		return typeName;
	}

	public boolean isWifi() {
		return wifi;
	}
}
