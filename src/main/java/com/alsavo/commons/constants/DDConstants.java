/*
 * Filled by DDConfig.load from config.json; tests assign API_HOST directly instead.
 */
package com.alsavo.commons.constants;

public class DDConstants {
	/** The server's address, from API_HOST in assets/config.json. */
	public static String API_HOST;
}
