/*
 * One row of DataAdapter: createView builds its view once, and setData binds an item each time the
 * row shows one.
 */
package com.alsavo.ui.listview;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHolder {
	View createView(ViewGroup parent);

	void setData(Object data);
}
