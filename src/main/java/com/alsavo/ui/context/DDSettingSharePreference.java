/*
 * Reads the app's private "setting" preferences; each getSp call builds a new wrapper over
 * DDUIApplication.app, which must already be set. getHomeBackground is null while no background is
 * stored.
 */
package com.alsavo.ui.context;

import android.content.Context;
import android.content.SharedPreferences;

public class DDSettingSharePreference {
	private final SharedPreferences sp = DDUIApplication.app.getSharedPreferences("setting",
			Context.MODE_PRIVATE);

	public static DDSettingSharePreference getSp() {
		return new DDSettingSharePreference();
	}

	public String getHomeBackground() {
		return sp.getString("homeBackground", null);
	}
}
