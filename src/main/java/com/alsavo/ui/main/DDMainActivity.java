/*
 * Main screen: fills the window's content area with the DDMetroMenu fragment, and switchModule
 * updates the title.
 */
package com.alsavo.ui.main;

import android.os.Bundle;

import com.alsavo.commons.config.DDModule;
import com.alsavo.ui.activity.DDBaseSimpleActivity;

public class DDMainActivity extends DDBaseSimpleActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the menu itself, so adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new DDMetroMenu()).commit();
		}
	}

	/** Makes module the current one, shown by its title. */
	public void switchModule(DDModule module) {
		setTitle(module.title);
	}
}
