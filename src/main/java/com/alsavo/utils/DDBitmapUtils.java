/*
 * Decodes a bitmap from a file path; BitmapFactory gives null when the file is missing or cannot
 * be decoded.
 */
package com.alsavo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DDBitmapUtils {
	public static Bitmap getResouceBitmap(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}
}
