/*
 * Shows a cached bitmap at once, or else a pin placeholder while one of three worker threads
 * downloads and decodes the url. The result is cached and then posted back to the main thread.
 * Each view's latest requested url is remembered, so a reused view only takes the bitmap it last
 * asked for.
 */
package com.fenvozo.eroutemobile.eRouteUK.imageloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.fenvozo.eroutemobile.eRouteUK.R;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread into a memory cache, and sets each on its view if the view
 * still shows that url; the view shows a placeholder until then.
 */
public class ImageLoader {

	/**
	 * Static, so every ImageLoader shares one cache; this class only adds entries and never
	 * removes them.
	 */
	private static Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let views that are no longer referenced drop out of the map.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executorService = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.icon_pin_default);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				// Nothing is cached on failure, so the next DisplayImage for this url downloads it
				// again.
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Say a recycled row asks for A, then for B, and A finishes last: the map
						// holds B, so A is cached but not shown here.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows 30 s to connect and 30 s for each read.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "ImageLoader " + url + " " + e);
			return null;
		}
	}
}
