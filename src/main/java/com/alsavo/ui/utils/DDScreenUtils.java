/*
 * Records the screen's pixel size once, when DDUIApplication starts, and derives sizes from it.
 */
package com.alsavo.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DDScreenUtils {
	public static int WIDTH, HEIGHT;

	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		WIDTH = metrics.widthPixels;
		HEIGHT = metrics.heightPixels;
	}

	/** Scales a size from the 320-wide design to the screen's width. */
	public static int to320(int size) {
		// Multiplying before dividing keeps precision: with WIDTH 1080, to320(100) is 108000 / 320
		// = 337, the fraction cut off. Before init WIDTH is 0 and every result is 0.
		return size * WIDTH / 320;
	}

	public static int getStatusBarHeight(Context context) {
		// Looks up the platform dimen by name; an id of 0 means it does not exist, and the height
		// is then 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
	}
}
