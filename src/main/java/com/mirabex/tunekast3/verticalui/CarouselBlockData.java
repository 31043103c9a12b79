/*
 * Mutable flags for one carousel block, shared by all its cells, recording whether a click paused
 * the radio or the episode. Both start false, and nothing here resets them.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * Payload of a carousel block: records which audio a click on one of its cells paused.
 */
public class CarouselBlockData {
	private boolean radioWasPaused = false;
	private boolean episodeWasPaused = false;

	public boolean getRadioWasPaused() {
		return radioWasPaused;
	}

	public void setRadioWasPaused(boolean radioWasPaused) {
		this.radioWasPaused = radioWasPaused;
	}

	public boolean getEpisodeWasPaused() {
		return episodeWasPaused;
	}

	public void setEpisodeWasPaused(boolean episodeWasPaused) {
		this.episodeWasPaused = episodeWasPaused;
	}
}
