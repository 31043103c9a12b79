/*
 * Adapts a current playing block of home.json to the CurrentPlayingDisplayableItem interface that
 * cells read. fromBlock wraps the JSONObject in an anonymous item whose getters each read one key.
 */
package com.mirabex.tunekast3.controllers;

import org.json.JSONObject;

/**
 * Makes what the current playing cell shows and sends.
 */
public class CurrentMasterFactory {
	public interface CurrentPlayingDisplayableItem {
		String playDisplayableGetCellAtmType();

		String playDisplayableGetCellAtmUrl();

		String playDisplayableGetTitle();

		String playDisplayableGetDescription();

		String playDisplayableGetCellImageUrl();

		String playDisplayableGetCellImageMd5();
	}

	/**
	 * The displayable item of a home.json current playing block.
	 */
	public static CurrentPlayingDisplayableItem fromBlock(JSONObject block) {
		// Nothing is copied: each getter reads the block on every call. Later edits to the
		// JSONObject therefore show, and a missing key gives an empty string.
		return new CurrentPlayingDisplayableItem() {
			public String playDisplayableGetCellAtmType() {
				return block.optString("cell_atm_type");
			}

			public String playDisplayableGetCellAtmUrl() {
				return block.optString("cell_atm_url");
			}

			public String playDisplayableGetTitle() {
				return block.optString("title");
			}

			public String playDisplayableGetDescription() {
				return block.optString("description");
			}

			public String playDisplayableGetCellImageUrl() {
				return block.optString("cell_image_url");
			}

			public String playDisplayableGetCellImageMd5() {
				return block.optString("cell_image_md5");
			}
		};
	}
}
