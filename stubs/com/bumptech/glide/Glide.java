/*
 * Stand-in for Glide's entry point, with only what the cells call: Glide 4 is served only as an AAR
 * whose POM names AndroidX dependencies as jars that are not served.
 */
package com.bumptech.glide;

import android.view.View;

public class Glide {
	public static RequestManager with(View view) {
		// Ignores the view, unlike Glide, which ties the manager to the view's activity or
		// fragment.
		return new RequestManager();
	}
}
