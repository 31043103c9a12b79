/*
 * Two separate MediaPlayers let the radio and an episode play at once. Both start through play,
 * and each pause or query acts on one player.
 */
package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the radio stream and episodes, each on a player of its own.
 */
public class AudioServiceController {
	private final MediaPlayer radio = new MediaPlayer();
	private final MediaPlayer episode = new MediaPlayer();

	public void playRadio(String url) throws IOException {
		play(radio, url);
	}

	public void playEpisode(String url) throws IOException {
		play(episode, url);
	}

	public boolean isRadioPlaying() {
		return radio.isPlaying();
	}

	public void pauseRadio() {
		radio.pause();
	}

	public boolean isEpisodePlaying() {
		return episode.isPlaying();
	}

	public void pauseEpisode() {
		episode.pause();
	}

	private static void play(MediaPlayer player, String url) throws IOException {
		// Back to idle, the only state that accepts setDataSource, so a player that was already
		// used can take a new url.
		player.reset();
		player.setDataSource(url);
		// Playback starts only once asynchronous preparation ends, so isPlaying stays false until
		// then.
		player.setOnPreparedListener(MediaPlayer::start);
		player.prepareAsync();
	}
}
