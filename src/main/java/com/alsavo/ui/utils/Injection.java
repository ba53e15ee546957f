/*
 * Fills a target's @InjectByName fields by reflection. Each such field's name is resolved as an id
 * name in the app's package, and the view with that id under root is stored in the field.
 */
package com.alsavo.ui.utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class Injection {
	public static void init(Activity activity) {
		// Uses the decor view so the whole window is searched; call it after setContentView.
		init(activity, activity.getWindow().getDecorView());
	}

	public static void init(Object target, View root) {
		// Only fields declared by the target's own class are seen, not those of its superclasses.
		for (Field field : target.getClass().getDeclaredFields()) {
			if (field.isAnnotationPresent(InjectByName.class)) {
				int id = root.getResources().getIdentifier(field.getName(), "id",
						root.getContext().getPackageName());
				// Needed to write private fields.
				field.setAccessible(true);
				try {
					field.set(target, root.findViewById(id));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
