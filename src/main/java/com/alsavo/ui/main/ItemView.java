/*
 * The tile's whole view is the TextView built in createView, sized from DDMetroMenu's item
 * dimensions, and setData only changes its text.
 */
package com.alsavo.ui.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alsavo.commons.config.DDModule;
import com.alsavo.ui.listview.ViewHolder;

/** A menu tile showing a module's title. */
public class ItemView implements ViewHolder {
	private TextView title;

	@Override
	public View createView(ViewGroup parent) {
		title = new TextView(parent.getContext());
		// Uses AbsListView.LayoutParams because the tile sits directly in an AbsListView such as a
		// GridView.
		title.setLayoutParams(new AbsListView.LayoutParams(DDMetroMenu.getItemWidth(),
				DDMetroMenu.getItemHeight()));
		title.setGravity(Gravity.CENTER);
		// The value is ARGB, so this is white at alpha 0x80, about half opaque, under black text.
		title.setBackgroundColor(0x80FFFFFF);
		title.setTextColor(0xFF000000);
		return title;
	}

	@Override
	public void setData(Object data) {
		// The item must be a DDModule, and createView must have run first or title is still null.
		title.setText(((DDModule) data).title);
	}
}
