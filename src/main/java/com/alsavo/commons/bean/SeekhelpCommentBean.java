/*
 * A comment passed between screens as an Intent extra, hence Serializable.
 */
package com.alsavo.commons.bean;

import java.io.Serializable;

public class SeekhelpCommentBean implements Serializable {
	public String cid, commentType, commentFid, content;
}
