/*
 * One entry of config.json's moduleList; ui selects the detail fragment and title labels its menu
 * tile.
 */
package com.alsavo.commons.config;

public class DDModule {
	public String id, ui, title;
}
