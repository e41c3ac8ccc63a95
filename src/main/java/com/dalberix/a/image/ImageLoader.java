/*
 * Wraps a single Universal Image Loader instance, initialized lazily on first use with memory and
 * disk caching, and offers display helpers for image views. The two-argument display uses the
 * default options. The four-argument form builds its own display options and falls back to an
 * error drawable, either at once for an empty URL or through ErrorFallbackListener when loading
 * fails.
 */
package com.dalberix.a.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader
{
	/**
	 * Assigned once, under the class lock, in getLoader.
	 */
	private static com.nostra13.universalimageloader.core.ImageLoader loader = null;

	public static DisplayImageOptions createDisplayOptions(int loadingResId) {
		return new Builder().cacheInMemory(true).cacheOnDisc(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(loadingResId)). build();
	}

	/**
	 * Synchronized so concurrent first calls initialize the library instance only once.
	 */
	public synchronized static com.nostra13.universalimageloader.core.ImageLoader getLoader(Context context) {
		if (loader == null) {
			loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
			initLoader(loader, context);
		}
		return loader;
	}

	public static void display(ImageView imageView, String url) {
		getLoader(imageView.getContext()).displayImage(url, imageView);
	}

	public static void display(ImageView imageView, String url, int loadingResId, int errorResId) {
		// A null or empty URL skips the load and shows the error drawable directly.
		if (url == null || url.length() == 0) {
			getLoader(imageView.getContext()).displayImage("drawable://" + errorResId, imageView, createDisplayOptions(loadingResId));
		} else {
			getLoader(imageView.getContext()).displayImage(url, imageView, createDisplayOptions(loadingResId), new ErrorFallbackListener(imageView, errorResId, loadingResId));
		}
	}

	private static void initLoader(com.nostra13.universalimageloader.core.ImageLoader imageLoader, Context context) {
		DisplayImageOptions defaultOptions = new Builder().cacheInMemory(true).cacheOnDisc(true).build();
		// Uses one thread per processor, a 4 MiB LRU memory cache (4*1024*1024 = 4194304 bytes)
		// that keeps one size per image, images cached in memory at most 480x320, and a 10 MiB
		// disk cache.
		imageLoader.init(new ImageLoaderConfiguration.Builder(context)
		.defaultDisplayImageOptions(defaultOptions)
		.threadPoolSize(Runtime.getRuntime().availableProcessors())
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(4 * 1024 * 1024))
		.memoryCacheExtraOptions(480, 320)
		.discCacheSize(10 * 1024 * 1024)
		.build());
	}
}
