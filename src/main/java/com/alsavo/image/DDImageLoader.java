/*
 * Fetches one image per call on a new thread through java.net.URL, so any scheme URL supports
 * works, including file:. It then posts the decoded bitmap, or the failure drawable, back to the
 * main looper for the view.
 */
package com.alsavo.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DDImageLoader {
	/** Shows config's loading image, then the image at url or config's failure image. */
	public static void loadImage(Context context, final String url, final ImageView view,
			final DDImageConfig config, Object listener) {
		// This is set before the thread starts, so the method must be called on the main thread;
		// the loading drawable stays until the post below runs.
		view.setImageResource(config.loadingRes);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Bitmap bitmap = null;
			// A malformed url throws MalformedURLException, an IOException, so it also ends with
			// the failure drawable.
			try (InputStream in = new URL(url).openStream()) {
				// decodeStream gives null for data it cannot decode, which the null check then
				// treats like an IOException.
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
			}
			// Copied into a final local so the posted lambda can capture it.
			final Bitmap result = bitmap;
			main.post(() -> {
				if (result == null) {
					view.setImageResource(config.failRes);
				} else {
					view.setImageBitmap(result);
				}
			});
		}).start();
	}
}
