/*
 * Builds one carousel block: a HorizontalScrollView holding a LinearLayout row, with one cell per
 * entry of the block's "items" array. Each cell is made through the factory's createCell and
 * filled from its item's keys. All cells share this controller and its Block, so they share one
 * CarouselBlockData.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carousel block: a horizontal row with one carousel cell per item.
 */
public class CarouselBlockController {
	private final BlockFactory factory;
	private final Block block;

	public CarouselBlockController(BlockFactory factory, Block block) {
		this.factory = factory;
		this.block = block;
	}

	public BlockFactory getFactory() {
		return factory;
	}

	public void addTo(ViewGroup parent, JSONObject json) throws JSONException {
		HorizontalScrollView scroll = new HorizontalScrollView(parent.getContext());
		LinearLayout row = new LinearLayout(parent.getContext());
		scroll.addView(row);
		parent.addView(scroll);
		JSONArray items = json.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			// The block's json is passed, not the item's, so every cell gets the block's "event"
			// for analytics.
			VerticalViewCarouselCell cell = factory.createCell(R.layout.vertical_view_carousel_cell, row, block, json);
			cell.setTitleText(item.optString("title_text"));
			// Passes the one-based position and the total; for example, the second of two items
			// gets 2 and 2.
			cell.setCounterText(i + 1, items.length());
			cell.setDestType(item.optString("dest_type"));
			cell.setUrl(item.optString("url"));
			cell.setLine1(item.optString("line1"));
			cell.setNextScreenTitle(item.optString("next_screen_title"));
			cell.setImgUrl(item.optString("img_url"));
			cell.setImgMd5(item.optString("img_md5"));
			cell.setImageLogicalName(item.optString("image_logical_name"));
			cell.setPauseAudio(item.optBoolean("pause_audio"));
			cell.setCarouselController(this);
			row.addView(cell);
			// Called only after the cell is in the row and all its fields, including the image
			// keys, are set.
			cell.loadImageFromCache();
		}
	}
}
