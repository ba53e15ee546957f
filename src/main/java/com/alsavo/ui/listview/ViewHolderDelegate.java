/*
 * Gives DataAdapter a new ViewHolder for every row it has to create.
 */
package com.alsavo.ui.listview;

public interface ViewHolderDelegate {
	ViewHolder getItemView();
}
