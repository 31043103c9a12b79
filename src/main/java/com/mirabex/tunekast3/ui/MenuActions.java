/*
 * Fixed menu-entry names for weather and traffic, each with a paired analytics event name.
 */
package com.mirabex.tunekast3.ui;

/**
 * Names of the menu entries the home screen opens, and their analytics events.
 */
public class MenuActions {
	public static final String WEATHER_MENU_NAME = "weather";
	public static final String EVENT_WEATHER = "menu_weather";
	public static final String TRAFFIC_NAME = "traffic";
	public static final String EVENT_TRAFFIC = "menu_traffic";
}
