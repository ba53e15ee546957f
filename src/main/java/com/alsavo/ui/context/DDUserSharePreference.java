/*
 * Reads the logged-in user from the private "user" preferences. The user is stored as JSON under
 * key "user" and parsed with Gson on every call, while the token is kept separately under "token".
 * A missing user string makes Gson return null, which is what isLogin tests; the token plays no
 * part in it.
 */
package com.alsavo.ui.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavo.commons.bean.DDUserBean;
import com.google.gson.Gson;

public class DDUserSharePreference {
	private final SharedPreferences sp = DDUIApplication.app.getSharedPreferences("user",
			Context.MODE_PRIVATE);

	public static DDUserSharePreference getSp() {
		return new DDUserSharePreference();
	}

	public boolean isLogin() {
		return getUser() != null;
	}

	public DDUserBean getUser() {
		// For example, {"avatar":"file:/a.png"} yields a bean whose avatar is "file:/a.png";
		// unknown keys are ignored.
		return new Gson().fromJson(sp.getString("user", null), DDUserBean.class);
	}

	public String getToken() {
		return sp.getString("token", null);
	}
}
