/*
 * Sets end ellipsizing once and recomputes the line limit whenever the view is resized.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that shows as many lines as its height allows, the last one ended with an ellipsis.
 */
public class AutoEllipsizedTextView extends TextView {
	public AutoEllipsizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// For example, height 100, padding 10 and 10 and line height 20 give 80 / 20 = 4 lines. A
		// height of less than one line still allows 1.
		setMaxLines(Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / getLineHeight()));
	}
}
