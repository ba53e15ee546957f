/*
 * Sends a form POST with HttpURLConnection on a new thread per call and hands the outcome back on
 * the main thread. The reply body goes to the callback's onReply, which parses it, while an
 * IOException goes to onError. post builds the urlencoded body, writes it, then reads the whole
 * response as UTF-8.
 */
package com.alsavo.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alsavo.http.data.ObjectRCB;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DDHttp {
	/** Posts params as a form off the main thread; the callback runs on the main thread. */
	public static void POST(final String url, final RequestParams params, final ObjectRCB<?> callback) {
		// Created on the calling thread but bound to the main looper, so callbacks may touch views
		// whichever thread called POST.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				String reply = post(url, params);
				main.post(() -> callback.onReply(reply));
			} catch (IOException e) {
				// getInputStream also throws an IOException for an error status such as 404 or
				// 500, so those reach onError as well rather than onReply.
				main.post(() -> callback.onError(new NetCode(e.toString())));
			}
		}).start();
	}

	private static String post(String url, RequestParams params) throws IOException {
		Uri.Builder form = new Uri.Builder();
		for (Map.Entry<String, String> field : params.entrySet()) {
			// A null value leaves the field out of the body entirely, so the server sees it as
			// missing, not as an empty string.
			if (field.getValue() != null) {
				// The builder percent-encodes keys and values as UTF-8, so "a b" is sent as
				// "a%20b".
				form.appendQueryParameter(field.getKey(), field.getValue());
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Asking for output makes HttpURLConnection send the request as POST.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
