/*
 * Asks the connectivity service, through the application, whether there is a connected active
 * network; no active network counts as not connected.
 */
package com.alsavo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alsavo.ui.context.DDUIApplication;

public class DDUtil {
	public static boolean isConnected() {
		NetworkInfo info = ((ConnectivityManager) DDUIApplication.app
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
