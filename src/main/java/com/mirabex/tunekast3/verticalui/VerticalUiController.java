/*
 * MainActivity creates one instance and passes it to every cell; it gives access to the activity,
 * dimensions, look and a shared bitmap cache. checkAndLoadImage answers from that cache on the
 * calling thread. On a miss it downloads on a new thread and posts the bitmap back to the UI
 * thread, where the view's tag decides whether it is still wanted.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.UiManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shared services of the vertical home screen's cells: dimensions, UI look and image loading.
 */
public class VerticalUiController {
	private final MainActivity mainActivity;
	private final Calculations calculations;
	private final UiManager uiManager;
	/**
	 * LruCache counts entries here, so it holds at most 32 bitmaps whatever their size.
	 */
	private final LruCache<String, Bitmap> carouselMasterAtlasCache = new LruCache<>(32);

	public VerticalUiController(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		this.calculations = new Calculations(mainActivity.getResources());
		this.uiManager = new UiManager(mainActivity);
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public Calculations getCalculations() {
		return calculations;
	}

	public UiManager getUiManager() {
		return uiManager;
	}

	public LruCache<String, Bitmap> getCarouselMasterAtlasCache() {
		return carouselMasterAtlasCache;
	}

	/**
	 * Shows the cached image of the logical name and md5, else loads the url on a background thread.
	 * The view's tag marks the image it waits for, so a late result for another is dropped.
	 */
	public void checkAndLoadImage(String logicalName, String url, String md5, ImageView view,
			LruCache<String, Bitmap> cache, Drawable placeholder, Runnable onLoaded, boolean saveToCache) {
		// For example, "test" and "a1" give "test/a1", and a null md5 gives "test/null".
		String key = logicalName + "/" + md5;
		// Tagging first means any earlier load still running for this view no longer matches and
		// is dropped.
		view.setTag(key);
		Bitmap cached = cache.get(key);
		if (cached != null) {
			show(view, cached, onLoaded);
			return;
		}
		if (placeholder != null) {
			view.setImageDrawable(placeholder);
		}
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				// decodeStream gives null for data it cannot decode. Turning that into an
				// IOException sends it down the same log path.
				if (bitmap == null) {
					throw new IOException("not an image");
				}
				if (saveToCache) {
					cache.put(key, bitmap);
				}
				mainActivity.runOnUiThread(() -> {
					// A result whose view was retagged or cleared in the meantime is not shown,
					// though it may already be cached.
					if (key.equals(view.getTag())) {
						show(view, bitmap, onLoaded);
					}
				});
			} catch (IOException e) {
				// A malformed url lands here too, since MalformedURLException is an IOException.
				// The view keeps its current image, and onLoaded is not run.
				LogFactory.get().i(VerticalUiController.class, "image " + logicalName + " not loaded from " + url + ": " + e);
			}
		}).start();
	}

	private static void show(ImageView view, Bitmap bitmap, Runnable onLoaded) {
		view.setImageBitmap(bitmap);
		if (onLoaded != null) {
			onLoaded.run();
		}
	}
}
