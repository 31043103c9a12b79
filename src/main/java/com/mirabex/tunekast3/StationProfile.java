/*
 * Wraps the parsed home.json object. Each getter reads its url key afresh and gives an empty
 * string when the key is missing.
 */
package com.mirabex.tunekast3;

import org.json.JSONObject;

/**
 * The station's settings from its home.json.
 */
public class StationProfile {
	private final JSONObject home;

	public StationProfile(JSONObject home) {
		this.home = home;
	}

	public String getWeatherUrl() {
		return home.optString("weather_url");
	}

	public String getTrafficUrl() {
		return home.optString("traffic_url");
	}
}
