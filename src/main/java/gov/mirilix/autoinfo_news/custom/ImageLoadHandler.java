/*
 * Applies a finished image download on the handler's thread. The message carries the target view
 * and the drawable in a map, and the new width and height in arg1 and arg2.
 */
package gov.mirilix.autoinfo_news.custom;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;

final class ImageLoadHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
		// The drawable is null when the download failed; the view's image is then cleared while
		// its size still changes.
		HashMap resultMap = (HashMap) message.obj;

		ImageView imageView = (ImageView) resultMap.get("imageview");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				message.arg1, message.arg2);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(params);
		imageView.setImageDrawable((Drawable) resultMap.get("drawable"));
	}
}
