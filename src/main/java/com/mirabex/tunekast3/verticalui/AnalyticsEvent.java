/*
 * Holds an event name. supported is false for null or empty, so a block whose "event" key is
 * missing (read as "") gives an unsupported event.
 */
package com.mirabex.tunekast3.verticalui;

import android.text.TextUtils;

/**
 * Analytics event named by a block; an empty name is not sent.
 */
public class AnalyticsEvent {
	private final String name;

	public AnalyticsEvent(String name) {
		this.name = name;
	}

	public boolean supported() {
		return !TextUtils.isEmpty(name);
	}

	public String getAnalyticsEventName() {
		return name;
	}
}
