/*
 * Reads the station's font name and colour from resources through the Context given at
 * construction.
 */
package com.mirabex.tunekast3.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.mirabex.tunekast3.R;

/**
 * The station's look: its font and colour.
 */
public class UiManager {
	private final Context context;

	public UiManager(Context context) {
		this.context = context;
	}

	public Typeface getCustomFont(int style) {
		return Typeface.create(context.getString(R.string.app_font), style);
	}

	/**
	 * The station colour at the given opacity, 0 to 100 percent.
	 */
	public int asColor(int percent) {
		// Keeps the colour's RGB and replaces its alpha byte. For example, 50 gives 255*50/100 =
		// 127, alpha 0x7F, and 100 gives opaque 0xFF.
		return (context.getColor(R.color.station_color) & 0xFFFFFF) | (255 * percent / 100) << 24;
	}
}
