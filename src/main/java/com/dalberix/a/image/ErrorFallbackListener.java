/*
 * Image loading listener that reacts only to failure. It replaces the failed image in the view
 * with the drawable resource errorResId, shown with the same display options built for the
 * original load. The other three callbacks do nothing.
 */
package com.dalberix.a.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ErrorFallbackListener implements ImageLoadingListener
{
	final ImageView imageView;
	final int errorResId;
	final int loadingResId;

	ErrorFallbackListener(ImageView imageView, int errorResId, int loadingResId) {
		this.imageView = imageView;
		this.errorResId = errorResId;
		this.loadingResId = loadingResId;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {}

	// Show the fallback drawable when loading fails
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ImageLoader.getLoader(imageView.getContext()).displayImage("drawable://" + errorResId, imageView, ImageLoader.createDisplayOptions(loadingResId));
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {}
}
