/*
 * Base RelativeLayout for the home screen's cells. BlockFactory.createCell sets the controller,
 * the Block and the AnalyticsEvent, then calls initialize. The fields are protected so subclasses
 * can read them.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the vertical home screen's cells: holds the controller, the block and its analytics event.
 */
public class VerticalItemView extends RelativeLayout {
	protected VerticalUiController controller;
	protected Block data;
	protected AnalyticsEvent analyticsEvent;

	public VerticalItemView(Context context) {
		super(context);
	}

	public VerticalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setController(VerticalUiController controller) {
		this.controller = controller;
	}

	public void setData(Block data) {
		this.data = data;
	}

	public Block getData() {
		return data;
	}

	public void setAnalyticsEvent(AnalyticsEvent analyticsEvent) {
		this.analyticsEvent = analyticsEvent;
	}

	/**
	 * Called by the factory once the controller is set; subclasses find their views here.
	 */
	public void initialize() {
	}

	/**
	 * Drops the block and the event but keeps the controller, so subclass code that reads them
	 * afterwards must handle null.
	 */
	public void clearBlockData() {
		data = null;
		analyticsEvent = null;
	}
}
