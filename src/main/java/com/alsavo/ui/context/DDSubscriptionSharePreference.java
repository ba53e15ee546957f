/*
 * Opens the app's private "subscription" preferences through DDUIApplication.app, which is set in
 * its onCreate.
 */
package com.alsavo.ui.context;

import android.content.Context;
import android.content.SharedPreferences;

/** Its keys are the ids of the modules taken out of the menu. */
public class DDSubscriptionSharePreference {
	public static SharedPreferences getSp() {
		return DDUIApplication.app.getSharedPreferences("subscription", Context.MODE_PRIVATE);
	}
}
