/*
 * Delivers a downloaded bitmap to one image view, then passes it along the chain of other views
 * waiting on the same URL.
 */
package gov.mirilix.autoinfo_news.service;

import android.graphics.Bitmap;
import android.widget.ImageView;

import gov.mirilix.autoinfo_news.R;

/**
 * 图片下载状态回调类
 */

public final class ImageViewCallback {
	private final ImageView target;
	/** Another view's callback for the same URL, called after this one. */
	ImageViewCallback next;

	ImageViewCallback(ImageView imageView) {
		target = imageView;
	}

	public final void onBitmapLoaded(String url, Bitmap bitmap) {
		// The view's tag holds the URL it last asked for. If the view was reused for another URL,
		// it shows the loader instead of the stale image.
		if (url.equals(target.getTag().toString())) {
			target.setImageBitmap(bitmap);
		} else {
			target.setImageResource(R.drawable.loader);
		}
		if (next != null)
			next.onBitmapLoaded(url, bitmap);
	}
}
