package gov.mirilix.autoinfo_news.service;

import android.os.Message;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

import java.lang.ref.SoftReference;

/**
 * 图片下载任务类
 */
final class ImageLoaderTask implements Runnable {
	private ImageLoader loader;

	ImageLoaderTask(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		// Drains the pending queue, then sleeps until loadBitmap notifies this task. Clearing
		// running (stop) ends the loop at the next wake-up.
		do {
			if (!loader.running)
				break;
			while (loader.pending.size() > 0) {
				ImageRequest request = (ImageRequest) loader.pending.remove(0);
				loader.lastBitmap = NetworkHelper.downloadBitmap(request.url);
				request.bitmap = loader.lastBitmap;
				// The bitmap is cached before the result is posted, so a later request for the
				// same URL finds it in the cache.
				loader.cache.put(request.url, new SoftReference(request.bitmap));
				if (loader.resultHandler != null) {
					Message message = loader.resultHandler.obtainMessage();
					message.obj = request;
					loader.resultHandler.sendMessage(message);
				}
			}

			synchronized (this) {
				try {
					// Checked under the lock that loadBitmap and stop notify under, so a request
					// queued after the drain above, or a stop, is not missed.
					if (loader.pending.isEmpty() && loader.running)
						wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} while (true);
	}
}
