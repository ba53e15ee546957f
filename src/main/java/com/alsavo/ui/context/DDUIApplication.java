/*
 * Sets up process-wide state at start: it publishes itself as app, then loads config.json and
 * records the screen size, so later code can read these statics.
 */
package com.alsavo.ui.context;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.ui.utils.DDScreenUtils;

public class DDUIApplication extends Application {
	public static Application app;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the loads below, since the preference and utility classes reach the
		// application through this field.
		app = this;
		DDConfig.load(this);
		DDScreenUtils.init(this);
	}

	public static View getView(int layoutId) {
		// With no parent, the layout's root loses the layout parameters written in its XML.
		return LayoutInflater.from(app).inflate(layoutId, null);
	}
}
