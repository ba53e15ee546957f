/*
 * A ViewPager with only the constructor that layout inflation uses, so it can be declared in XML
 * but not built from a context alone.
 */
package com.alsavo.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DDViewPager extends ViewPager {
	public DDViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
