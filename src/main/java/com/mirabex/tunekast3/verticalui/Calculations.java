/*
 * Wraps Resources. dimen gives a dimension as float pixels, and dimenInPixels rounds it to whole
 * pixels, at least 1 when nonzero.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.res.Resources;

/**
 * Dimensions of the vertical UI, read from the resources.
 */
public class Calculations {
	private final Resources resources;

	public Calculations(Resources resources) {
		this.resources = resources;
	}

	public float dimen(int id) {
		return resources.getDimension(id);
	}

	public int dimenInPixels(int id) {
		return resources.getDimensionPixelSize(id);
	}
}
