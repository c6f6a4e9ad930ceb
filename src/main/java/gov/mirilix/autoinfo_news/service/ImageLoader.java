package gov.mirilix.autoinfo_news.service;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads bitmaps on one background thread started in the constructor. The cache holds soft
 * references, so the system may reclaim cached bitmaps.
 */
public final class ImageLoader {
	boolean running = false;
	Handler resultHandler = new LoadResultHandler();
	private Runnable loaderTask = new ImageLoaderTask(this);
	Map cache;
	List pending;
	Bitmap lastBitmap;

	public ImageLoader() {
		cache = new HashMap();
		pending = new ArrayList();
		running = true;
		new Thread(loaderTask).start();
	}

	public final void displayImage(ImageView imageView, String url) {
		// The tag records the URL the view wants now. The callback checks it, so a rebound view
		// does not show an older image.
		imageView.setTag(url);
		Bitmap bitmap = loadBitmap(url, new ImageViewCallback(imageView));
		if (bitmap == null) {
			imageView.setImageResource(R.drawable.loader);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	public final void setRoundedImage(ImageView imageView, float radius) {
		imageView.setImageBitmap(NetworkHelper.scaleBitmap(lastBitmap, radius));
	}

	public final void setRoundedImageAlt(ImageView imageView, float radius) {
		imageView.setImageBitmap(NetworkHelper.scaleBitmap(lastBitmap, radius));
	}

	private Bitmap loadBitmap(String url, ImageViewCallback imageCallback) {
		if (cache.containsKey(url)) {
			SoftReference softRef = (SoftReference) cache.get(url);
			Bitmap bitmap = (Bitmap) softRef.get();
			if (bitmap != null)
				return bitmap;
			else
				cache.remove(url);
		} else {
			ImageRequest request = new ImageRequest();
			request.url = url;
			request.callback = imageCallback;
			// Requests are equal by URL, so a URL already queued is not added again. The worker is
			// then woken to drain the queue.
			if (!pending.contains(request)) {
				pending.add(request);
				synchronized (loaderTask) {
					loaderTask.notify();
				}
			}
		}
		return null;
	}
}
