package gov.mirilix.autoinfo_news.activity;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.widget.ImageView;

import java.net.URL;
import java.util.HashMap;

/**
 * Downloads the notice image off the UI thread and posts it to the activity's ImageLoadHandler,
 * with the image width in arg1 and two thirds of it as the height in arg2. A failed download
 * sends a null drawable.
 */
final class ImageDownloadThread extends Thread {

	private GonggaoResultContentActivity activity;
	private ImageView imageView;
	private String url;

	ImageDownloadThread(GonggaoResultContentActivity activity, ImageView imageView, String url) {
		super();
		this.activity = activity;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public final void run() {
		Drawable drawable = null;
		try {
			drawable = Drawable.createFromStream(new URL(url).openStream(), "image");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("imageview", imageView);
		map.put("drawable", drawable);
		Message msg = activity.handler.obtainMessage();
		msg.obj = map;
		msg.arg1 = activity.imageWidth;
		msg.arg2 = activity.imageWidth / 3 << 1;
		activity.handler.sendMessage(msg);
	}
}
