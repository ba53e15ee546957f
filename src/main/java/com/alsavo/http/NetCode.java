/*
 * Carries a transport failure to ObjectRCB.onError; DDHttp fills codeStr with the exception's
 * toString.
 */
package com.alsavo.http;

public class NetCode {
	public final String codeStr;

	public NetCode(String codeStr) {
		this.codeStr = codeStr;
	}
}
