/*
 * A seek-help item handed to the detail screen as a Serializable argument; its id becomes a
 * comment's cid.
 */
package com.alsavo.commons.bean;

import java.io.Serializable;

public class SeekhelpDetailBean implements Serializable {
	public String id, title, content;
}
