/*
 * Links the seek-help feature to the rest of the app. The two keys name the beans passed through
 * arguments and intents, getModule finds the "seekhelp" entry of the loaded module list, and
 * getDetailFragment maps that entry's ui value to a fragment.
 */
package com.alsavo.ui.helper;

import android.support.v4.app.Fragment;

import com.alsavo.app.ui.SeekhelpDetailFragment;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;

public class SeekhelpHelper {
	public static final String SEEKHELP_DATA = "seekhelp_data";
	public static final String COMMENT_DATA = "comment_data";

	public static DDModule getModule() {
		// Needs DDConfig.load to have run, since moduleList is null before; it returns the first
		// entry with id "seekhelp", or null if there is none.
		for (DDModule module : DDConfig.moduleList) {
			if ("seekhelp".equals(module.id)) {
				return module;
			}
		}
		return null;
	}

	/** The detail fragment for a seek-help ui type, or null for a type that has none. */
	public static Fragment getDetailFragment(String ui) {
		// The literal is compared first, so a null ui gives null rather than throwing.
		return "SeekhelpStyle1".equals(ui) ? new SeekhelpDetailFragment() : null;
	}
}
