/*
 * Robolectric tests that build MainActivity from its home.json and drive the resulting cells. The
 * click helpers idle the main looper and collect what a local receiver catches. The image tests
 * wait on the real background loader thread. Each test starts from a fresh activity, so the shared
 * carousel data and the bitmap cache begin anew.
 */
package com.mirabex.tunekast3.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.verticalui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;

/** The jobs of the cells that home.json puts on MainActivity's screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Extras read from carousel and current playing broadcasts, joined in this order by extras for
	 * comparison with one expected string.
	 */
	private static final String[] ITEM_EXTRAS = {"action_type", "action_url", "line2", "line3", "img_url", "img_md5",
			"com.mirabex.tunekast1620_132.EXTRA_ANALYTIC_EVENT"};
	private MainActivity activity;
	private ViewGroup blocks;
	/**
	 * Filled by the receiver registered in start and cleared before each click.
	 */
	private final List<Intent> sent = new ArrayList<>();

	@Before
	public void start() {
		// setup runs the lifecycle through resume, so onCreate has already built the blocks.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		blocks = activity.findViewById(R.id.vertical_ui_blocks);
		IntentFilter filter = new IntentFilter("com.mirabex.tunekast1620_132.sliderOrCurrentMasterItemClicked");
		filter.addAction("com.mirabex.tunekast1620_132.menuItemClicked");
		LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				sent.add(intent);
			}
		}, filter);
	}

	private VerticalViewCarouselCell carousel(int i) {
		// The first block is the carousel's scroll view, whose only child is the row of cells.
		return (VerticalViewCarouselCell) ((ViewGroup) ((ViewGroup) blocks.getChildAt(0)).getChildAt(0)).getChildAt(i);
	}

	private Intent click(View cell) {
		sent.clear();
		cell.performClick();
		// LocalBroadcastManager delivers on the main looper, so the looper is idled before sent is
		// read. A null result means nothing was broadcast.
		shadowOf(Looper.getMainLooper()).idle();
		return sent.isEmpty() ? null : sent.get(0);
	}

	private static String extras(Intent intent, String... keys) {
		StringJoiner values = new StringJoiner("|");
		// A missing extra prints as "null", which the expected strings rely on.
		for (String key : keys) values.add(String.valueOf(intent.getExtras().get(key)));
		return values.toString();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for about 5 seconds at most, then asserts, so a timeout fails the
		// test.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void showsTheBlocksOfHomeJson() {
		assertEquals(2, ((ViewGroup) carousel(0).getParent()).getChildCount());
		assertEquals("Morning Show 1 / 2", carousel(0).getTitleView().getText() + " " + carousel(0).getCounterView().getText());
		assertEquals("Top 40 2 / 2", carousel(1).getTitleView().getText() + " " + carousel(1).getCounterView().getText());
		assertTrue(blocks.getChildAt(1) instanceof VerticalViewCurrentPlayingCell);
		// One carousel scroll view, one current playing cell and three More cells.
		assertEquals(5, blocks.getChildCount());
		for (int i = 2; i < 5; i++) assertTrue(blocks.getChildAt(i) instanceof VerticalViewMoreCell);
	}

	@Test
	public void carouselClickBroadcastsTheItem() {
		assertEquals("web|https://radio.example/morning|Morning Show|Morning|https://radio.example/morning.png|a1|home_carousel",
				extras(click(carousel(0)), ITEM_EXTRAS));
		// The second item is expected to fall back to the default web view title for line3.
		assertEquals(activity.getString(R.string.default_title_for_web_view_cell), click(carousel(1)).getStringExtra("line3"));
		carousel(0).setImageSize(100, 50);
		carousel(0).showCaptions(false);
		assertEquals(50, carousel(0).getImageView().getLayoutParams().height);
		assertEquals(View.GONE, carousel(0).getTextBoxLayout().getVisibility());
	}

	@Test
	public void carouselClickPausesRadioElseEpisode() throws IOException {
		AudioServiceController audio = activity.getAudioServiceController();
		// ShadowMediaPlayer only prepares sources it has media info for; here that is a 60-second
		// stream with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://radio.example/live"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		audio.playRadio("https://radio.example/live");
		audio.playEpisode("https://radio.example/live");
		// The second carousel item is expected to pause nothing, so both players keep playing.
		click(carousel(1));
		assertTrue(audio.isRadioPlaying() && audio.isEpisodePlaying());
		CarouselBlockData data = (CarouselBlockData) carousel(0).getData().getData();
		// The first pausing click stops the radio and records it, leaving the episode playing. The
		// next click, with the radio already paused, pauses the episode.
		click(carousel(0));
		assertFalse(audio.isRadioPlaying());
		assertTrue(audio.isEpisodePlaying() && data.getRadioWasPaused() && !data.getEpisodeWasPaused());
		click(carousel(0));
		assertTrue(!audio.isEpisodePlaying() && data.getEpisodeWasPaused());
	}

	private static void loadImage(VerticalViewCarouselCell cell, String logicalName, String url) {
		cell.setImageLogicalName(logicalName);
		cell.setImgUrl(url);
		cell.loadImageFromCache();
	}

	private static void awaitPostedImage() throws InterruptedException {
		// The loader thread posts its result to the main looper. Waiting until the looper is busy
		// and then idling it runs the post, which shows the image.
		waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void carouselImageLoadsOnceThenComesFromTheCache() throws Exception {
		File png = File.createTempFile("carousel", ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		VerticalViewCarouselCell first = carousel(0), second = carousel(1);
		loadImage(first, "test", png.toURI().toString());
		awaitPostedImage();
		Bitmap shown = ((BitmapDrawable) first.getImageView().getDrawable()).getBitmap();
		assertEquals(4, shown.getWidth());
		// Same logical name and md5, unreadable url: only the cache can show it.
		second.setImgMd5("a1");
		loadImage(second, "test", "file:/missing.png");
		// assertSame checks for the very Bitmap instance, shown synchronously before any loader
		// thread could run.
		assertSame(shown, ((BitmapDrawable) second.getImageView().getDrawable()).getBitmap());
		loadImage(second, "other", "file:/missing.png");
		// The log tag is the loader's simple class name, and the message names the failing url.
		waitFor(() -> ShadowLog.getLogsForTag("VerticalUiController").stream().anyMatch(l -> l.msg.contains("file:/missing.png")));
		// The failed load leaves the earlier image in place.
		assertSame(shown, ((BitmapDrawable) second.getImageView().getDrawable()).getBitmap());
		// A load still under way when the cell is cleared does not land on it.
		loadImage(second, "late", png.toURI().toString());
		second.clearBlockData();
		awaitPostedImage();
		assertNull(second.getImageView().getDrawable());
		assertEquals("", second.getTitleView().getText().toString() + second.getCounterView().getText());
	}

	@Test
	public void currentPlayingClickBroadcastsTheItemUntilCleared() {
		VerticalViewCurrentPlayingCell cell = (VerticalViewCurrentPlayingCell) blocks.getChildAt(1);
		assertEquals("stream|https://radio.example/live|Live|On air|https://radio.example/live.png|c3|home_live",
				extras(click(cell), ITEM_EXTRAS));
		cell.clearBlockData();
		// After clearing, neither the cell nor its image view broadcasts anything.
		assertNull(click(cell));
		assertNull(click(cell.getImageView()));
	}

	@Test
	public void moreClicksOpenWeatherTrafficOrTheMenuItem() {
		// Extras read from More broadcasts; src_url and EXTENDED_DATA come back as "null" when the
		// cell has none.
		String[] keys = {"nxt_scrn_url", "com.mirabex.tunekast1620_132.menuItemExtras", "nxt_scrn_title", "src_url", "EXTENDED_DATA"};
		assertEquals("https://radio.example/weather|" + MenuActions.WEATHER_MENU_NAME + "|Weather|null|null", extras(click(blocks.getChildAt(2)), keys));
		assertEquals("https://radio.example/traffic|" + MenuActions.TRAFFIC_NAME + "|Traffic|null|null", extras(click(blocks.getChildAt(3)), keys));
		VerticalViewMoreCell menu = (VerticalViewMoreCell) blocks.getChildAt(4);
		assertEquals("https://radio.example/podcasts|podcasts|Podcasts|https://radio.example/feed|null", extras(click(menu), keys));
		// The click sends whatever extended data the cell holds at that moment.
		menu.setExtendedData("episodes");
		assertEquals("episodes", click(menu).getSerializableExtra("EXTENDED_DATA"));
		menu.clearBlockData();
		assertNull(click(menu));
	}
}
