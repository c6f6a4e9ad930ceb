/*
 * Downloads one image for a CustomTextView off the UI thread and hands the result to the owner's
 * handler in a message. The target size comes from the owner's baseSize at the start of the run. A
 * failed download still sends a message, with a null drawable.
 */
package gov.mirilix.autoinfo_news.custom;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

final class ImageLoadThread extends Thread {
	private ImageView imageView;
	private String url;
	private CustomTextView owner;

	public ImageLoadThread(CustomTextView owner, ImageView imageView,
			String url) {
		super();
		this.owner = owner;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public final void run() {
		int width = owner.baseSize;
		// Height is two thirds of the width in integer arithmetic: a width of 300 gives 200.
		int height = width / 3 << 1;
		Drawable drawable = null;
		// try-with-resources closes the stream even when decoding fails.
		try (InputStream stream = new URL(url).openStream()) {
			drawable = Drawable.createFromStream(stream, "image");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Message msg = owner.imageHandler.obtainMessage();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("imageview", imageView);
		map.put("drawable", drawable);

		msg.obj = map;
		msg.arg1 = width;
		msg.arg2 = height;

		owner.imageHandler.sendMessage(msg);
	}
}
