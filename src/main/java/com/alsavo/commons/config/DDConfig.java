/*
 * Fills the app-wide configuration once. load parses config.json into one JSON tree and hands that
 * same tree to Gson twice, once for DDConfig and once for DDConstants, so each picks the keys
 * matching its static field names and ignores the rest. The nested classes only mirror the JSON's
 * object shapes, so their field names must equal the JSON keys. Everything here stays null until
 * DDUIApplication.onCreate has called load.
 */
package com.alsavo.commons.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.alsavo.commons.constants.DDConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The app's settings, read at start from assets/config.json into these static fields.
 */
public class DDConfig {
	public static List<DDModule> moduleList;
	public static AppConfig appConfig;
	public static Menu menu;

	public static void load(Context context) {
		try (Reader reader = new InputStreamReader(context.getAssets().open("config.json"), "UTF-8")) {
			// Parsing once lets both Gson passes read the same tree without reopening the asset.
			JsonElement json = JsonParser.parseReader(reader);
			// Static fields are filled too, so DDConstants takes API_HOST from the same file.
			Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
			// The returned instances are dropped; only the static fields written during
			// deserialization are kept.
			gson.fromJson(json, DDConfig.class);
			gson.fromJson(json, DDConstants.class);
		} catch (IOException e) {
			// A missing or unreadable config.json stops start-up, since load runs from
			// DDUIApplication.onCreate.
			throw new IllegalStateException(e);
		}
	}

	public static class AppConfig {
		public Extras extras;
	}

	public static class Extras {
		public boolean favoritesInMenu, uCenterInMenu;
	}

	public static class Menu {
		public int itemWidth, itemHeight;
		public Background homeBg;
	}

	public static class Background {
		public String color;

		/**
		 * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
		 * IllegalArgumentException for a color string it does not know.
		 */
		public Drawable getBackgroud(Context context) {
			return new ColorDrawable(Color.parseColor(color));
		}
	}
}
