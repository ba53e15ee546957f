/*
 * Joins the host and each added path verbatim into one URL, adding no slashes or encoding.
 */
package com.alsavo.http;

public class DDUrlBuilder {
	private final StringBuilder url;

	public DDUrlBuilder(String host) {
		url = new StringBuilder(host);
	}

	public void add(String path) {
		url.append(path);
	}

	@Override
	public String toString() {
		return url.toString();
	}
}
