/*
 * Builds the home screen on creation. It reads res/raw/home.json as UTF-8 text, wraps it as the
 * station profile and creates the single audio controller. A BlockFactory then turns the "blocks"
 * array into views under the vertical_ui_blocks container. The getters hand out the profile and
 * the controller made here.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.StationProfile;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.VerticalUiController;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The vertical home screen, built from the station's res/raw/home.json.
 */
public class MainActivity extends Activity {
	private StationProfile stationProfile;
	private AudioServiceController audioServiceController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		try (InputStream in = getResources().openRawResource(R.raw.home)) {
			JSONObject home = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			stationProfile = new StationProfile(home);
			audioServiceController = new AudioServiceController();
			// The profile and audio controller are assigned before the blocks are built, so
			// anything a cell reaches through the activity while being built is already set.
			new BlockFactory(this, new VerticalUiController(this)).addBlocks(home.getJSONArray("blocks"), findViewById(R.id.vertical_ui_blocks));
		} catch (IOException | JSONException e) {
			// A read failure or malformed JSON, including a missing "blocks" array or block
			// "type", escapes onCreate as this unchecked exception.
			throw new IllegalStateException("res/raw/home.json cannot be read", e);
		}
	}

	public StationProfile getStationProfile() {
		return stationProfile;
	}

	public AudioServiceController getAudioServiceController() {
		return audioServiceController;
	}
}
