/*
 * Backs a list or grid with its own growing list of items. Row views come from the ViewHolder the
 * delegate supplies, and each row keeps its holder as its tag, so a recycled row is only rebound,
 * not rebuilt.
 */
package com.alsavo.ui.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {
	private final ViewHolderDelegate delegate;
	private final List<Object> data = new ArrayList<Object>();

	public DataAdapter(ViewHolderDelegate delegate) {
		this.delegate = delegate;
	}

	public void appendData(List<?> list) {
		// Items only accumulate, since nothing here removes them; the notify call makes the
		// attached list redraw.
		data.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item if positions change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is made only for a new row; a recycled convertView already carries its holder
		// in its tag, as the adapter has a single view type.
		if (convertView == null) {
			ViewHolder holder = delegate.getItemView();
			convertView = holder.createView(parent);
			convertView.setTag(holder);
		}
		((ViewHolder) convertView.getTag()).setData(data.get(position));
		return convertView;
	}
}
