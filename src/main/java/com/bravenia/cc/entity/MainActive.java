package com.bravenia.cc.entity;

/**
 * A home activity entry: its icon and the page it links to.
 */
public class MainActive {

	private String icon;
	private String url;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
