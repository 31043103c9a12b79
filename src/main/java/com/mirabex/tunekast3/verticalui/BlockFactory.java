/*
 * Turns the home.json "blocks" array into views in array order. addBlocks picks a builder by type
 * / 1000, and createCell inflates a cell and wires it to the shared VerticalUiController.
 * Carousels go to a CarouselBlockController, which calls back into createCell for each item.
 * Current playing and More cells are filled here and added straight to the parent.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the cells of the home screen's blocks. A block's local id is kind * 1000 + item type, kind 1
 * being the carousel, 2 the current playing cell and 3 a More cell.
 */
public class BlockFactory {
	private final MainActivity mainActivity;
	private final VerticalUiController verticalUi;

	public BlockFactory(MainActivity mainActivity, VerticalUiController verticalUi) {
		this.mainActivity = mainActivity;
		this.verticalUi = verticalUi;
	}

	/**
	 * For example, local id 2005 gives item type 5.
	 */
	public static int getItemTypeFromLocalId(int localId) {
		return localId % 1000;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public VerticalUiController verticalUi() {
		return verticalUi;
	}

	public void addBlocks(JSONArray blocks, ViewGroup parent) throws JSONException {
		for (int i = 0; i < blocks.length(); i++) {
			JSONObject json = blocks.getJSONObject(i);
			int type = json.getInt("type");
			// Kinds other than 1 to 3 are skipped without error. For example, type 1004 / 1000 = 1
			// makes a carousel, while type 4000 adds nothing.
			if (type / 1000 == 1) {
				// Each carousel block gets a fresh CarouselBlockData, shared by all its cells
				// through the one Block.
				new CarouselBlockController(this, new Block(type, new CarouselBlockData())).addTo(parent, json);
			} else if (type / 1000 == 2) {
				VerticalViewCurrentPlayingCell cell = createCell(R.layout.vertical_view_current_playing_cell, parent, new Block(type, json), json);
				CurrentMasterFactory.CurrentPlayingDisplayableItem item = CurrentMasterFactory.fromBlock(json);
				cell.setDisplayableItem(item);
				parent.addView(cell);
				// The image url serves as both logical name and url. With no placeholder, no
				// callback and saveToCache false, the cache is only read here, never filled.
				verticalUi.checkAndLoadImage(item.playDisplayableGetCellImageUrl(), item.playDisplayableGetCellImageUrl(),
						item.playDisplayableGetCellImageMd5(), cell.getImageView(), verticalUi.getCarouselMasterAtlasCache(), null, null, false);
			} else if (type / 1000 == 3) {
				VerticalViewMoreCell cell = createCell(R.layout.vertical_view_more_cell, parent, new Block(type, json), json);
				cell.setUrl(json.optString("url"));
				cell.setSrcUrl(json.optString("src_url"));
				cell.setDestType(json.optString("dest_type"));
				cell.setLine1(json.optString("line1"));
				cell.setLine2(json.optString("line2"));
				cell.setImgUrl(json.optString("img_url"));
				cell.setImgMd5(json.optString("img_md5"));
				cell.setNextScreenTitle(json.optString("next_screen_title"));
				// Unlike the other keys, a missing extended_data stays null rather than "".
				cell.setExtendedData(json.optString("extended_data", null));
				cell.setReady(true);
				parent.addView(cell);
			}
		}
	}

	/**
	 * Inflates a cell and hands it the controller, its block and the block's analytics event before
	 * initialize().
	 */
	@SuppressWarnings("unchecked")
	<T extends VerticalItemView> T createCell(int layout, ViewGroup parent, Block block, JSONObject json) {
		// The cell is not attached to the parent, so the caller adds it. The unchecked cast only
		// checks against VerticalItemView here, so a layout whose root is another subclass fails
		// at the caller's assignment.
		T cell = (T) LayoutInflater.from(mainActivity).inflate(layout, parent, false);
		cell.setController(verticalUi);
		cell.setData(block);
		cell.setAnalyticsEvent(new AnalyticsEvent(json.optString("event")));
		cell.initialize();
		return cell;
	}
}
