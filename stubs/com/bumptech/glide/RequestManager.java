/*
 * Stand-in for Glide's RequestManager (see Glide.java): clear drops the image view's image and the
 * load its tag marks.
 */
package com.bumptech.glide;

import android.view.View;
import android.widget.ImageView;

public class RequestManager {
	public void clear(View view) {
		view.setTag(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
	}
}
