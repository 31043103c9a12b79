/*
 * Clips drawing to a rounded rectangle whose corners are chosen one by one. The setters store the
 * radius or corners and invalidate. onDraw rebuilds the clip path at the current size on every
 * draw.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose drawing is clipped to its enabled rounded corners.
 */
public class RoundedImageView extends ImageView {
	/**
	 * Reused across draws and reset before each one.
	 */
	private final Path path = new Path();
	private float radius = 0;
	private boolean topLeft, topRight, bottomRight, bottomLeft;

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	public void setCornersEnabled(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomRight = bottomRight;
		this.bottomLeft = bottomLeft;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
		path.reset();
		// Radii pairs run clockwise from top-left, as in ColorChanger. A radius of 0, or no
		// enabled corner, clips to the plain rectangle.
		path.addRoundRect(0, 0, getWidth(), getHeight(), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
		// Clipping before super.onDraw keeps the image inside the rounded shape.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
