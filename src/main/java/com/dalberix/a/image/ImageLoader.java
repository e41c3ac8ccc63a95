package com.dalberix.a.image;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g;
import com.a.a.b.j;

public class ImageLoader
{
	private static g loader = null;

	public static d_2 createDisplayOptions(int loadingResId) {
		return new f_2().a(true).b(true).a(com.a.a.b.a.g.EXACTLY_STRETCHED).a(new com.a.a.b.c.b_2(loadingResId)). a();
	}

	/**
	 * Creates one shared instance on first use. The lock keeps concurrent first calls from
	 * configuring it twice.
	 */
	public synchronized static g getLoader(Context context) {
		if (loader == null) {
			loader = g.a();
			initLoader(loader, context);
		}
		return loader;
	}

	public static void display(ImageView imageView, String url) {
		getLoader(imageView.getContext()).a(url, imageView);
	}

	public static void display(ImageView imageView, String url, int loadingResId, int errorResId) {
		// A null or empty url shows the error drawable straight away, with no fallback listener.
		if (url == null || url.length() == 0) {
			getLoader(imageView.getContext()).a("drawable://" + errorResId, imageView, createDisplayOptions(loadingResId));
		} else {
			getLoader(imageView.getContext()).a(url, imageView, createDisplayOptions(loadingResId), new ErrorFallbackListener(imageView, errorResId, loadingResId));
		}
	}

	private static void initLoader(g imageLoader, Context context) {
		d_2 defaultOptions = new f_2().a(true).b(true).a();
		// 4 * 1024 * 1024 is 4 MiB and 10 * 1024 * 1024 is 10 MiB.
		imageLoader.a(new j(context)
		.a(defaultOptions)
		.a(Runtime.getRuntime().availableProcessors())
		.a()
		.a(new com.a.a.a.b.a.b_2(4 * 1024 * 1024))
		.a(480, 320)
		.b(10 * 1024 * 1024)
		.b());
	}
}
