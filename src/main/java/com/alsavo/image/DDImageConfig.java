/*
 * Pairs the drawable DDImageLoader shows while fetching with the one it shows on failure.
 */
package com.alsavo.image;

public class DDImageConfig {
	public final int loadingRes, failRes;

	public DDImageConfig(int loadingRes, int failRes) {
		this.loadingRes = loadingRes;
		this.failRes = failRes;
	}
}
