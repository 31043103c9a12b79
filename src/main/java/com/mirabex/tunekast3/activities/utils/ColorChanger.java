/*
 * Builds solid-colour backgrounds whose corners are rounded one by one.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorChanger {
	/**
	 * A rectangle of the colour whose enabled corners are rounded by the radius.
	 */
	public static Drawable buildRoundedDrawable(Context context, float radius, int color, boolean topLeft,
												boolean topRight, boolean bottomRight, boolean bottomLeft) {
		// Each disabled corner gets radius 0. For example, radius 8 with only the top corners
		// enabled gives {8,8,8,8,0,0,0,0}, because GradientDrawable takes x and y radii in pairs
		// clockwise from top-left.
		float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
		return drawable;
	}
}
