package com.bravenia.cc.entity;

/**
 * A home banner: the image path and the page it links to.
 */
public class MainBanner {

	private String src;
	private String url;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
