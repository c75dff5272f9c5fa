/*
 * Shows a URL's picture in an ImageView. A process-wide memory cache is checked first. On a miss
 * the view gets the placeholder and the download goes to a shared pool of three threads. A
 * finished picture is cached and then posted to the main thread. There it is shown only if the
 * view still maps to that URL in imageViews, so the last displayImage call for a view decides what
 * it shows.
 */
package com.solrivan.hindirecipes.imageloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.solrivan.hindirecipes.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a picture from a URL in an ImageView: downloads and decodes it off the main thread, keeps
 * it in memory by URL, and shows the placeholder until it arrives or where it can't be had.
 */
public class ImageLoader {
	// Shared by every loader, so a picture that the list has fetched shows at once on the recipe's
	// page, and the pages opened one after another reuse the same three threads.
	private static final LruCache<String, Bitmap> memoryCache =
			new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				// Weighs each entry by its bytes, so the limit of an eighth of the heap's maximum
				// is a byte budget and not an entry count; a 48 by 48 bitmap at 4 bytes a pixel
				// weighs 9216.
				@Override
				protected int sizeOf(String url, Bitmap bitmap) {
					return bitmap.getByteCount();
				}
			};
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	// The URL each view last asked for; a recycled view drops a picture that arrives for an older one.
	private final Map<ImageView, String> imageViews =
			Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The context is not kept; all state lives in the fields.
	 */
	public ImageLoader(Context context) {
	}

	public void displayImage(final String url, final ImageView imageView) {
		// Recorded before anything else, so a download still running for this view's earlier URL
		// finds a different URL here and is not shown.
		imageViews.put(imageView, url);
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// Also clears whatever picture a recycled view still holds from its earlier URL.
		imageView.setImageResource(R.drawable.wallpaper_placeholder);
		if (url == null)
			return;
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap loaded = download(url);
				// A failed download is not cached, so the next request for the URL tries again.
				if (loaded == null)
					return;
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					public void run() {
						// Runs on the main thread, after any later displayImage for the same view
						// has already updated the map.
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			InputStream is = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}
}
