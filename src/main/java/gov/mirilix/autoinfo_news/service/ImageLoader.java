package gov.mirilix.autoinfo_news.service;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads bitmaps on one background thread started in the constructor and ended by stop. The cache
 * holds soft references, so the system may reclaim cached bitmaps. The cache and the queue are
 * used from both threads, so both are synchronized.
 */
public final class ImageLoader {
	boolean running = false;
	Handler resultHandler = new LoadResultHandler();
	private Runnable loaderTask = new ImageLoaderTask(this);
	Map cache;
	List pending;
	Bitmap lastBitmap;

	public ImageLoader() {
		cache = Collections.synchronizedMap(new HashMap());
		pending = Collections.synchronizedList(new ArrayList());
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

	public final void setScaledImage(ImageView imageView, float scale) {
		imageView.setImageBitmap(NetworkHelper.scaleBitmap(lastBitmap, scale));
	}

	/** Ends the loader thread at its next wake-up; the owning screen calls it when it is destroyed. */
	public final void stop() {
		synchronized (loaderTask) {
			running = false;
			loaderTask.notify();
		}
	}

	private Bitmap loadBitmap(String url, ImageViewCallback imageCallback) {
		if (cache.containsKey(url)) {
			SoftReference softRef = (SoftReference) cache.get(url);
			Bitmap bitmap = (Bitmap) softRef.get();
			if (bitmap != null)
				return bitmap;
			else
				cache.remove(url);
		}
		// A reclaimed or failed entry was removed above, so its URL is queued again.
		ImageRequest request = new ImageRequest();
		request.url = url;
		request.callback = imageCallback;
		// Requests are equal by URL, so a URL already queued is not added again: this view's
		// callback is chained to the queued request's. A new request wakes the worker to drain
		// the queue.
		synchronized (pending) {
			int queued = pending.indexOf(request);
			if (queued >= 0) {
				request = (ImageRequest) pending.get(queued);
				imageCallback.next = request.callback;
				request.callback = imageCallback;
				return null;
			}
			pending.add(request);
		}
		synchronized (loaderTask) {
			loaderTask.notify();
		}
		return null;
	}
}
