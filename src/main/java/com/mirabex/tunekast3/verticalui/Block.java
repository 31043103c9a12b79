/*
 * Immutable pair of local id and payload. The payload is a CarouselBlockData for carousel blocks
 * and the block's JSONObject otherwise, so readers must cast getData.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * One block of the home screen: its local id (kind * 1000 + item type) and its payload.
 */
public class Block {
	private final int type;
	private final Object data;

	public Block(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
