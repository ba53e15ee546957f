/*
 * Each public method turns a screen name into the implicit action "<package>.<NAME>", limited to
 * this app's package. For package com.example, LOGIN becomes "com.example.LOGIN". goTo starts the
 * intent only when an activity in the package resolves that action.
 */
package com.alsavo.commons.control;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's own screens; one the app lacks is not opened. */
public class DDController {
	public static void goToFavorite(Activity activity) {
		goTo(activity, "FAVORITE");
	}

	public static void goToSubscription(Activity activity) {
		goTo(activity, "SUBSCRIPTION");
	}

	public static void goToSetting(Activity activity) {
		goTo(activity, "SETTING");
	}

	public static void goToLogin(Activity activity) {
		goTo(activity, "LOGIN");
	}

	/**
	 * Only this method passes the outcome back, letting its caller react when no user centre
	 * screen exists.
	 */
	public static boolean goToUserCenter(Activity activity) {
		return goTo(activity, "USER_CENTER");
	}

	private static boolean goTo(Activity activity, String screen) {
		String pkg = activity.getPackageName();
		Intent intent = new Intent(pkg + "." + screen).setPackage(pkg);
		// Checking resolution first avoids the ActivityNotFoundException that startActivity throws
		// when nothing handles the intent.
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			return false;
		}
		activity.startActivity(intent);
		return true;
	}
}
